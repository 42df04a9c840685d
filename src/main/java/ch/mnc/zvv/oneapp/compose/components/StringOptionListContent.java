/*
 * Renders one p9_2.b entry per label in list order. The entry whose position equals selectedIndex
 * is marked selected, and each entry gets a click handler that is an IntStateSetter built from the
 * shared selection state and that position. When the Number's low two bits equal 2 and z() is
 * true, Q() is called and no entries are emitted.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.material3.p9_2;
import androidx.compose.material3.t1_2;
import androidx.compose.material3.v1_2;
import androidx.compose.runtime.s3_2;

import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda;
import java.util.Iterator;
import java.util.List;

public final class StringOptionListContent implements ib.n_2 {
    public final List labels;
    public final int selectedIndex;
    public final androidx.compose.runtime.k1_2 selection;

    public StringOptionListContent(List labels, int selectedIndex, androidx.compose.runtime.k1_2 selection) {
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        androidx.compose.runtime.u_2 composerImpl;
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
            composerImpl.Q();
        } else {
            Iterator iterator = this.labels.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index only turns negative after more than Integer.MAX_VALUE items; then
                // z9.a_2.Y() runs and, should it return, throw null raises NullPointerException.
                if (index < 0) {
                    z9.a_2.Y();
                    throw null;
                }
                String label = (String) item;
                // With selectedIndex 1 and labels [A, B, C], only B is selected; an index out of
                // range selects none.
                boolean selected = this.selectedIndex == index;
                s3_2 colorSchemeLocal = v1_2.a;
                androidx.compose.runtime.u_2 tabComposer = (androidx.compose.runtime.u_2) composer;
                long backgroundColor = ((t1_2) tabComposer.j(colorSchemeLocal)).n;
                androidx.compose.ui.graphics.q0 shape = androidx.compose.ui.graphics.e0_2.a;
                androidx.compose.ui.t modifier = androidx.compose.foundation.q_2.e(androidx.compose.ui.q_2.a, backgroundColor, shape);
                tabComposer.X(-449842388);
                boolean indexChanged = tabComposer.d(index);
                Object rememberedValue = tabComposer.K();
                // A new IntStateSetter is made and handed to i0 when d(index) is true or K()
                // yields the m_2.a value; otherwise the object from K() is cast and reused as the
                // handler.
                if (indexChanged || rememberedValue == androidx.compose.runtime.m_2.a) {
                    rememberedValue = new IntStateSetter(this.selection, index);
                    tabComposer.i0(rememberedValue);
                }
                ib.a_2 onClick = (ib.a_2) rememberedValue;
                tabComposer.q(false);
                p9_2.b(selected, onClick, modifier, false, b0.f_2.e(216309685, new ShopContentLambda(label, selected, 2), tabComposer),
                        null, 0L, 0L, null, tabComposer, 24576, 488);
                index = nextIndex;
            }
        }
        return va.b0_2.a;
    }
}
