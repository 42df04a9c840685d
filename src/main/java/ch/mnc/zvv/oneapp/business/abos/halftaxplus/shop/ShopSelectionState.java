/*
 * Three shared instances are created at class load. The class has no fields and no equals
 * override, so code can tell them apart only by reference.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

public final class ShopSelectionState extends ShopSelectionBase {

    public static final ShopSelectionState FIRST = new ShopSelectionState();

    public static final ShopSelectionState SECOND = new ShopSelectionState();

    public static final ShopSelectionState THIRD = new ShopSelectionState();
}
