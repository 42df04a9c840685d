/*
 * Declares no members; the class body is empty.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public final class ShopConstants {
}
