/*
 * Abstract binding for a list layout that exposes one RecyclerView as a fixed reference and holds
 * a CicoStartViewModel in draft; a concrete subclass implements setDraft to carry the model into
 * the views.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.cico.CicoStartViewModel;

public abstract class CicoListBinding extends androidx.databinding.ViewDataBinding {
    public static final int modelIndex = 0;
    public CicoStartViewModel draft;
    public final RecyclerView recyclerView;
    
    public CicoListBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final RecyclerView recyclerView) {
        super(1, view, dataBindingComponent);
        this.recyclerView = recyclerView;
    }

    public abstract void setDraft(final CicoStartViewModel draft);
}
