/*
 * Composable lambda that draws the ic_multitravelers icon with its accessibility description,
 * tinted with the links colour when highlighted and with the textColor colour otherwise, by
 * passing the painter, the text and the colour to g4_2.a.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.material3.g4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u_2;
import androidx.compose.ui.graphics.painter.b_2;

import ch.mnc.zvv.oneapp.integration.R;
import kotlin.jvm.functions.Function2;
import metadata.ColorResources;
import metadata.DrawableResources;
import metadata.PreconditionsKt;
import kotlin.Unit;

public final class CombinedSourceObserver implements Function2 {
    public final boolean highlighted;

    public CombinedSourceObserver(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // If the low two bits of the mask are 2 (a mask of 6 gives 6 & 3 = 2) and z() returns
        // true, Q() is called and the method returns before anything is drawn.
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final u_2 composerImpl = (u_2)composer;
            if (composerImpl.z()) {
                composerImpl.Q();
                return Unit.INSTANCE;
            }
        }
        final b_2 painter = DrawableResources.painterResource(R.drawable.ic_multitravelers, 6, composer);
        final String description = PreconditionsKt.stringResource(composer, R.string.tickets_order_option_edit_traveller_selection_accessibility);
        long n;
        // Each colour branch passes its own constant key to X, and q(false) follows both branches.
        if (this.highlighted) {
            final u_2 highlightedComposer = (u_2)composer;
            highlightedComposer.X(-2066941820);
            n = ColorResources.colorResource(highlightedComposer, R.color.links);
        } else {
            final u_2 defaultComposer = (u_2)composer;
            defaultComposer.X(-2066940568);
            n = ColorResources.colorResource(defaultComposer, R.color.textColor);
        }
        ((u_2)composer).q(false);
        g4_2.a(painter, description, null, n, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
