/*
 * Binds the connection-history screen: the superclass holds the views and the connection model,
 * and this class adds the flag word and the rebind step. Setting the model marks bit 2 and
 * requests a rebind; a change in the watched item list arrives through n() as local field 0 and
 * marks bit 1. The rebind shows the empty text only while that list holds nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ConnectionsBinding;
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel;

/**
 * Views of the layout connections_history_fragment: the text shown while no connection was
 * searched, and the list of past connections.
 */
public class ConnectionsHistoryFragmentBinding extends ConnectionsBinding {
    /**
     * No view id is mapped here; the views reach the superclass constructor as arguments.
     */
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;
    public final TextView titleText;

    public ConnectionsHistoryFragmentBinding(View root, TextView titleText, DataBindingComponent bindingComponent,
                                             RecyclerView historyList) {
        super(root, titleText, bindingComponent, historyList);
        this.titleText = titleText;
    }

    @Override
    public void setConnection(ConnectionHistoryViewModel connection) {
        this.connection = connection;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 4L;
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
    public boolean w(int variableId, Object variable) {
        if (variable == null || variable instanceof ConnectionHistoryViewModel) {
            setConnection((ConnectionHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The empty text shows while the history holds no connection.
        final ConnectionHistoryViewModel model = connection;
        // A missing model gives no list, which the check below counts as empty.
        final LiveData<?> items = model != null ? model.getItems() : null;
        x(0, items);
        final Object value = items != null ? items.getValue() : null;
        // Anything that is not a List counts as empty, including a LiveData with no value yet:
        // null gives VISIBLE, a list of three items gives GONE.
        final boolean empty = !(value instanceof List) || ((List<?>) value).isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
