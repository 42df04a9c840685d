/*
 * Base for the profile screen's binding. The constructor passes 16, the root view and the binding
 * component to the superclass, then stores fourteen views of the inflated layout in final fields.
 * Subclasses implement setViewModel to attach a ProfileViewModel; nothing here reads or changes
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel;

public abstract class AbstractProfileBinding extends ViewDataBinding {

    /**
     * Arguments are bound by position, and many parameters share a type: six ConstraintLayouts and
     * six AppCompatImageViews. Swapping two of them still compiles but wires a field to the wrong
     * view.
     */
    public AbstractProfileBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
                                  AppCompatImageView imageOne,
                                  AppCompatImageButton backButton, ConstraintLayout containerTwo,
                                  AppCompatImageView imageTwo, ConstraintLayout containerThree,
                                  AppCompatImageView imageThree, ConstraintLayout containerFour,
                                  AppCompatImageView imageFour, ProgressBar loadingBar,
                                  ConstraintLayout containerFive, AppCompatImageView imageFive,
                                  ConstraintLayout containerSix, AppCompatImageView imageSix) {
        super(16, root, bindingComponent);

        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.backButton = backButton;
        this.containerTwo = containerTwo;
        this.imageTwo = imageTwo;
        this.containerThree = containerThree;
        this.imageThree = imageThree;
        this.containerFour = containerFour;
        this.imageFour = imageFour;
        this.loadingBar = loadingBar;
        this.containerFive = containerFive;
        this.imageFive = imageFive;
        this.containerSix = containerSix;
        this.imageSix = imageSix;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Public and not final, and the constructor leaves it null, so code reading it must allow null
     * until something assigns it.
     */
    public ProfileViewModel viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final ConstraintLayout containerTwo;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final ConstraintLayout containerThree;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final ConstraintLayout containerFour;
    @NonNull
    public final AppCompatImageView imageFour;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ConstraintLayout containerFive;
    @NonNull
    public final AppCompatImageView imageFive;
    @NonNull
    public final ConstraintLayout containerSix;
    @NonNull
    public final AppCompatImageView imageSix;


    /**
     * Abstract, so each concrete layout binding decides how the model is stored and how its views
     * follow it.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);
}
