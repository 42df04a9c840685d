/*
 * Composable that renders a traveller list with an optional count inside the app theme. It skips
 * its body when neither input changed and the composer can skip, and it keeps one piece of
 * remembered state across recompositions.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.helpers.SharedHelpers;

import java.util.List;

public abstract class TravellerListComposables {
    /**
     * changed carries the caller's change flags. It is also handed back to the restart scope, so a
     * restart repeats the same call.
     */
    public static final void TravellerListContent(final List travellerList, final Integer count, androidx.compose.runtime.Composer composer, final int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(34656817);
        // The mask is 147 (1+2+16+128) and the target is 146. Because 384 always sets bit 128,
        // with changed=0 the else branch is skipped only when neither argument changed and the
        // composer is skipping.
        if ((((composerImpl.changedInstance(travellerList) ? 4 : 2) | changed | (composerImpl.changed(count) ? 32 : 16) | 384) & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composerImpl.startReplaceGroup(-1766948099);
            Object remembered = composerImpl.rememberedValue();
            // The state holder is created only on the first composition, starting at null with
            // structural equality. Later recompositions get the same object back.
            if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) remembered;
            composerImpl.endReplaceGroup();
            // The content lambda BoatCruiseGroupsContent captures the list, the context, the
            // remembered state and the count, and it is remembered under a fixed key.
            SharedHelpers.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1131226157, true, new BoatCruiseGroupsContent(travellerList, context, state, count), composerImpl, 54), composerImpl, 48);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // When a scope is returned, it receives the list, the count and changed, so this function
        // can be called again with the same inputs.
        if (scope != null) {
            scope.updateScope(new androidx.compose.runtime.v_2(travellerList, count, changed, 20));
        }
    }
}
