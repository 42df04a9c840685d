/*
 * Captures a title, a list of tabs, two tab callbacks and two content lambdas, and draws them
 * through ComposeHelpers.ExpandableItemList when invoked with a composer as the first argument.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import helpers.ComposeHelpers;

import b0.e_2;

import java.util.List;

import ib.k_2;
import ib.n_2;

import va.b0_2;

public final class TabComposable implements n_2 {

    public final String title;
    public final List tabs;
    /**
     * The call keeps both callbacks ahead of both content lambdas, first before second in each
     * pair, so reordering fields changes which tab gets which.
     */
    public final k_2 onFirstTab;
    public final k_2 onSecondTab;
    public final e_2 firstTabContent;
    public final e_2 secondTabContent;

    public TabComposable(final String title, final List tabs,
                         final k_2 onFirstTab, final k_2 onSecondTab,
                         final e_2 firstTabContent, final e_2 secondTabContent,
                         final int ignored) {
        this.title = title;
        this.tabs = tabs;
        this.onFirstTab = onFirstTab;
        this.onSecondTab = onSecondTab;
        this.firstTabContent = firstTabContent;
        this.secondTabContent = secondTabContent;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // The fixed 0x36d81 is passed to c_2.J on every call; the second invoke argument is
        // ignored.
        final int changedSkip1 = androidx.compose.runtime.c_2.J(0x36d81);
        ComposeHelpers.ExpandableItemList(title, tabs, onFirstTab, onSecondTab, firstTabContent, secondTabContent, composer, changedSkip1);
        return b0_2.a;
    }
}
