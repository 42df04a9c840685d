/*
 * Holds the views of a timetable search screen with origin, via and destination inputs, a result
 * list inside a card and several icons, plus a TimetableViewModel slot. The static inflate method
 * creates the binding from the timetable_activity layout. setViewModel is left to a subclass, and
 * getViewModel returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel;

public abstract class TimetableSearchBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays null until a subclass's setViewModel or a caller assigns it, so getViewModel can
     * return null.
     */
    public TimetableViewModel mViewModel;

    public final AppCompatImageView clearIcon;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView travelTimeRefresh;

    public final AppCompatImageView helpIcon;

    public final ProgressBar progressBar;

    public final ConstraintLayout hidableFields;

    public final RecyclerView resultList;

    public final TextView emptyText;

    /**
     * The via pair is passed as the last two constructor parameters, while the origin and
     * destination pairs come earlier.
     */
    public final TextInputEditText viaTextInputEditText;

    public final TextInputLayout viaTextInputLayout;

    /**
     * A MaterialCardView despite the Layout suffix, and the only card in this binding.
     */
    public final MaterialCardView searchResultLayout;

    public final TextInputEditText destinationTextInputEditText;

    public final TextInputLayout destinationTextInputLayout;

    public final TextInputEditText originTextInputEditText;

    public final TextInputLayout originTextInputLayout;

    /**
     * The three edit texts, the three layouts and the four icons each share a type, so transposing
     * any two compiles and binds the wrong view. Follow this parameter order, which puts
     * hidableFields fourth rather than where it is declared.
     */
    public TimetableSearchBinding(final androidx.databinding.DataBindingComponent _bindingComponent, final View _root,
                                  final AppCompatImageView clearIcon, final TextInputEditText destinationTextInputEditText,
                                  final TextInputLayout destinationTextInputLayout, final ConstraintLayout hidableFields,
                                  final TextInputEditText originTextInputEditText, final TextInputLayout originTextInputLayout,
                                  final ProgressBar progressBar, final AppCompatImageView searchIcon,
                                  final AppCompatImageView helpIcon, final TextView emptyText,
                                  final AppCompatImageView travelTimeRefresh, final MaterialCardView searchResultLayout,
                                  final RecyclerView resultList, final TextInputEditText viaTextInputEditText,
                                  final TextInputLayout viaTextInputLayout) {
        super(13, _root, _bindingComponent);
        this.clearIcon = clearIcon;
        this.destinationTextInputEditText = destinationTextInputEditText;
        this.destinationTextInputLayout = destinationTextInputLayout;
        this.hidableFields = hidableFields;
        this.originTextInputEditText = originTextInputEditText;
        this.originTextInputLayout = originTextInputLayout;
        this.progressBar = progressBar;
        this.searchIcon = searchIcon;
        this.helpIcon = helpIcon;
        this.emptyText = emptyText;
        this.travelTimeRefresh = travelTimeRefresh;
        this.searchResultLayout = searchResultLayout;
        this.resultList = resultList;
        this.viaTextInputEditText = viaTextInputEditText;
        this.viaTextInputLayout = viaTextInputLayout;
    }

    public abstract void setViewModel(TimetableViewModel vm);

    public TimetableViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with a null parent and attachToParent false, so the returned root is in no view
     * hierarchy and the caller must add it. With no parent, the root element's layout attributes
     * produce no LayoutParams.
     */
    public static TimetableSearchBinding inflate(android.view.LayoutInflater inflater) {
        // The generic result is cast to TimetableSearchBinding on return, which throws
        // ClassCastException if the layout yields another binding class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.timetable_activity, null, false);
    }
}
