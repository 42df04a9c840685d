/*
 * Abstract data-binding holder for a feedback form, with final references to two text inputs, an
 * input layout, a description text and a submit button, plus a nullable view model that is
 * supplied through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InteractionCenterFeedbackBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Annotated nullable, so the binding can exist before any view model is supplied.
   */
  @Nullable public InteractionCenterFeedbackViewModel viewModel;

  @NonNull public final TextInputEditText firstEditText;

  @NonNull public final TextInputEditText secondEditText;

  @NonNull public final TextInputLayout inputLayout;

  @NonNull public final TextView descriptionText;

  @NonNull public final Button submitButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public InteractionCenterFeedbackBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextInputEditText firstEditText, TextInputEditText secondEditText,
      TextInputLayout inputLayout, TextView descriptionText, Button submitButton) {
    // The base constructor gets the constant 4 along with the root view and component; the five
    // view fields are final, so this is the only place they are set, and their annotations require
    // non-null views.
    super(4, _root, _bindingComponent);
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.inputLayout = inputLayout;
    this.descriptionText = descriptionText;
    this.submitButton = submitButton;
  }

  /**
   * Left to subclasses; the parameter is nullable, so null is an allowed argument.
   */
  public abstract void setViewModel(@Nullable InteractionCenterFeedbackViewModel viewModel);
}
