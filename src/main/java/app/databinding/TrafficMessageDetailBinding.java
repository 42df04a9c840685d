/*
 * Binds a traffic message detail screen to a TrafficMessageViewModel. setViewModel marks bit 1 and
 * k() marks bit 2. c() snapshots and clears the bits under the lock and, if either is set, copies
 * date range, heading and message text into the text views and inflates transport and link items
 * into their layouts. n() returns false, so nothing watches fields inside the view model; changes
 * there show only after a new setViewModel or k().
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import java.util.ArrayList;

public final class TrafficMessageDetailBinding extends TrafficBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public final LinearLayout transportLayout;
    public final LinearLayout linkLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the action bar and header ids to slots 6 and 7 of the 8-slot view array; the
        // constructor reads slots 0 to 5 directly.
        sparseIntArray.put(R.id.fake_actionbar, 6);
        sViewsWithIds.put(R.id.header, 7);
    }

    public TrafficMessageDetailBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 8, null, sViewsWithIds));
    }

    private TrafficMessageDetailBinding(View view, Object[] iArray) {
        super(null, view, (TextView) iArray[1], (TextView) iArray[2], (TextView) iArray[4]);
        // Every bit is set here, but k() at the end of the constructor replaces them with the
        // full-rebind bit 2.
        mDirtyFlags = -1;
        dateRangeView.setTag(null);
        headView.setTag(null);
        ((CoordinatorLayout) iArray[0]).setTag(null);
        (transportLayout = (LinearLayout) iArray[3]).setTag(null);
        (linkLayout = (LinearLayout) iArray[5]).setTag(null);
        messageView.setTag(null);
        v(view);
        k();
    }

    @Override
    public final void c() {
        long j;
        ArrayList list;
        long j2;
        ArrayList list2;
        SpannableStringBuilder spannableStringBuilder;
        Spanned spanned;
        int i;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TrafficMessageViewModel trafficMessageViewModel = this.viewModel;
        SpannableStringBuilder spannableStringBuilder2 = null;
        // Mask 3 covers both bits, so a new view model and a full rebind lead to the same complete
        // update.
        if ((j2 & 3) != 0) {
            if (trafficMessageViewModel != null) {
                TrafficMessage trafficMessage = trafficMessageViewModel.message;
                // urlLinks and transportItems are cast to ArrayList, so the view model must hold
                // ArrayList instances or null; any other List type throws ClassCastException here.
                ArrayList list3 = (ArrayList) trafficMessageViewModel.urlLinks;
                list2 = (ArrayList) trafficMessageViewModel.transportItems;
                spannableStringBuilder = trafficMessageViewModel.headText;
                spannableStringBuilder2 = trafficMessageViewModel.dateRangeText;
                // The message body is built from HTML by getTextFromHtml; a null message clears
                // the message view.
                spanned = trafficMessage != null ? trafficMessage.getTextFromHtml() : null;
                list = list3;
            } else {
                // With a null view model every value stays null, so the texts are cleared, both
                // layouts receive null lists and the link layout is hidden.
                spanned = null;
                spannableStringBuilder = null;
                list = null;
                list2 = null;
            }
            boolean totalSize = list == null ? true : false;
            if ((j2 & 3) != 0) {
                j2 |= totalSize ? 8 : 4;
            }
            // The link area is hidden only when urlLinks is null; an empty list
            // leaves it visible. The transport area is never hidden here.
            i = totalSize ? View.GONE : View.VISIBLE;
            j = 3;
        } else {
            spannableStringBuilder = null;
            spanned = null;
            list = null;
            list2 = null;
            i = 0;
            j = 3;
        }
        if ((j & j2) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateRangeView, spannableStringBuilder2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headView, spannableStringBuilder);
            DataBindingAdaptersKt.inflateItems(this.transportLayout, list2, R.layout.traffic_message_detail_transport_item);
            this.linkLayout.setVisibility(i);
            DataBindingAdaptersKt.inflateItems(this.linkLayout, list, R.layout.traffic_message_detail_link_item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, spanned);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit, and it replaces any pending bit.
            this.mDirtyFlags = 2;
        }
        p();
    }

    @Override
    public final boolean n(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(TrafficMessageViewModel trafficMessageViewModel) {
        this.viewModel = trafficMessageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 6 is the id that w() routes back to this setter.
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final boolean w(int i, Object obj) {
        // Only variable id 6 is taken; the value must be a TrafficMessageViewModel or null, or the
        // cast throws.
        if (6 != i) {
            return false;
        }
        setViewModel((TrafficMessageViewModel) obj);
        return true;
    }
}
