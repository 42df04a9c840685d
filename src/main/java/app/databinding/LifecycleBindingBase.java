/*
 * Abstract binding base with two constructors for layouts that share field names but not view
 * types. labelText and stateView are typed as View, so one constructor can store text views in
 * them and the other an image view and a constraint layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LifecycleBindingBase extends ViewDataBinding {

    public Object lifecycleOwner;

    public final TextView titleText;

    public final TextView descriptionText;

    public final View dividerView;

    public final View labelText;

    public final View stateView;

    public LifecycleBindingBase(final DataBindingComponent localFieldId, final View object, final TextView titleText, final TextView descriptionText, final View dividerView, final TextView labelText, final TextView stateView) {
        // The parameters named localFieldId and object carry the binding component and the root
        // view. No observable slots are reserved.
        super(0, object, localFieldId);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.stateView = stateView;
    }

    public LifecycleBindingBase(final DataBindingComponent _bindingComponent, final View _root, final TextView titleText, final AppCompatImageView labelText, final TextView descriptionText, final View dividerView, final ConstraintLayout stateView) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        // In this constructor labelText receives an AppCompatImageView, so callers must cast it
        // before using any text methods.
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
        this.stateView = stateView;
    }
}
