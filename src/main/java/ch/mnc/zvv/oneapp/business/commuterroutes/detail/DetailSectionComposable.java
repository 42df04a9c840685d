package ch.mnc.zvv.oneapp.business.commuterroutes.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.util.AppUtils;

import dialogs.ListUtils;

import kotlin.Unit;

/**
 * Holds the arguments for one of two composables in untyped fields. The constructor that is used
 * fixes variant, and invoke casts the fields back to match it.
 */
public final class DetailSectionComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final boolean flag;
    public final kotlin.Function thirdArg;

    @Override
    public final Object invoke(Object o, Object obj) {
        // Variant 0 expects three kotlin.jvm.functions.Function0 actions. The other variant expects a Modifier, a String
        // and an kotlin.jvm.functions.Function1. The casts hold only because each constructor sets variant itself.
        switch (this.variant) {
            case 0:
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.firstArg;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.secondArg;
                kotlin.jvm.functions.Function0 thirdAction = (kotlin.jvm.functions.Function0) this.thirdArg;
                Composer composer = (Composer) o;
                Integer num = (Integer) obj;
                num.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // flag is the ActionList boolean in variant 0 and the checked state in variant 1.
                boolean z = this.flag;
                ListUtils.ActionList(z, firstAction, secondAction, thirdAction, composer, changed);
                break;
            default:
                Modifier modifier = (Modifier) this.firstArg;
                String text = (String) this.secondArg;
                kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) this.thirdArg;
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
     * The trailing int is accepted but not stored.
     */
    public DetailSectionComposable(boolean z, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, int i) {
        this.variant = 0;
        this.flag = z;
        this.firstArg = firstAction;
        this.secondArg = secondAction;
        this.thirdArg = thirdAction;
    }

    /**
     * As above, i is ignored, and thirdArg holds the change callback.
     */
    public DetailSectionComposable(Modifier modifier, String text, boolean isChecked, kotlin.jvm.functions.Function1 onCheckedChange, int i) {
        this.variant = 1;
        this.firstArg = modifier;
        this.secondArg = text;
        this.flag = isChecked;
        this.thirdArg = onCheckedChange;
    }
}
