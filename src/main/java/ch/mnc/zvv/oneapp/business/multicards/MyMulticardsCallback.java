/*
 * Handles two callbacks from MyMulticardsActivity, chosen by the variant. A loaded multicard list
 * either redirects an empty result to the shop or starts a refresh. A non-null ticket id scrolls
 * to the requested ticket.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Intent;

import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MyMulticardsCallback implements Function1 {
    public final int variant;
    public final MyMulticardsActivity activity;

    public MyMulticardsCallback(MyMulticardsActivity myMulticardsActivity, int i) {
        this.variant = i;
        this.activity = myMulticardsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                int i = MyMulticardsActivity.DEFAULT_INDEX;
                MyMulticardsActivity myMulticardsActivity = this.activity;
                // With no multicards, it opens ShopMulticardsActivity with an empty extras bundle
                // and finishes this activity, so Back does not return to an empty list.
                if (list.isEmpty()) {
                    Pair[] pairs = Arrays.copyOf(new Pair[0], 0);
                    Intent intent = new Intent(myMulticardsActivity, ShopMulticardsActivity.class);
                    intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length)));
                    myMulticardsActivity.startActivity(intent);
                    myMulticardsActivity.finish();
                } else {
                    // Runs RefreshMulticardsLambda in the activity's lifecycle scope, which
                    // cancels the refresh when the activity is destroyed.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(myMulticardsActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new RefreshMulticardsLambda(myMulticardsActivity, list).run(continuation));
                }
                break;
            default:
                String str = (String) obj;
                int i2 = MyMulticardsActivity.DEFAULT_INDEX;
                MyMulticardsActivity myMulticardsActivity2 = this.activity;
                // Only non-null matters; the string itself is not passed to
                // scrollToRequestedTicket.
                if (str != null) {
                    myMulticardsActivity2.scrollToRequestedTicket();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
