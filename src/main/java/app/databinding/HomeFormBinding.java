/*
 * Abstract binding base for a search form. Its constructor stores the back, clear and action
 * icons, a fragment container, two text inputs with their layouts, and a title view in final
 * fields. setViewModel is left to a subclass. The public viewModel field is not assigned anywhere
 * in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class HomeFormBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The parameters named view and view1 end up in titleView and actionIcon. A caller must
     * therefore pass the TextView before the action icon, and each input before its layout.
     */
    public HomeFormBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppCompatImageView backIcon, FragmentContainerView fragmentContainer, TextInputEditText firstInput, TextInputLayout firstInputLayout, TextInputEditText secondInput, TextInputLayout secondInputLayout, AppCompatImageView clearIcon, TextView view, AppCompatImageView view1) {
        super(6, _root, _bindingComponent);
        this.backIcon = backIcon;
        this.fragmentContainer = fragmentContainer;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.clearIcon = clearIcon;
        this.titleView = view;
        this.actionIcon = view1;
    }

    public abstract void setViewModel(DepartureBoardSearchViewModel ViewModel);

    public final AppCompatImageView backIcon;

    public final FragmentContainerView fragmentContainer;

    public final TextInputEditText firstInput;

    public final TextInputLayout firstInputLayout;

    public final TextInputEditText secondInput;

    public final TextInputLayout secondInputLayout;

    public final AppCompatImageView clearIcon;

    public final TextView titleView;

    public final AppCompatImageView actionIcon;

    /**
     * Stays null until a subclass or a caller writes it, because this class never assigns it.
     */
    public DepartureBoardSearchViewModel viewModel;
}
