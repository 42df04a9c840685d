/*
 * Holds one shared b0.e_2 built at class load from ComposableButtons.CONTINUE_BUTTON.
 */
package ch.mnc.zvv.oneapp.compose.components;

public abstract class TrailingComposables {
    public static final b0.e_2 TRAILING_CONTENT;

    static {
        TRAILING_CONTENT = new b0.e_2(ComposableButtons.CONTINUE_BUTTON, false, -760395905);
    }
}
