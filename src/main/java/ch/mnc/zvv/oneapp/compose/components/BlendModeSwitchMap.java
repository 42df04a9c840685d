/*
 * Builds a table that maps each PaymentMethod.Style.BlendMode ordinal to a small case number, so a
 * switch over BlendMode can branch on an int. LIGHTEN gets 1, OVERLAY gets 2, and every other
 * constant stays 0.
 */
package ch.mnc.zvv.oneapp.compose.components;

import ch.mnc.zvv.oneapp.models.PaymentMethod;

public abstract class BlendModeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$PaymentMethod$Style$BlendMode;

    static {
        int[] arrn = new int[PaymentMethod.Style.BlendMode.values().length];
        // Each store is guarded on its own, so a constant missing at run time leaves its slot at 0
        // and class initialisation still completes.
        try {
            arrn[PaymentMethod.Style.BlendMode.LIGHTEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arrn[PaymentMethod.Style.BlendMode.OVERLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$PaymentMethod$Style$BlendMode = arrn;
    }
}
