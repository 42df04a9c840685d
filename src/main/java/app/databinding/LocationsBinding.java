/*
 * Declares the abstract binding for a list of locations. It holds the empty-state text, the
 * RecyclerView and the current LocationsViewModel, and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel;

public abstract class LocationsBinding extends ViewDataBinding {

    /**
     * Public and mutable; nothing in this class assigns it, so it stays null until some other code
     * sets it.
     */
    public LocationsViewModel mViewModel;
    public final TextView emptyText;
    public final RecyclerView locationsList;
    public abstract void setViewModel(LocationsViewModel ViewModel);

    public LocationsBinding(View root, TextView emptyText, DataBindingComponent bindingComponent,
        RecyclerView locationsList) {
        super(1, root, bindingComponent);
        this.emptyText = emptyText;
        this.locationsList = locationsList;
    }

    public static final int NO_ID = 0;

}
