package ch.mnc.zvv.oneapp.business.multicards;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction;
import ch.mnc.zvv.oneapp.business.commuterroutes.add.StateUpdater;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import theme.LayoutDimens;

import ui.FftUtils;

/**
 * Variant 0 draws the refund form inside a content card; variant 1 draws a selection list. payload
 * is a Function1 for variant 0 and an ArrayList for variant 1. The cast in each branch therefore
 * depends on which constructor was used.
 */
public final class MulticardsSectionLambda implements Function2 {
    public final int variant;
    public final int selectedIndex;
    public final Object payload;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * The argument order decides the variant: (int, ArrayList, ...) gives 1, and (state, state,
     * int, Function1) gives 0.
     */
    public MulticardsSectionLambda(int i, ArrayList arrayList, MutableState l1Var, MutableState l1Var2) {
        this.variant = 1;
        this.selectedIndex = i;
        this.payload = arrayList;
        this.firstState = l1Var;
        this.secondState = l1Var2;
    }

    public MulticardsSectionLambda(MutableState l1Var, MutableState l1Var2, int i, Function1 function1) {
        this.variant = 0;
        this.firstState = l1Var;
        this.secondState = l1Var2;
        this.selectedIndex = i;
        this.payload = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Same early return as the other branch: low bits equal to 2 with z() true skips
                // drawing.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                float f = LayoutDimens.defaultSpacing;
                FftUtils.ContentCard(null, 0L, null, 0.0f, 0.0f, f, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1585041976, true, new RefundFormContentLambda(this.firstState, this.secondState, this.selectedIndex, (Function1) this.payload), composer, 54), composer, 12779520, 95);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ArrayList arrayList = (ArrayList) this.payload;
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(-141943303);
                Object remembered = composerImpl.rememberedValue();
                MutableState state = this.firstState;
                Object empty = Composer.Companion.getEmpty();
                // The action is built only when K() returns m_2.a, and is then handed to i0.
                // Otherwise the object K() returned is used as it is.
                if (remembered == empty) {
                    remembered = new ToggleStateAction(state, 13);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function0 function0 = (Function0) remembered;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-141941119);
                Object rememberedUpdater = composerImpl.rememberedValue();
                if (rememberedUpdater == empty) {
                    // Both the updater and the toggle action capture firstState, so they act on
                    // the same state.
                    rememberedUpdater = new StateUpdater(this.secondState, state, 5);
                    composerImpl.updateRememberedValue(rememberedUpdater);
                }
                Function1 function1 = (Function1) rememberedUpdater;
                composerImpl.endReplaceGroup();
                // The list gets the two callbacks prepared above together with the captured index
                // and items.
                FftUtils.SelectionList(null, this.selectedIndex, arrayList, 0L, function0, function1, composerImpl, 221184, 9);
                return Unit.INSTANCE;
            }
        }
    }
}
