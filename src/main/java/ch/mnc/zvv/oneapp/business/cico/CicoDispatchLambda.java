package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;

import functions.Function0;
import functions.Function2;
import stdlib.Unit;
import widgets.FftUtils;

/**
 * The kind value picks the composable: 0 is TextActionRow, 1 is FftUtils.ActionButton, and any
 * other value is s.a. Each gets the text, the action and changed flag 0x1.
 */
public final class CicoDispatchLambda implements Function2 {
    public final Function0 onAction;
    public final String text;
    public final int kind;

    public CicoDispatchLambda(String text, Function0 function0, int i, int i2) {
        kind = i2;
        this.text = text;
        onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                CicoComposablesKt.TextActionRow(this.text, this.onAction, composer, c_2.J(0x1));
                break;
            case 1:
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).intValue();
                FftUtils.ActionButton(this.text, this.onAction, composer2, c_2.J(0x1));
                break;
            default:
                n_2 composer3 = (n_2) obj;
                ((Integer) obj2).intValue();
                com.ralderel.sdk.core.internal.utils.s.a(this.text, this.onAction, composer3, c_2.J(0x1));
                break;
        }
        return Unit.INSTANCE;
    }
}
