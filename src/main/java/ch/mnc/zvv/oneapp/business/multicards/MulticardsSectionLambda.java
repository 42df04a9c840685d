/*
 * Draws one of two refund sections, chosen at construction. Variant 0 wraps a refund form in a
 * ContentCard. Variant 1 shows a selection list whose toggle and update callbacks are stored in
 * the composer so later passes reuse them.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import androidx.compose.runtime.e1_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.u_2;

import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction;
import ch.mnc.zvv.oneapp.business.commuterroutes.add.StateUpdater;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import theme.LayoutDimens;

import ui.FftUtils;

public final class MulticardsSectionLambda implements Function2 {
    public final int variant;
    public final int selectedIndex;
    /**
     * Its type depends on the variant: a Function1 for variant 0 and an ArrayList for variant 1.
     * The casts in invoke rely on this pairing.
     */
    public final Object payload;
    public final l1_2 firstState;
    public final l1_2 secondState;

    /**
     * Takes (int, ArrayList, state, state), which selects variant 1.
     */
    public MulticardsSectionLambda(int i, ArrayList arrayList, l1_2 l1Var, l1_2 l1Var2) {
        this.variant = 1;
        this.selectedIndex = i;
        this.payload = arrayList;
        this.firstState = l1Var;
        this.secondState = l1Var2;
    }

    /**
     * Takes (state, state, int, Function1), which selects variant 0.
     */
    public MulticardsSectionLambda(l1_2 l1Var, l1_2 l1Var2, int i, Function1 function1) {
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
                n_2 composer = (n_2) obj;
                // The same early return as the other variant when the low two bits equal 2 and the
                // composer check passes.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    u_2 composerImpl = (u_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.Q();
                        return Unit.INSTANCE;
                    }
                }
                float f = LayoutDimens.defaultSpacing;
                // Passes both states, the index and the callback to RefundFormContentLambda.
                FftUtils.ContentCard(null, 0L, null, 0.0f, 0.0f, f, null, b0.f_2.e(-1585041976, new RefundFormContentLambda(this.firstState, this.secondState, this.selectedIndex, (Function1) this.payload), composer), composer, 12779520, 95);
                return Unit.INSTANCE;
            }
            default: {
                n_2 composer = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    u_2 composerImpl = (u_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.Q();
                        return Unit.INSTANCE;
                    }
                }
                ArrayList arrayList = (ArrayList) this.payload;
                u_2 composerImpl = (u_2) composer;
                composerImpl.X(-141943303);
                Object remembered = composerImpl.K();
                l1_2 state = this.firstState;
                e1_2 empty = m_2.a;
                // A new ToggleStateAction over firstState is created and stored only when the
                // value read back equals the shared sentinel, so each later pass reuses the stored
                // object.
                if (remembered == empty) {
                    remembered = new ToggleStateAction(state, 13);
                    composerImpl.i0(remembered);
                }
                Function0 function0 = (Function0) remembered;
                composerImpl.q(false);
                composerImpl.X(-141941119);
                Object rememberedUpdater = composerImpl.K();
                // Same pattern: the StateUpdater, which links secondState to firstState, is
                // created only on the first pass.
                if (rememberedUpdater == empty) {
                    rememberedUpdater = new StateUpdater(this.secondState, state, 5);
                    composerImpl.i0(rememberedUpdater);
                }
                Function1 function1 = (Function1) rememberedUpdater;
                composerImpl.q(false);
                // selectedIndex marks the chosen entry among arrayList's items.
                FftUtils.SelectionList(null, this.selectedIndex, arrayList, 0L, function0, function1, composerImpl, 221184, 9);
                return Unit.INSTANCE;
            }
        }
    }
}
