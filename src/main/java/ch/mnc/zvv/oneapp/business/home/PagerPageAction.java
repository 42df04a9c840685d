package ch.mnc.zvv.oneapp.business.home;

import androidx.compose.foundation.pager.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * This is the click action for a pager tab. The kind is fixed at construction.
 */
public final /* synthetic */ class PagerPageAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ e_2 pagerState;
    public final /* synthetic */ int page;
    public final /* synthetic */ CoroutineScope scope;

    public PagerPageAction(CoroutineScope coroutineScope, e_2 pagerState, int i, int i2) {
        this.kind = i2;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.page = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        e_2 pagerState = this.pagerState;
        int page = this.page;
        CoroutineScope coroutineScope = this.scope;
        // Kind 0 scrolls with the home coroutine, and any other kind uses the shop one. The page
        // index is passed unchanged, and Unit is returned without waiting for the scroll.
        switch (i) {
            case 0:
                kotlinx.coroutines.a0_2.x(coroutineScope, null, null, new HomeScrollToPageCoroutine(pagerState, page, null), 3);
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.a0_2.x(coroutineScope, null, null, new ch.mnc.zvv.oneapp.business.shop.ScrollToPageCoroutine(pagerState, page, null), 3);
                return Unit.INSTANCE;
        }
    }
}
