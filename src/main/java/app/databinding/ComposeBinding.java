/*
 * Gives typed access to the ComposeView of the activity_compose_with_navbar layout and a static
 * way to inflate that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.integration.R;

public abstract class ComposeBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public ComposeBinding(DataBindingComponent dataBindingComponent, View view,
      ComposeView composeView) {
    super(0, view, dataBindingComponent);
    this.composeView = composeView;
  }

  @NonNull
  public static ComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure DataBindingUtil is initialized first
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    // The result of j is cast without a check, so the binding produced for
    // activity_compose_with_navbar must be a ComposeBinding, or the cast throws
    // ClassCastException.
    return ((ComposeBinding) ViewDataBinding.j(inflater, R.layout.activity_compose_with_navbar, null, false, null));
  }
}
