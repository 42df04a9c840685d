package ch.mnc.zvv.oneapp.business.home;

import android.content.res.Resources;

import androidx.compose.foundation.pager.e_2;
import androidx.compose.material3.p9_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.u_2;

import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Draws one tab per item. The sizes list must have at least as many entries as the items list, or
 * sizes.get(i) throws.
 */
public final class HomePagerContent implements Function2 {
    public final /* synthetic */ List items;
    public final /* synthetic */ e_2 pagerState;
    public final /* synthetic */ int selectedIndex;
    public final /* synthetic */ List sizes;
    public final /* synthetic */ CoroutineScope scope;
    public final /* synthetic */ float spacing;

    public HomePagerContent(List list, int i, float f, List list2, CoroutineScope coroutineScope, e_2 pagerState) {
        this.items = list;
        this.selectedIndex = i;
        this.spacing = f;
        this.sizes = list2;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        u_2 composerImpl;
        n_2 composer = (n_2) obj;
        // The tabs are skipped only when the low two flag bits equal 2 and the composer check also
        // passes. Otherwise every tab is drawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (u_2) composer).z()) {
            Iterator it = this.items.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // The index goes negative only after int overflow, and that path always ends in a
                // throw.
                if (i < 0) {
                    z9.a_2.Y();
                    throw null;
                }
                Pair pair = (Pair) next;
                // Exactly one tab is selected when selectedIndex is within range, and none when it
                // is not.
                boolean selected = this.selectedIndex == i;
                // pixel size converted to dp
                float widthDp = ((Number) this.sizes.get(i)).floatValue() * this.spacing / Resources.getSystem().getDisplayMetrics().density;
                // For example, a size of 100 with spacing 1.5 on a density-2.0 screen gives 100 ×
                // 1.5 / 2.0 = 75.
                androidx.compose.ui.t sizedModifier = androidx.compose.foundation.layout.m1_2.o(androidx.compose.ui.q_2.a, widthDp);
                androidx.compose.runtime.s3_2 colorSchemeLocal = androidx.compose.material3.v1_2.a;
                u_2 tabComposer = (u_2) composer;
                androidx.compose.ui.t modifier = androidx.compose.foundation.q_2.e(sizedModifier,
                        ((androidx.compose.material3.t1_2) tabComposer.j(colorSchemeLocal)).n, androidx.compose.ui.graphics.e0_2.a);
                tabComposer.X(1150943412);
                CoroutineScope coroutineScope = this.scope;
                boolean changed = tabComposer.h(coroutineScope);
                e_2 state = this.pagerState;
                boolean invalid = changed | tabComposer.f(state) | tabComposer.d(i);
                Object remembered = tabComposer.K();
                // A new click action is built only when the scope, pager state or index has
                // changed, or when nothing is stored yet. Otherwise the stored instance is reused
                // across recompositions.
                if (invalid || remembered == androidx.compose.runtime.m_2.a) {
                    remembered = new PagerPageAction(coroutineScope, state, i, 0);
                    tabComposer.i0(remembered);
                }
                Function0 onClick = (Function0) remembered;
                tabComposer.q(false);
                p9_2.b(selected, onClick, modifier, false, b0.f_2.e(-1654106569, new ShopContentLambda(pair, selected, 3), tabComposer), null, 0L, 0L, null, tabComposer, 24576, 488);
                i = i2;
            }
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }
}
