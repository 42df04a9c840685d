/*
 * Hides transport-name labels inside a leg container so that they neither run past the width of
 * the walk-leg view nor overlap an earlier label. It runs once, just before the first draw after
 * it is registered.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.integration.R;

/**
 * Hides transport names that would overflow the leg layout or overlap the previous name. The
 * listener removes itself on the first pre-draw pass.
 */
public final class TransportNameOverlapHider implements ViewTreeObserver.OnPreDrawListener {
    public final LegLayout walkLeg;
    public final LinearLayout legContainer;

    public TransportNameOverlapHider( LegLayout legLayout,  LinearLayout linearLayout) {
        this.walkLeg = legLayout;
        this.legContainer = linearLayout;
    }

    @Override
    public final boolean onPreDraw() {
        ((View) this.walkLeg).getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver
                .OnPreDrawListener) this);
        // Width of the walk-leg view, used as the right edge that no label may pass.
        int leftBoundary = ((View) this.walkLeg).getWidth();

        // Right edge of the last label kept; hidden labels never move it forward.
        int maxRight = 0;
        int walkLayout = this.legContainer.getChildCount();
        for (int i = 0; i < walkLayout; i++) {
            View line = this.legContainer.getChildAt(i);
            TextView name = (TextView) line.findViewById(R.id.transportName);
            if (name == null) {
                continue;
            }
            float lineRight = line.getX() + name.getWidth();
            // Children are handled in order. With width 300: x=0 and width 80 is kept and moves
            // the edge to 80; x=50 and width 60 is hidden because 50 < 80; x=260 and width 60 is
            // hidden because 320 > 300.
            if (lineRight > (float) leftBoundary) {
                // GONE removes the label from layout rather than only making it invisible.
                name.setVisibility(8);
            } else if (line.getX() >= (float) maxRight) {
                maxRight = (int) line.getX() + name.getWidth();
            } else {
                name.setVisibility(8);
            }
        }
        // False cancels the current drawing pass, so the next frame is drawn with the hidden
        // labels.
        return false;
    }
}
