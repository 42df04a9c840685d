/*
 * Inflates a walk-leg view for a LegLayout: case 0 inflates the origin walk layout and case 1 or
 * above the destination one. Both give their dots view the LegLayout's dotDrawable.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import ch.mnc.zvv.oneapp.integration.R;

/**
 * Inflates the origin or destination walk leg layout and assigns the shared dot background.
 */
public final class LegWalkViewFactory implements ib.a_2 {
    /**
     * 0 selects the origin walk leg; any other value selects the destination walk leg.
     */
    public final int caseIndex;
    public final LegLayout layout;

    public LegWalkViewFactory(LegLayout layout, int i10) {
        this.caseIndex = i10;
        this.layout = layout;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                LegLayout legLayout = this.layout;
                // Inflating with a null root returns the view unattached, so the caller must add
                // it to a parent itself.
                View inflate = legLayout.inflater.inflate(R.layout.origin_walk_leg, null);
                inflate.findViewById(R.id.originWalkDots).setBackground(legLayout
                        .dotDrawable);
                return inflate;
            default:
                LegLayout legLayout2 = this.layout;
                View inflate2 = legLayout2.inflater.inflate(R.layout.destination_walk_leg,
                        null);
                inflate2.findViewById(R.id.destinationWalkDots).setBackground(legLayout2
                        .dotDrawable);
                return inflate2;
        }
    }
}
