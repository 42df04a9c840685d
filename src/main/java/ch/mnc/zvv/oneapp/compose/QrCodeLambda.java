/*
 * Renders either nothing or a square QR code image through Glance, chosen by the mode fixed at
 * construction. Both branches read the composer from the first argument and the changed flags from
 * the second. Both skip all work when those flags and a skipping composer allow it. The two shared
 * instances fix mode at 0 and 1.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.glance.GlanceModifier;

import ch.mnc.zvv.oneapp.integration.R;

import helpers.ComposeHelpers;

import ib.n_2;
import va.b0_2;

/** Composable lambda: mode 0 renders nothing, any other mode renders the QR code icon. */
public final class QrCodeLambda implements n_2 {

    /**
     * Only 0 is special; every other value, not just 1, takes the icon branch.
     */
    public final int mode;

    public QrCodeLambda(final int mode) {
        this.mode = mode;
    }

    public static final QrCodeLambda defaultInstance = new QrCodeLambda(0);
    public static final QrCodeLambda previewInstance = new QrCodeLambda(1);

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (mode) {
            case 0: {
                final Composer composer = (Composer) p1;
                // Low bits equal to 2, for example flags 6 since 6 & 3 = 2, together with a
                // skipping composer, jump to the group end instead of recomposing.
                if ((((Number) p2).intValue() & 3) == 2) {
                    final ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return b0_2.a;
            }
            default: {
                final Composer composer = (Composer) p1;
                ComposerImpl composerImpl;
                // The cast to ComposerImpl happens only after the bit test passes, because the &&
                // short-circuits.
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    final androidx.glance.a_2 icon = new androidx.glance.a_2(R.drawable.ic_qrcode);
                    // Both chained layout modifiers below get this same size of 35.
                    final float size = 35;
                    final GlanceModifier modifier = new androidx.glance.layout.w_2(new r2.c_2(size))
                            .then(new androidx.glance.layout.o_2(new r2.c_2(size)));
                    // The tint reads the textColor resource, so the icon follows that color.
                    final r2.i_2 tint = new r2.i_2(R.color.textColor);
                    ComposeHelpers.TintedImage(icon, null, modifier, 1,
                            new androidx.glance.e_2(new androidx.glance.v_2(tint)), composer, 32816, 0);
                }
                return b0_2.a;
            }
        }
    }
}
