/*
 * Binds one title string to a layout made of several root views. The constructor collects the
 * container and the title view from all roots, tags each root with this binding and calls k.
 * setTitle, also reached through w with id 3, stores the string and sets bit 0x1. c copies the
 * title into titleView when bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.integration.R;

public final class SectionTitleBinding extends androidx.databinding.ViewDataBinding {

    public String title;
    public final LinearLayout container;
    public long mDirtyFlags;
    public final TextView titleView;

    public SectionTitleBinding(View[] viewArr) {
        this(viewArr, mapViews(viewArr));
    }

    // Takes the views found once by the layout scan
    private SectionTitleBinding(View[] viewArr, Object[] mapBindings) {
        // An empty viewArr throws ArrayIndexOutOfBoundsException here; only the first root is
        // passed to the superclass.
        super(0, viewArr[0], null);
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        this.container = linearLayout;
        this.mDirtyFlags = -1L;
        TextView textView = (TextView) mapBindings[1];
        this.titleView = textView;
        textView.setTag(null);
        linearLayout.setTag(null);

        // Every root carries this binding under R.id.dataBinding, not only the first.
        for (View view : viewArr) {
            view.setTag(R.id.dataBinding, this);
        }

        k();
    }

    private static Object[] mapViews(View[] viewArr) {
        // Slot 0 receives the LinearLayout and slot 1 the TextView; every root is passed to l with
        // this one shared array.
        Object[] mapBindings = new Object[2];
        for (int i = 0; i < viewArr.length; i++) {
            androidx.databinding.ViewDataBinding.l(viewArr[i], mapBindings, null, null, true);
        }
        return mapBindings;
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
            // c tests 0x2 together with 0x1, so a full refresh writes the title even if setTitle
            // was never called, passing null.
            this.mDirtyFlags = 2L;
        }
        p();
    }

    @Override
    public final boolean n(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean w(int i, Object obj) {
        if (3 == i) {
            setTitle((String) obj);
            return true;
        }
        return false;
    }

    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        p();
    }

    @Override
    public final void c() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = this.title;
        if ((j & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str);
        }
    }
}
