/*
 * A click action that scrolls a Compose pager to a fixed page within a given coroutine scope. Kind
 * 0 passes 0 as the last argument to scrollOnClick, and any other kind passes the kind value
 * itself. The tab content builds these with kind 0 and remembers one per tab, so each tab keeps
 * its own page index.
 */
package ch.mnc.zvv.oneapp.business.home;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final /* synthetic */ class PagerPageAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ PagerState pagerState;
    /**
     * The target page index, captured when the action is built and never changed afterwards.
     */
    public final /* synthetic */ int page;
    public final /* synthetic */ CoroutineScope scope;

    public PagerPageAction(CoroutineScope coroutineScope, PagerState pagerState, int i, int i2) {
        this.kind = i2;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.page = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PagerState pagerState = this.pagerState;
        int page = this.page;
        CoroutineScope coroutineScope = this.scope;
        switch (i) {
            case 0:
                HomeTab.scrollOnClick(coroutineScope, pagerState, page, 0);
                return Unit.INSTANCE;
            default:
                HomeTab.scrollOnClick(coroutineScope, pagerState, page, i);
                return Unit.INSTANCE;
        }
    }
}
