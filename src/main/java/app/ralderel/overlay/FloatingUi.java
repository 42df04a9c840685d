package app.ralderel.overlay;

import android.view.ViewGroup;

public interface FloatingUi {

  /** The container the UI is rendered into. */
  ViewGroup getRalderelContainer();

  /**
   * FloatingUiContainer sets this from its window attach and detach callbacks.
   */
  UiAttachState getUiState();

  /** Shorthand for the current value of the UI visibility state. */
  boolean getIsUiVisibleValue();
}
