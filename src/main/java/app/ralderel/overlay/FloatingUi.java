package app.ralderel.overlay;

import android.view.ViewGroup;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function1;

public interface FloatingUi {

  /** The container the UI is rendered into. */
  ViewGroup getRalderelContainer();

  /**
   * FloatingUiContainer sets this from its window attach and detach callbacks.
   */
  UiAttachState getUiState();

  /** Shorthand for the current value of the UI visibility state. */
  boolean getIsUiVisibleValue();

  /** Emits the UI's visibility each time it is set. */
  Observable<Boolean> getUiVisibleChanges();

  /** Requests for whether the SDK's web view shows; each is answered by calling its function. */
  Observable<Function1<Boolean, Object>> getUiRequests();
}
