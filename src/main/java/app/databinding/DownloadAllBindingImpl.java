/*
 * Binds the download-all layout, which has no variables. c() only clears the pending bits, k()
 * sets one bit, n() reports no field change, and w() returns true for any variable id without
 * storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.integration.R;

public final class DownloadAllBindingImpl extends DownloadAllBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloadAll, 1);
    }

    public long dirtyFlags;

    public DownloadAllBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView downloadAllText) {
        super(bindingComponent, root, downloadAllText);
    }

    @Override
    public final void c() {
        synchronized (this) {
            // Since no view receives a value, clearing the bits is the whole update. Afterwards
            // i() returns false until k() runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        super.p();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean w(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
