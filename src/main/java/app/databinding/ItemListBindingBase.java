/*
 * Abstract binding base holding one RecyclerView and the StopNamesAndDistancesViewModel set
 * through the abstract setItems, which ItemListBinding implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopNamesAndDistancesViewModel;

public abstract class ItemListBindingBase extends ViewDataBinding {

    public static final int layoutId = 0;

    public StopNamesAndDistancesViewModel items;

    public final RecyclerView recyclerView;

    public ItemListBindingBase(final DataBindingComponent _bindingComponent, final View _root, final RecyclerView recyclerView) {
        // Reserves no observable slots, which matches ItemListBinding, whose n always returns
        // false.
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;
    }

    public abstract void setItems(final StopNamesAndDistancesViewModel items);
}
