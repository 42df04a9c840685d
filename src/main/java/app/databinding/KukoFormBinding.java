/*
 * Holds the views of a form, a text input, four dropdowns, a progress bar and a submit button,
 * along with the KukoViewModel they show; subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.KukoViewModel;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class KukoFormBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a model; this base class holds it without reading it.
   */
  public KukoViewModel viewModel;

  public final TextInputEditText inputField;

  public final MaterialAutoCompleteTextView dropdownOne;

  public final MaterialAutoCompleteTextView dropdownTwo;

  public final MaterialAutoCompleteTextView dropdownThree;

  public final MaterialAutoCompleteTextView dropdownFour;

  public final MaterialProgressBar loadingBar;

  public final Button submitButton;

  /**
   * dropdownFour is the last parameter, after loadingBar and submitButton rather than next to the
   * other dropdowns, so callers must pass arguments in this order.
   */
  public KukoFormBinding(DataBindingComponent dataBindingComponent, View view,
      TextInputEditText inputField, MaterialAutoCompleteTextView dropdownOne,
      MaterialAutoCompleteTextView dropdownTwo, MaterialAutoCompleteTextView dropdownThree,
      MaterialProgressBar loadingBar, Button submitButton,
      MaterialAutoCompleteTextView dropdownFour) {
    super(4, view, dataBindingComponent);
    this.inputField = inputField;
    this.dropdownOne = dropdownOne;
    this.dropdownTwo = dropdownTwo;
    this.dropdownThree = dropdownThree;
    this.loadingBar = loadingBar;
    this.submitButton = submitButton;
    this.dropdownFour = dropdownFour;
  }

  public static final int NO_FLAGS = 0;

  /**
   * The annotation permits a null model.
   */
  public abstract void setViewModel(@Nullable KukoViewModel viewModel);
}
