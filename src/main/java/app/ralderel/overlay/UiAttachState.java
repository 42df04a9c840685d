/*
 * Records whether FloatingUiContainer is attached to a window; it starts DETACHED.
 */
package app.ralderel.overlay;

public enum UiAttachState {
  ATTACHED,
  DETACHED
}
