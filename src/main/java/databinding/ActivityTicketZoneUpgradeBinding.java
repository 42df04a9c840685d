/*
 * Holds the views of the zone-upgrade screen: the introductory text and six container and text
 * pairs, each handed to the constructor and kept in a final field. A static table pairs view ids
 * with the numbers 7 to 29. Rebinding is driven by one flag word: it starts with every bit set,
 * k() sets it to 1 and requests a rebind, i() reports whether any bit is set, and c() clears it.
 * The shown c() writes to no view, so a rebind here only resets the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.integration.R;

/**
 * Views of the layout activity_ticket_zone_upgrade: the introductory text and six rows, one for
 * each number of zones to add. A row's tag holds its number of zones; its text is bound.
 */
public class ActivityTicketZoneUpgradeBinding extends ViewDataBinding {
    /**
     * Pairs each view id with an index from 7 to 29, none below 7; the constructor takes its views
     * as arguments and does not read this table.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fake_actionbar, 7);
        viewsWithIds.put(R.id.summaryCard, 8);
        viewsWithIds.put(R.id.summaryLayout, 9);
        viewsWithIds.put(R.id.summaryTitle, 10);
        viewsWithIds.put(R.id.introductoryText, 11);
        viewsWithIds.put(R.id.firstContainer, 12);
        viewsWithIds.put(R.id.firstIcon, 13);
        viewsWithIds.put(R.id.firstDivider, 14);
        viewsWithIds.put(R.id.secondContainer, 15);
        viewsWithIds.put(R.id.secondIcon, 16);
        viewsWithIds.put(R.id.secondDivider, 17);
        viewsWithIds.put(R.id.thirdContainer, 18);
        viewsWithIds.put(R.id.thirdIcon, 19);
        viewsWithIds.put(R.id.thirdDivider, 20);
        viewsWithIds.put(R.id.fourthContainer, 21);
        viewsWithIds.put(R.id.fourthIcon, 22);
        viewsWithIds.put(R.id.fourthDivider, 23);
        viewsWithIds.put(R.id.fifthContainer, 24);
        viewsWithIds.put(R.id.fifthIcon, 25);
        viewsWithIds.put(R.id.fifthDivider, 26);
        viewsWithIds.put(R.id.sixthContainer, 27);
        viewsWithIds.put(R.id.sixthIcon, 28);
        viewsWithIds.put(R.id.sixthDivider, 29);
    }

    /**
     * -1L has all 64 bits set, so i() reports pending work from construction until the first c()
     * clears it.
     */
    public long dirtyFlags = -1L;
    public final TextView introductoryText;
    public final ConstraintLayout firstContainer;
    public final TextView firstOptionText;
    public final ConstraintLayout secondContainer;
    public final TextView secondOptionText;
    public final ConstraintLayout thirdContainer;
    public final TextView thirdOptionText;
    public final ConstraintLayout fourthContainer;
    public final TextView fourthOptionText;
    public final ConstraintLayout fifthContainer;
    public final TextView fifthOptionText;
    public final ConstraintLayout sixthContainer;
    public final TextView sixthOptionText;

    /**
     * Only the introductory text and the six container and text pairs get a field; the icons and
     * dividers listed in viewsWithIds do not. The 0 passed to super declares no observed local
     * fields.
     */
    public ActivityTicketZoneUpgradeBinding(Object bindingComponent, View root, TextView introductoryText, ConstraintLayout firstContainer, TextView firstOptionText, ConstraintLayout secondContainer, TextView secondOptionText, ConstraintLayout thirdContainer, TextView thirdOptionText, ConstraintLayout fourthContainer, TextView fourthOptionText, ConstraintLayout fifthContainer, TextView fifthOptionText, ConstraintLayout sixthContainer, TextView sixthOptionText) {
        super(bindingComponent, root, 0);
        this.introductoryText = introductoryText;
        this.firstContainer = firstContainer;
        this.firstOptionText = firstOptionText;
        this.secondContainer = secondContainer;
        this.secondOptionText = secondOptionText;
        this.thirdContainer = thirdContainer;
        this.thirdOptionText = thirdOptionText;
        this.fourthContainer = fourthContainer;
        this.fourthOptionText = fourthOptionText;
        this.fifthContainer = fifthContainer;
        this.fifthOptionText = fifthOptionText;
        this.sixthContainer = sixthContainer;
        this.sixthOptionText = sixthOptionText;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root itself;
     * DataBindingUtil decides which binding it returns for this layout.
     */
    public static ActivityTicketZoneUpgradeBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ticket_zone_upgrade, null, false);
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
