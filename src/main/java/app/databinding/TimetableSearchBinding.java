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

/**
 * Holds the views of the timetable search screen, including three
 * TextInputEditText/TextInputLayout pairs named search, route and date.
 */
public abstract class TimetableSearchBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public TimetableViewModel mViewModel;

    public final AppCompatImageView backButton;

    public final AppCompatImageView clearIcon;

    public final AppCompatImageView helpIcon;

    public final AppCompatImageView searchIcon;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final RecyclerView resultList;

    public final TextView emptyText;

    public final TextInputEditText dateInput;

    public final TextInputLayout dateLayout;

    public final MaterialCardView resultCard;

    public final TextInputEditText searchInput;

    public final TextInputLayout searchLayout;

    public final TextInputEditText routeInput;

    public final TextInputLayout routeLayout;

    /**
     * The three edit texts, the three layouts and the four icons each share a type, so transposing
     * any two compiles and binds the wrong view. Follow this parameter order, which puts
     * rootLayout fourth rather than where it is declared.
     */
    public TimetableSearchBinding(final androidx.databinding.DataBindingComponent _bindingComponent, final View _root,
                                  final AppCompatImageView backButton, final TextInputEditText searchInput,
                                  final TextInputLayout searchLayout, final ConstraintLayout rootLayout,
                                  final TextInputEditText routeInput, final TextInputLayout routeLayout,
                                  final ProgressBar progressBar, final AppCompatImageView clearIcon,
                                  final AppCompatImageView searchIcon, final TextView emptyText,
                                  final AppCompatImageView helpIcon, final MaterialCardView resultCard,
                                  final RecyclerView resultList, final TextInputEditText dateInput,
                                  final TextInputLayout dateLayout) {
        super(13, _root, _bindingComponent);
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.rootLayout = rootLayout;
        this.routeInput = routeInput;
        this.routeLayout = routeLayout;
        this.progressBar = progressBar;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.emptyText = emptyText;
        this.helpIcon = helpIcon;
        this.resultCard = resultCard;
        this.resultList = resultList;
        this.dateInput = dateInput;
        this.dateLayout = dateLayout;
    }

    /**
     * Subclasses implement this. This class only declares mViewModel and never assigns it.
     */
    public abstract void setViewModel(TimetableViewModel vm);
}
