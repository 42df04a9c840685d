/*
 * Abstract data-binding base for a form with two text inputs, three labels, a submit button, an
 * error text and a hint text. It keeps direct references to those views and a CicoJourneyViewModel
 * assigned through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class CicoBinding extends androidx.databinding.ViewDataBinding {
    public static final int INIT_MARKER;
    public final TextInputEditText firstInput;

    public final TextView firstLabel;
    public final Button submitButton;
    public final TextView errorText;

    public final TextInputEditText secondInput;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView hintText;
    /**
     * Starts null; the constructor does not set it.
     */
    public CicoJourneyViewModel viewModel;

    static {
        INIT_MARKER = 0;
    }

    /**
     * Parameters come in a different order from the fields: both inputs, then the three labels,
     * then button, error text and hint text. Swapped TextView arguments still compile, so callers
     * must follow this signature exactly.
     */
    public CicoBinding(androidx.databinding.DataBindingComponent androidxDatabindingBindingComponent, View decorView, TextInputEditText firstInput, TextInputEditText secondInput, TextView firstLabel, TextView secondLabel, TextView thirdLabel, Button submitButton2, TextView errorText2, TextView hintText2) {
        super(3, decorView, androidxDatabindingBindingComponent);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.submitButton = submitButton2;
        this.errorText = errorText2;
        this.hintText = hintText2;
    }

    public abstract void setViewModel(CicoJourneyViewModel cicoJourneyViewModel);
}
