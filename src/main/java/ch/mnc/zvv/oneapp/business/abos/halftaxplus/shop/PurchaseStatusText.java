/*
 * Renders one of two localized status strings, purchase valid or not activated, by passing the
 * string to fb_2.b with the k field of the gb read through j(hb_2.a). Two shared instances, kind 0
 * and kind 1, are created when the class loads. ValidStatusTextHolder and
 * NotActivatedStatusTextHolder each wrap one of them in a b0.e_2.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import androidx.compose.material3.fb_2;
import androidx.compose.material3.gb;
import androidx.compose.material3.hb_2;
import androidx.compose.runtime.s3_2;

import ch.mnc.zvv.oneapp.integration.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.StringResources;

public final class PurchaseStatusText implements Function2 {

    public static final PurchaseStatusText VALID_INSTANCE = new PurchaseStatusText(0);

    public static final PurchaseStatusText NOT_ACTIVATED_INSTANCE = new PurchaseStatusText(1);

    /**
     * Zero selects the valid string. Any other value selects the not-activated string, so a new
     * instance with an unexpected kind renders as not activated.
     */
    public final int kind;

    public PurchaseStatusText(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) input1;
        switch (kind) {
            case 0:
                // skip when nothing changed and the composer allows skipping
                if ((((Number) input2).intValue() & 0x3) == 0x2
                        && ((androidx.compose.runtime.u_2) composer).z()) {
                    ((androidx.compose.runtime.u_2) composer).Q();
                } else {
                    // This resource id and the one in the other branch are the only difference
                    // between the two branches. The fb_2.b call is otherwise identical.
                    String text = StringResources.getString(composer, R.string.halbtax_plus_purchase_valid);
                    s3_2 local = hb_2.a;
                    // Every argument except the text, the gb.k value, the composer and the
                    // trailing ints is left at null, zero or false.
                    fb_2.b(text, null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0,
                            false, 0, 0, null, ((gb) ((androidx.compose.runtime.u_2) composer).j(local)).k,
                            composer, 0, 0, 0xfffe);
                }
                return Unit.INSTANCE;

            default:
                // Same test as the valid branch: input2 = 2 or 6 gives 2 and may end in Q(), while
                // 0, 1 or 3 always draw.
                if ((((Number) input2).intValue() & 0x3) == 0x2
                        && ((androidx.compose.runtime.u_2) composer).z()) {
                    ((androidx.compose.runtime.u_2) composer).Q();
                } else {
                    String text = StringResources.getString(composer, R.string.halbtax_plus_purchase_not_activated);
                    s3_2 local2 = hb_2.a;
                    fb_2.b(text, null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0,
                            false, 0, 0, null, ((gb) ((androidx.compose.runtime.u_2) composer).j(local2)).k,
                            composer, 0, 0, 0xfffe);
                }
                return Unit.INSTANCE;
        }
    }
}
