package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.LayoutDimens;

import ui.FftUtils;

/**
 * Wraps the manual refund content in a ContentCard with the default spacing. All fourteen captured
 * values go to ManualRefundCardContent unchanged.
 */
public final class MulticardsScreenLambda implements Function2 {
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final Context context;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final MutableState ninthState;
    public final String text;
    public final int value;
    public final boolean flag;
    public final MutableState lastState;

    public MulticardsScreenLambda(MutableState l1Var, MutableState l1Var2, MutableState l1Var3, Context context, MutableState l1Var4, MutableState l1Var5, MutableState l1Var6, MutableState l1Var7, MutableState l1Var8, MutableState l1Var9, String str, int i, boolean z, MutableState l1Var10) {
        this.firstState = l1Var;
        this.secondState = l1Var2;
        this.thirdState = l1Var3;
        this.context = context;
        this.fourthState = l1Var4;
        this.fifthState = l1Var5;
        this.sixthState = l1Var6;
        this.seventhState = l1Var7;
        this.eighthState = l1Var8;
        this.ninthState = l1Var9;
        this.text = str;
        this.value = i;
        this.flag = z;
        this.lastState = l1Var10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the second argument equal 2 and the composer's z() check holds,
        // it returns without drawing anything.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        float f = LayoutDimens.defaultSpacing;
        // Only the spacing is set here; the other card arguments are left null or zero.
        FftUtils.ContentCard(null, 0L, null, 0.0f, 0.0f, f, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-387504824, true, new ManualRefundCardContent(this.firstState, this.secondState, this.thirdState, this.context, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.text, this.value, this.flag, this.lastState), composer, 54), composer, 12779520, 95);
        return Unit.INSTANCE;
    }
}
