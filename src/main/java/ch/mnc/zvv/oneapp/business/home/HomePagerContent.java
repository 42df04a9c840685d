/*
 * A composable body that draws one tab per item for a Compose pager. For each item, the tab is
 * selected when its index equals the selected index, and its width in dp comes from the matching
 * entry in sizes. Each tab also gets a click action that scrolls the pager to that tab's index.
 * The action is remembered across recompositions and rebuilt only when the scope, the pager state
 * or the index changes. The sizes list must have at least as many entries as items, since it is
 * read by the same index.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.content.res.Resources;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomePagerContent implements Function2 {
    public final /* synthetic */ List items;
    public final /* synthetic */ PagerState pagerState;
    public final /* synthetic */ int selectedIndex;
    /**
     * Pixel sizes indexed in step with items; each one is scaled by spacing and divided by the
     * display density.
     */
    public final /* synthetic */ List sizes;
    public final /* synthetic */ CoroutineScope scope;
    public final /* synthetic */ float spacing;

    public HomePagerContent(List list, int i, float f, List list2, CoroutineScope coroutineScope, PagerState pagerState) {
        this.items = list;
        this.selectedIndex = i;
        this.spacing = f;
        this.sizes = list2;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerImpl;
        Composer composer = (Composer) obj;
        // The low two bits of the change mask are 2 when no argument changed; if the composer is
        // also skipping, the whole group is skipped instead of redrawn.
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = composer).getSkipping()) {
            Iterator it = this.items.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // Stops the running index from wrapping past Integer.MAX_VALUE into negative
                // values.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Pair pair = (Pair) next;
                boolean selected = this.selectedIndex == i;
                // pixel size converted to dp
                float widthDp = ((Number) this.sizes.get(i)).floatValue() * this.spacing / Resources.getSystem().getDisplayMetrics().density;
                Composer tabComposer = composer;
                tabComposer.startReplaceGroup(1150943412);
                CoroutineScope coroutineScope = this.scope;
                boolean changed = tabComposer.changedInstance(coroutineScope);
                PagerState state = this.pagerState;
                boolean invalid = changed | tabComposer.changed(state) | tabComposer.changed(i);
                Object remembered = tabComposer.rememberedValue();
                // Rebuilding on any changed input stops the remembered action from scrolling with
                // a stale scope, state or page; the empty sentinel covers the first composition.
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new PagerPageAction(coroutineScope, state, i, 0);
                    tabComposer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                tabComposer.endReplaceGroup();
                // Each item is expected to be a Pair, which the tab renders as its content.
                HomeTab.Tab(selected, onClick, widthDp, pair, tabComposer);
                i = i2;
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
