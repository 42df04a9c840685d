/*
 * Base binding for a list shown in a RecyclerView with a text view for the empty case, plus a
 * connection history view model that subclasses bind through setConnection.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel;

public abstract class ConnectionsBinding extends ViewDataBinding {
  public final TextView emptyText;
  public final RecyclerView recyclerView;
  public ConnectionHistoryViewModel connection;

  /**
   * Unlike its sibling bindings, root comes before bindingComponent here, so callers must keep
   * this argument order; one observable-field slot is reserved.
   */
  public ConnectionsBinding(View root, TextView emptyText, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
    super(bindingComponent, root, 1
    );
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  public abstract void setConnection( ConnectionHistoryViewModel connection);

  public static final int defaultId = 0;
}
