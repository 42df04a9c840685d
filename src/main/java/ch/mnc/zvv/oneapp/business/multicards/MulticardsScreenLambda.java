/*
 * Draws the manual refund card. Ten pieces of state, a context, a text, an int and a flag are
 * captured and passed on, in the same order, to a ManualRefundCardContent. That content is placed
 * inside a ContentCard with the default spacing.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Context;

import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.LayoutDimens;

import ui.FftUtils;

public final class MulticardsScreenLambda implements Function2 {
    public final l1_2 firstState;
    public final l1_2 secondState;
    public final l1_2 thirdState;
    public final Context context;
    public final l1_2 fourthState;
    public final l1_2 fifthState;
    public final l1_2 sixthState;
    public final l1_2 seventhState;
    public final l1_2 eighthState;
    public final l1_2 ninthState;
    public final String text;
    public final int value;
    public final boolean flag;
    public final l1_2 lastState;

    public MulticardsScreenLambda(l1_2 l1Var, l1_2 l1Var2, l1_2 l1Var3, Context context, l1_2 l1Var4, l1_2 l1Var5, l1_2 l1Var6, l1_2 l1Var7, l1_2 l1Var8, l1_2 l1Var9, String str, int i, boolean z, l1_2 l1Var10) {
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
        n_2 composer = (n_2) obj;
        // When the low two bits of the second argument equal 2 and the composer check passes, it
        // returns before drawing anything.
        if ((((Number) obj2).intValue() & 3) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.z()) {
                composerImpl.Q();
                return Unit.INSTANCE;
            }
        }
        float f = LayoutDimens.defaultSpacing;
        // The content lambda is rebuilt on each pass with all fourteen captured values. The
        // trailing integers go to ContentCard unchanged.
        FftUtils.ContentCard(null, 0L, null, 0.0f, 0.0f, f, null, b0.f_2.e(-387504824, new ManualRefundCardContent(this.firstState, this.secondState, this.thirdState, this.context, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.text, this.value, this.flag, this.lastState), composer), composer, 12779520, 95);
        return Unit.INSTANCE;
    }
}
