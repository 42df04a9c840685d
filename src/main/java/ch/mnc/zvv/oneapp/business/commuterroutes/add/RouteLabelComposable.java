/*
 * Draws one route field label through AppComposables.linkLabel. Mode 0 shows the from string, mode
 * 1 the via string and any other mode the to string. One shared instance per label is made at
 * class load, and RouteLabelSingletons wraps each one in a ComposableLambdaImpl.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.integration.R;

import composables.AppComposables;

import kotlin.Unit;

public final class RouteLabelComposable implements kotlin.jvm.functions.Function2 {
    public static final RouteLabelComposable fromLabel;
    public static final RouteLabelComposable toLabel;
    public static final RouteLabelComposable viaLabel;
    /**
     * Fixed at construction; the static block only ever uses 0, 1 and 2.
     */
    public final int mode;

    public RouteLabelComposable(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is cast through Number, so any boxed integer type works; a value that is not a
        // Number throws ClassCastException.
        switch (this.mode) {
            case 0:
                return invoke$lambda$1((Composer) composer, ((Number) changed).intValue());
            case 1:
                return invoke$lambda$3((Composer) composer, ((Number) changed).intValue());
            default:
                return invoke$lambda$5((Composer) composer, ((Number) changed).intValue());
        }
    }

    static {
        fromLabel = new RouteLabelComposable(0);
        viaLabel = new RouteLabelComposable(1);
        RouteLabelComposable routeLabelComposable = new RouteLabelComposable(2);
        toLabel = routeLabelComposable;
    }

    private static Unit invoke$lambda$1(Composer composer, int changed) {
        // Example: changed = 6 gives 6 & 3 = 2, so if the composer is skipping, the group is
        // skipped and no label is drawn. changed = 0 gives 0, and the label is always drawn.
        if ((changed & 3) == 2) {
            Composer skippingComposer = composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        AppComposables.linkLabel(R.string.from_label, composer, 0);
        return Unit.INSTANCE;
    }

    private static Unit invoke$lambda$3(Composer composer, int changed) {
        // Same skip test as the from label; only the string resource differs.
        if ((changed & 3) == 2) {
            Composer skippingComposer = composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        AppComposables.linkLabel(R.string.via_label, composer, 0);
        return Unit.INSTANCE;
    }

    private static Unit invoke$lambda$5(Composer composer, int changed) {
        // Same skip test as the from label; only the string resource differs.
        if ((changed & 3) == 2) {
            Composer skippingComposer = composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        AppComposables.linkLabel(R.string.to_label, composer, 0);
        return Unit.INSTANCE;
    }
}
