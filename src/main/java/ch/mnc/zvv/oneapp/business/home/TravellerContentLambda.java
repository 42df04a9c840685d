/*
 * Compose content callback that draws a card for the stored Traveller through
 * TravellerContentLeaves.travellerCard. Both branches do the same thing: skip the group when the
 * changed flags allow it and the composer is skipping, and otherwise draw the card with a changed
 * value of 0.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.Traveller;

public final class TravellerContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Traveller traveller;

    public TravellerContentLambda(Traveller traveller, int mode) {
        super();
        this.mode = mode;
        this.traveller = traveller;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value0;
                int i = ((Number) value1).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((i & 3) == 2) {
                    androidx.compose.runtime.Composer impl = composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // A changed value of 0 passes no change information on to the card.
                TravellerContentLeaves.travellerCard(traveller, composer, 0);
                return kotlin.Unit.INSTANCE;
            }
            // Every mode other than 0 ends up here and behaves exactly like mode 0; the only
            // difference is that the field is first copied into a local.
            default: {
                Traveller traveller = this.traveller;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value0;
                int i = ((Number) value1).intValue();
                if ((i & 3) == 2) {
                    androidx.compose.runtime.Composer impl = composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                TravellerContentLeaves.travellerCard(traveller, composer, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
