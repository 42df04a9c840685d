/*
 * Abstract binding base for a countdown layout that stores two buttons and the CountdownViewModel
 * that CicoProgressBinding binds; setViewModel is left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.cico.CountdownViewModel;

public abstract class CicoBindingBase extends ViewDataBinding {

    public static final int layoutId = 0;

    public CountdownViewModel viewModel;

    public final Button primaryButton;

    public final Button secondaryButton;

    public CicoBindingBase(final DataBindingComponent _bindingComponent, final View _root, final Button primaryButton, final Button secondaryButton) {
        // Reserves two observable slots, matching slot ids 0 and 1, which CicoProgressBinding
        // registers for stateHolder and secondsLeft.
        super(2, _root, _bindingComponent);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(final CountdownViewModel viewModel);
}
