/*
 * Replays one of two stored composable calls. One is an action list built from a flag and three
 * ib.a_2 actions; the other is a checkbox row built from a modifier, a label, a checked flag and
 * an ib.k_2 change callback. Each constructor fixes the variant and fills the shared untyped
 * fields. invoke casts those fields back to the types its variant expects, forwards them with a
 * changed mask built from 1, and returns the singleton b0_2.a.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.AppUtils;

import dialogs.ListUtils;

import va.b0_2;

public final class DetailSectionComposable implements ib.n_2 {
    public final int variant;
    /**
     * These slots are shared by both variants. Variant 0 keeps three ib.a_2 actions in them, while
     * variant 1 keeps the Modifier, the label String and the ib.k_2 callback, so invoke reads them
     * only through the variant fixed beside them.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final boolean flag;
    public final va.e_2 thirdArg;

    @Override
    public final Object invoke(Object o, Object obj) {
        switch (this.variant) {
            case 0:
                ib.a_2 firstAction = (ib.a_2) this.firstArg;
                ib.a_2 secondAction = (ib.a_2) this.secondArg;
                ib.a_2 thirdAction = (ib.a_2) this.thirdArg;
                Composer composer = (Composer) o;
                Integer num = (Integer) obj;
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean z = this.flag;
                ListUtils.ActionList(z, firstAction, secondAction, thirdAction, composer, changed);
                break;
            default:
                Modifier modifier = (Modifier) this.firstArg;
                String text = (String) this.secondArg;
                ib.k_2 onCheckedChange = (ib.k_2) this.thirdArg;
                Composer composer2 = (Composer) o;
                Integer num2 = (Integer) obj;
                num2.intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                boolean z2 = this.flag;
                AppUtils.CheckboxRow(modifier, text, z2, onCheckedChange, composer2, changed2);
                break;
        }
        return b0_2.a;
    }

    /**
     * Sets variant 0 for the action list; the trailing int is not stored.
     */
    public DetailSectionComposable(boolean z, ib.a_2 firstAction, ib.a_2 secondAction, ib.a_2 thirdAction, int i) {
        this.variant = 0;
        this.flag = z;
        this.firstArg = firstAction;
        this.secondArg = secondAction;
        this.thirdArg = thirdAction;
    }

    public DetailSectionComposable(Modifier modifier, String text, boolean isChecked, ib.k_2 onCheckedChange, int i) {
        this.variant = 1;
        this.firstArg = modifier;
        this.secondArg = text;
        this.flag = isChecked;
        this.thirdArg = onCheckedChange;
    }
}
