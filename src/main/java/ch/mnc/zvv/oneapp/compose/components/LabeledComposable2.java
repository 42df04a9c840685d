/*
 * Stores the label, hint, selected index, width, content and selection callback for
 * AppUtils2.SegmentedSelector, and invoke replays that call each time it runs.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import app.util3.AppUtils2;
import b0.e_2;
import ib.k_2;
import va.b0_2;

public final class LabeledComposable2 implements ib.n_2 {
    public final String label;
    public final String hint;
    public final int selectedIndex;
    public final float width;
    public final e_2 content;
    public final k_2 onSelected;

    /**
     * The changed argument is not kept in any field.
     */
    public LabeledComposable2(String label, String hint, int selectedIndex, float width, e_2 content, k_2 onSelected, int changed) {
        this.label = label;
        this.hint = hint;
        this.selectedIndex = selectedIndex;
        this.width = width;
        this.content = content;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // The flag word is the constant 24577 sent through c_2.J and not a stored field, so every
        // invoke passes the same flags whatever changed was given.
        AppUtils2.SegmentedSelector(this.label, this.hint, this.selectedIndex, this.width, this.content, this.onSelected, l, c_2.J(24577));
        return b0_2.a;
    }
}
