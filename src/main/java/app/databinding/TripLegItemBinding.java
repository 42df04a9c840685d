/*
 * Concrete binding for a trip-leg row that extends TimetableLegBinding without any bound variables
 * or observed fields. The constructor forwards its 28 views to the parent, and c() only clears the
 * pending bits without touching any view. k() sets bit 0x1, and i() reports it until c() has run.
 * n() never reports a change, and w() returns true for any variable id without storing the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.business.timetable.LegLayout;
import ch.mnc.zvv.oneapp.integration.R;

public final class TripLegItemBinding extends TimetableLegBinding {

    /**
     * Filled once at class load with 40 layout ids, mapped to indices 1 through 40, one index per
     * entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags;

    static {
        sViewsWithIds.put(R.id.day_separator, 1);
        sViewsWithIds.put(R.id.view_background, 2);
        sViewsWithIds.put(R.id.saveTripGroup, 3);
        sViewsWithIds.put(R.id.saveTripBackground, 4);
        sViewsWithIds.put(R.id.saveTripIcon, 5);
        sViewsWithIds.put(R.id.saveTripLabel, 6);
        sViewsWithIds.put(R.id.purchaseGroup, 7);
        sViewsWithIds.put(R.id.purchaseBackground, 8);
        sViewsWithIds.put(R.id.purchaseLabel, 9);
        sViewsWithIds.put(R.id.purchaseIcon, 10);
        sViewsWithIds.put(R.id.progressContainer, 11);
        sViewsWithIds.put(R.id.progressSeparator, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.view_foreground, 14);
        sViewsWithIds.put(R.id.separator, 15);
        sViewsWithIds.put(R.id.space, 16);
        sViewsWithIds.put(R.id.firstLine, 17);
        sViewsWithIds.put(R.id.leadingSpace, 18);
        sViewsWithIds.put(R.id.walkStartTime, 19);
        sViewsWithIds.put(R.id.startTime, 20);
        sViewsWithIds.put(R.id.delayStatus, 21);
        sViewsWithIds.put(R.id.delayTime, 22);
        sViewsWithIds.put(R.id.trafficMessageStatus, 23);
        sViewsWithIds.put(R.id.tripCancelled, 24);
        sViewsWithIds.put(R.id.duration, 25);
        sViewsWithIds.put(R.id.endTime, 26);
        sViewsWithIds.put(R.id.walkEndTime, 27);
        sViewsWithIds.put(R.id.endSpace, 28);
        sViewsWithIds.put(R.id.legLayout, 29);
        sViewsWithIds.put(R.id.space2, 30);
        sViewsWithIds.put(R.id.trackWithoutDirection, 31);
        sViewsWithIds.put(R.id.space3, 32);
        sViewsWithIds.put(R.id.directionArrow, 33);
        sViewsWithIds.put(R.id.direction, 34);
        sViewsWithIds.put(R.id.track, 35);
        sViewsWithIds.put(R.id.trackChangeIcon, 36);
        sViewsWithIds.put(R.id.price, 37);
        sViewsWithIds.put(R.id.qrcode, 38);
        sViewsWithIds.put(R.id.sDaysR, 39);
        sViewsWithIds.put(R.id.sDaysI, 40);
    }

    public TripLegItemBinding(DataBindingComponent bindingComponent, View root, TextView daySeparator, AppCompatImageView delayStatus,
            TextView delayTime, TextView direction, AppCompatImageView directionArrow, TextView duration,
            TextView endTime, LegLayout legLayout, TextView price, ConstraintLayout progressContainer,
            View progressSeparator, Group purchaseGroup, AppCompatImageView purchaseIcon, TextView purchaseLabel,
            TextView daysText, Group saveTripGroup, TextView saveTripLabel, View separator, TextView startTime,
            TextView track, ImageView trackChangeIcon, TextView trackWithoutDirection,
            AppCompatImageView trafficMessageStatus, AppCompatImageView tripCancelled,
            ConstraintLayout viewBackground, ConstraintLayout viewForeground, TextView walkEndTime,
            TextView walkStartTime) {
        // The arguments go to the parent in the order they arrive, so the parameter order must
        // match TimetableLegBinding's constructor. Many parameters share a type, such as the
        // TextViews and the three ConstraintLayouts, so a swap would still compile but hand the
        // parent the wrong view.
        super(bindingComponent, root, daySeparator, delayStatus, delayTime, direction, directionArrow, duration,
                endTime, legLayout, price, progressContainer, progressSeparator, purchaseGroup, purchaseIcon,
                purchaseLabel, daysText, saveTripGroup, saveTripLabel, separator, startTime, track, trackChangeIcon,
                trackWithoutDirection, trafficMessageStatus, tripCancelled, viewBackground, viewForeground,
                walkEndTime, walkStartTime);
    }

    @Override
    public final void c() {
        // There is nothing to bind, so a pass only clears the bits. After it, i() returns false
        // until k() runs again.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Within this class, this is the only place bits appear, because n() and w() never
            // touch pendingFlags.
            pendingFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // With no observed fields, every change callback returns false and marks nothing dirty.
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Accepts every variable id and value without storing them, setting a bit or requesting a
        // pass, so setting a variable never changes a view here.
        return true;
    }
}
