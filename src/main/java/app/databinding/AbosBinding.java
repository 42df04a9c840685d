/*
 * Holds typed references to the views of the abo options screen (a title, two radio groups with
 * four option buttons, texts, an icon, a confirm button and a close button) and a slot for its
 * purchase view model. The constructor stores each view once. Subclasses implement
 * setAbosViewModel, and inflate builds an instance from the abo_options_activity layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbosBinding extends ViewDataBinding {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public AbosBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView titleText, final RadioGroup optionsGroup, final TextView descriptionText, final Button confirmButton, final RadioButton firstOptionButton, final AppCompatImageView iconView, final RadioButton secondOptionButton, final RadioGroup secondOptionGroup, final RadioButton thirdOptionButton, final TextView thirdOptionText, final RadioButton fourthOptionButton, final TextView fourthOptionText, final AppCompatImageButton closeButton, final TextView footerText) {
        super(bindingComponent, root, 8);
        this.titleText = titleText;
        this.optionsGroup = optionsGroup;
        this.descriptionText = descriptionText;
        this.confirmButton = confirmButton;
        this.firstOptionButton = firstOptionButton;
        this.iconView = iconView;
        this.secondOptionButton = secondOptionButton;
        this.secondOptionGroup = secondOptionGroup;
        this.thirdOptionButton = thirdOptionButton;
        this.thirdOptionText = thirdOptionText;
        this.fourthOptionButton = fourthOptionButton;
        this.fourthOptionText = fourthOptionText;
        this.closeButton = closeButton;
        this.footerText = footerText;
    }

    /**
     * The constructor does not set this public field, so it stays null until a subclass's
     * setAbosViewModel or another caller assigns it.
     */
    public ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel viewModel;

    /**
     * This setter is abstract, so whether the model reaches the viewModel field or any view
     * depends on the implementing subclass.
     */
    public abstract void setAbosViewModel(ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel abosPurchaseViewModel);

    // Views
    public final TextView titleText;
    public final RadioGroup optionsGroup;
    public final TextView descriptionText;
    public final Button confirmButton;
    public final RadioButton firstOptionButton;
    public final AppCompatImageView iconView;
    public final RadioButton secondOptionButton;
    public final RadioGroup secondOptionGroup;
    public final RadioButton thirdOptionButton;
    public final TextView thirdOptionText;
    public final RadioButton fourthOptionButton;
    public final TextView fourthOptionText;
    public final AppCompatImageButton closeButton;
    public final TextView footerText;

    /** Inflates abo_options_activity, whose binding the mapper builds. */
    public static AbosBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached and without parent
        // layout params, so the caller must add the binding's root to a container itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.abo_options_activity, null, false);
    }
}
