/*
 * Abstract base of a data binding for a stop search list. It holds an empty-state TextView, a
 * MaterialProgressBar and a RecyclerView as public final fields, plus a HafasStopSearchViewModel
 * that subclasses store through setViewModel. The constructor only records the views and passes
 * the value 3, the root view and the component to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ProgressListBinding extends androidx.databinding.ViewDataBinding {
    public HafasStopSearchViewModel viewModel;

    public ProgressListBinding(androidx.databinding.DataBindingComponent component, View view, TextView emptyText, MaterialProgressBar progressBar, RecyclerView recyclerView) {
        super(3, view, component);

        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(HafasStopSearchViewModel viewModel);

    public final TextView emptyText;
    public final MaterialProgressBar progressBar;
    public final RecyclerView recyclerView;

    public static final int bindingVersion = 0;
}
