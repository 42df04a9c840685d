/*
 * Holds a progress bar and a web view along with the WebPageViewModel they show; subclasses
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.WebPageViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a model.
   */
  public WebPageViewModel viewModel;

  public final ProgressBar progressBar;

  public WebViewBinding(DataBindingComponent dataBindingComponent, View view,
      ProgressBar progressBar, WebView webView) {
    super(0, view, dataBindingComponent);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static final int NO_FLAGS = 0;

  public abstract void setViewModel(@Nullable WebPageViewModel viewModel);

  /**
   * Declared after the constructor, but still assigned exactly once there, as a final field must
   * be.
   */
  public final WebView webView;
}
