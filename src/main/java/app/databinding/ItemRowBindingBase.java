/*
 * Shared base for two kinds of row layout: both constructors fill the same four view fields.
 * Subclasses read the public item field, and CicoJourneyLegBinding casts it to its own view model
 * type.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import ch.mnc.zvv.oneapp.business.BaseViewModel;

public abstract class ItemRowBindingBase extends androidx.databinding.ViewDataBinding {
    public final View leftView;
    public final View rightView;
    public final TextView titleText;
    public final View trailingView;
    public BaseViewModel item;

    /**
     * Accepts plain Views for the side views and a TextView as trailingView, and passes 0 to the
     * superclass.
     */
    public ItemRowBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            View leftView, View rightView, TextView titleText, TextView trailingView) {
        super(0, _root, _bindingComponent);
        this.leftView = leftView;
        this.rightView = rightView;
        this.titleText = titleText;
        this.trailingView = trailingView;
    }

    /**
     * Here trailingView comes before titleText, the reverse of the first constructor, and the
     * first super argument is 3 rather than 0.
     */
    public ItemRowBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            SwitchCompat leftView, ProgressBar rightView, AppCompatImageView trailingView, TextView titleText) {
        super(3, _root, _bindingComponent);
        this.leftView = leftView;
        this.rightView = rightView;
        this.trailingView = trailingView;
        this.titleText = titleText;
    }
}
