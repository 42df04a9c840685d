/*
 * Builds three shared b0.e_2 values once at class load, each wrapping a PickerIconContent constant
 * (PLACEHOLDER, SPACER, INFO_ICON) with false and its own fixed int key.
 */
package ch.mnc.zvv.oneapp.compose.components;

public abstract class IconComposables {
    public static final b0.e_2 FIRST_CONTENT;
    public static final b0.e_2 SECOND_CONTENT;
    public static final b0.e_2 THIRD_CONTENT;

    static {
        FIRST_CONTENT = new b0.e_2(PickerIconContent.PLACEHOLDER, false, -1655919524);
        SECOND_CONTENT = new b0.e_2(PickerIconContent.SPACER, false, -1600673610);
        THIRD_CONTENT = new b0.e_2(PickerIconContent.INFO_ICON, false, -780274829);
        new b0.e_2(ComposableButtons.CARD_PREVIEW, false, -1812917816);
    }
}
