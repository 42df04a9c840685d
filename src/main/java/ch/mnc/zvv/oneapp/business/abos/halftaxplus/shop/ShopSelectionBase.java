/*
 * Common supertype of the ShopSelectionState instances, which lets ShopContractContent accept any
 * of them in one field.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public abstract class ShopSelectionBase {
}
