/*
 * Creates two shared b0.e_2 values at class load, from PickerIconContent.CLOSE_ICON and
 * ComposableButtons.DONE_BUTTON, each with its own key.
 */
package ch.mnc.zvv.oneapp.compose.components;

public abstract class PickerComposables {
    public static final b0.e_2 CLOSE_ICON_CONTENT;
    public static final b0.e_2 SELECTED_CONTENT;

    static {
        CLOSE_ICON_CONTENT = new b0.e_2(PickerIconContent.CLOSE_ICON, false, 1669294329);
        SELECTED_CONTENT = new b0.e_2(ComposableButtons.DONE_BUTTON, false, -2076837884);
    }
}
