package app.biometric;

import com.google.android.material.R;

/**
 * Provides the theme attribute used for error colors.
 **/
public abstract class ColorResources {
    /**
     * Returns the attribute id of the theme's error color.
     **/
    public static int getErrorColor() {
        // This is an attribute id, not a colour value; it must be resolved against a theme.
        return R.attr.colorError;
    }
}
