/*
 * Compose content callback that draws a pass card by calling TravellerContentLeaves.swissPassCard
 * with the stored content provider. Mode 0 passes card mode 0, and every other mode passes card
 * mode 1. Before drawing, either branch may skip the whole group.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class HomeScaffoldLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 contentProvider;

    public HomeScaffoldLambda(int mode, kotlin.jvm.functions.Function0 contentProvider) {
        this.mode = mode;
        this.contentProvider = contentProvider;
    }

    @Override
    public final Object invoke(Object value, Object changedValue) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                // (i & 3) keeps the two lowest bits of the changed value. For example, 2 or 6
                // gives 2 and may skip if the composer is skipping, while 0, 1, 3 or 7 never skip.
                int i = ((Number) changedValue).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((i & 3) == 2) {
                    androidx.compose.runtime.Composer impl = composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // The card gets 0 as its own changed value, so it receives no change information
                // from this caller.
                TravellerContentLeaves.swissPassCard(0, this.contentProvider, composer, 0);
                return kotlin.Unit.INSTANCE;
            }
            // Any mode other than 0 lands here, so a mode of 2 or more also draws card mode 1.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
                int i = ((Number) changedValue).intValue();
                if ((i & 3) == 2) {
                    androidx.compose.runtime.Composer impl = composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // This call differs from the mode 0 call only in the card's mode.
                TravellerContentLeaves.swissPassCard(1, this.contentProvider, composer, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
