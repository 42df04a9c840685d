/*
 * Holds the views of a search screen bound to a StopSearchViewModel. The screen has a text input,
 * a progress bar, a result list and an empty-state text, each stored once as a final public field.
 * Applying the model is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class AddressSearchBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays null until a subclass or caller assigns it, because setViewModel is abstract and
     * nothing here writes the field.
     */
    public StopSearchViewModel mViewModel;

    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    public final TextView emptyText;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final MaterialProgressBar progressBar;

    public final RecyclerView resultList;

    public final TextView subtitleText;

    /**
     * The three TextViews arrive as title, subtitle, then empty text last, so swapping same-typed
     * arguments compiles but binds the wrong view.
     */
    public AddressSearchBinding(final androidx.databinding.DataBindingComponent _bindingComponent, final View _root,
                                final TextView titleText, final TextView subtitleText,
                                final MaterialProgressBar progressBar, final TextInputEditText inputField,
                                final TextInputLayout inputLayout, final RecyclerView resultList,
                                final ConstraintLayout rootLayout, final TextView emptyText) {
        super(5, _root, _bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.resultList = resultList;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(StopSearchViewModel vm);

    /**
     * Returns the field as stored, which may be null.
     */
    public StopSearchViewModel getViewModel() {
        return mViewModel;
    }
}
