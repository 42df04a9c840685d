/*
 * Draws the phone number dialog content from a colour and a string resource as a two-argument
 * composable.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util2.AppHelpers;

public final class MulticardsFooterLambda implements Function2 {
    public final long color;
    public final int resId;

    /**
     * The second int is not stored; the first becomes the resource id.
     */
    public MulticardsFooterLambda(int i, int i2, long j) {
        this.color = j;
        this.resId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second invoke argument is ignored.
        AppHelpers.PhoneNumberDialog(this.color, this.resId, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
