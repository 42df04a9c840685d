/*
 * Holds one shared b0.e_2, built once at class load from a ComposableButtons constant.
 */
package ch.mnc.zvv.oneapp.compose.components;

public abstract class ButtonComposables {
    public static final b0.e_2 BUTTON_CONTENT;

    static {
        BUTTON_CONTENT = new b0.e_2(ComposableButtons.SWISSPASS_LOGIN_BUTTON, false, 953416826);
    }
}
