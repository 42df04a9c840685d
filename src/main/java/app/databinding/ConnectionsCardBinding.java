/*
 * Keeps the empty-text view's visibility in step with connection.connections, a LiveData read as a
 * Boolean. Three events mark work in dirtyFlags: n() when that LiveData reports a change,
 * setConnection() when the view model is replaced, and k() when a full refresh is asked for. c()
 * takes and clears the flags under the lock, re-reads the value and sets the visibility if any of
 * those bits was set. i() reports whether such a pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ConnectionsCardBinding extends ConnectionsBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.searchCard, 2);
        viewIds.put(R.id.connections, 3);
    }

    /**
     * Pending-update bits: 0x1 connections value changed, 0x2 connection replaced, 0x4 full
     * refresh from k(). Each method in this class touches it only inside synchronized(this).
     */
    public long dirtyFlags;

    public ConnectionsCardBinding(View root, TextView emptyText, DataBindingComponent component, RecyclerView connections) {
        super(root, emptyText, component, connections);
    }

    // field id 0 stands for any property change of the observed field
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Only local field 0 is handled, which is the LiveData that c() hands to x(0, ...). Any
        // other id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeConnectionConnections((LiveData) object, fieldId);
        }

        return false;
    }

    private boolean onChangeConnectionConnections(LiveData model, int fieldId) {
        // Sets bit 0x1 so the next c() re-reads the value. Other field ids leave the flags alone
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Variable id 6 is the only one accepted, and the cast throws ClassCastException for an
        // object of another type. Returning false for other ids tells the caller nothing was set.
        if (6 == variableId) {
            setConnection((ConnectionHistoryViewModel) variable);
            return true;
        }

        return false;
    }

    @Override
    public final void setConnection(ConnectionHistoryViewModel connection) {
        // The field is written before the bit is set and before the property-6 notice, so
        // listeners and the next c() read the new model.
        this.connection = connection;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;

        synchronized (this) {
            // Copying and clearing in one locked step means a change that lands while c() runs
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ConnectionHistoryViewModel connection = this.connection;
        Boolean b = null;
        LiveData connectionsList = null;
        // 0 is View.VISIBLE, which is kept when the value unboxes to true.
        int emptyText_visibility = 0;

        // 0x7 covers all three bits, so any change or refresh recomputes the visibility.
        if ((dirtyFlags & 0x7) != 0) {
            if (connection != null) {
                // read connection.connections
                connectionsList = connection.connections;
            }

            x(0, connectionsList);

            if (connectionsList != null) {
                // read connection.connections.value
                b = ((Boolean) connectionsList.getValue());
            }

            // visible only while connection.connections.value is true
            boolean app = ViewDataBinding.safeUnbox(b);
            if ((dirtyFlags & 0x7) != 0) {
                if (app) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!app) {
                // 8 is View.GONE. Example: a null connection leaves b null, safeUnbox gives false,
                // and the empty text is hidden.
                emptyText_visibility = 8;
            }
        }

        if ((dirtyFlags & 0x7) != 0) {
            this.emptyText.setVisibility(emptyText_visibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. Because 0x4 lies inside 0x7,
            // the next c() still refreshes everything.
            this.dirtyFlags = 0x4L;
        }

        p();
    }
}
