/*
 * Binds the departure-board search form: the superclass holds the views and the view model, and
 * this class keeps the flag word and copies model values into the fields. Setting the model marks
 * bit 1; any change reported through n() marks bit 2, and setModel, k() each request a rebind. The
 * rebind passes the selected stop, the direction filter and, when it is an ObservableField, the
 * search text to y() as slots 0 to 2, then writes the stop name, the direction name and the label.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.HomeFormBinding;
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel;
import ch.mnc.zvv.oneapp.models.Stop;

/**
 * Views of the layout departure_board_search_activity: the stop field shows the selected stop,
 * the direction field the direction filter and the label the search time.
 */
public class DepartureBoardSearchActivityBinding extends HomeFormBinding {
    /**
     * No view id is mapped here; the views reach the superclass constructor as arguments.
     */
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final TextView labelText;

    /**
     * The untyped binding component is cast to DataBindingComponent on the way to super; a
     * non-null object of another type throws ClassCastException. The other views are reached
     * through the superclass, as firstInput and secondInput are in c().
     */
    public DepartureBoardSearchActivityBinding(Object bindingComponent, View root, AppCompatImageView firstIcon,
                                               FragmentContainerView fragmentContainer, TextInputEditText firstInput,
                                               TextInputLayout firstInputLayout, TextInputEditText secondInput,
                                               TextInputLayout secondInputLayout, AppCompatImageView secondIcon,
                                               TextView labelText, AppCompatImageView thirdIcon) {
        super((androidx.databinding.DataBindingComponent) bindingComponent, root, firstIcon, fragmentContainer,
                firstInput, firstInputLayout, secondInput, secondInputLayout, secondIcon, labelText, thirdIcon);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.labelText = labelText;
    }

    @Override
    public void setViewModel(DepartureBoardSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean w(int variableId, Object variable) {
        if (variable == null || variable instanceof DepartureBoardSearchViewModel) {
            setViewModel((DepartureBoardSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 1L;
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
    protected boolean n(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        final DepartureBoardSearchViewModel model = viewModel;
        if (model == null) {
            return;
        }
        // getSelectedStop() and getDepartureFilter() are used here and below without a null check,
        // so neither may return null while a model is set.
        y(0, model.getSelectedStop());
        y(1, model.getDepartureFilter());
        final Object label = model.getSearchText();
        // The label is written only when getSearchText() returns an ObservableField; for any other
        // type labelText keeps its current text.
        if (label instanceof ObservableField) {
            y(2, (ObservableField<?>) label);
            labelText.setText(String.valueOf(((ObservableField<?>) label).get()));
        }
        // A null stop clears the stop field.
        final Stop stop = model.getSelectedStop().get();
        firstInput.setText(stop != null ? stop.getName() : null);
        // The filter is read as Object: only a Stop yields a name, so any other value, or none,
        // empties the direction field.
        final Object direction = model.getDepartureFilter().get();
        secondInput.setText(direction instanceof Stop ? ((Stop) direction).getName() : null);
    }
}
