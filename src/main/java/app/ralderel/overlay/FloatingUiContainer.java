package app.ralderel.overlay;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.i_2;

import ch.mnc.zvv.oneapp.integration.R;

import io.reactivex.rxjava3.internal.operators.observable.n_2;
import io.reactivex.rxjava3.internal.operators.observable.p_2;
import io.sentry.n4_2;

import util.ViewUtils;

/**
 * Container view inflated from {@code floating_ui_container}, holding a loading container and a UI
 * container.
 */
public final class FloatingUiContainer extends RelativeLayout implements FloatingUi, View.OnAttachStateChangeListener {

  public final RelativeLayout loadingContainer;
  public final RelativeLayout uiContainer;
  public UiAttachState uiState;
  public final io.reactivex.rxjava3.subjects.d_2 attachEvents;
  public final io.reactivex.rxjava3.subjects.b_2 visibilitySubject;
  public final io.reactivex.rxjava3.subjects.d_2 detachEvents;

  /** implements FloatingUi#getRalderelContainer */
  @Override
  public RelativeLayout getRalderelContainer() {
    return uiContainer;
  }

  /** Global layout listener registered while the view is attached to a window. */
  public final i_2 layoutListener;

  public final ka.b_2 disposables;

  /**
   * Builds the children, the attach listener and a subscription that removes this view from its
   * parent on a matching activity event.
   */
  public FloatingUiContainer(Application application) {
    super(application);
    this.attachEvents = new io.reactivex.rxjava3.subjects.d_2();
    // Seeded with FALSE so visibility reads before the first attach return false, not null.
    this.visibilitySubject = io.reactivex.rxjava3.subjects.b_2.o(Boolean.FALSE);
    this.detachEvents = new io.reactivex.rxjava3.subjects.d_2();
    this.disposables = new ka.b_2(0);
    this.uiState = UiAttachState.DETACHED;

    // inflate app view
    LayoutInflater.from(getContext()).inflate(R.layout.floating_ui_container, this);
    this.loadingContainer = findViewById(R.id.ui_loading_container);
    this.uiContainer = findViewById(R.id.ui_container);
    addOnAttachStateChangeListener(this);
    this.layoutListener = new i_2(this, 2);

    // Observe events on the main thread; events matching this view's activity detach it from its
    // parent.
    ja.d_2 events = com.ralderel.sdk.core.internal.utils.e_2.a.b.g(ia.b_2.a());
    n4_2 eventFunction = new n4_2(17);
    ja.d_2 typedEvents =
        new n_2(events, eventFunction, 1).a(com.ralderel.sdk.core.internal.utils.b_2.class);
    n4_2 activityFunction = new n4_2(18);
    LoadingOverlayActions activityFilter = new LoadingOverlayActions(this);
    LoadingOverlayActions removeFromParent = new LoadingOverlayActions(this);
    n4_2 errorConsumer = new n4_2(19);
    oa.a_2 onComplete = oa.b_2.c;
    io.reactivex.rxjava3.internal.observers.f_2 observer =
        new io.reactivex.rxjava3.internal.observers.f_2(removeFromParent, errorConsumer, onComplete);
    try {
      p_2 filterObserver = new p_2(observer, activityFilter, 0);
      try {
        // Events are mapped by activityFunction, kept only when activityFilter.test matches, then
        // handled by removeFromParent.accept.
        typedEvents.j(new p_2(filterObserver, activityFunction, 1));
      } catch (NullPointerException e) {
        throw e;
      } catch (Throwable e) {
        k9.b_2.X(e);
        qc.d_2.j(e);
        NullPointerException npe =
            new NullPointerException("Actually not, but can't throw other exceptions due to RS");
        npe.initCause(e);
        throw npe;
      }
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      k9.b_2.X(e);
      qc.d_2.j(e);
      NullPointerException npe =
          new NullPointerException("Actually not, but can't throw other exceptions due to RS");
      npe.initCause(e);
      throw npe;
    }
    // Reached only after a successful subscribe; the observer is tracked with the other
    // disposables.
    disposables.b(observer);
  }

  public final void updateVisibility(boolean visible) {
    // The local subject is updated first, then the shared e_2.c state.
    visibilitySubject.c(visible);
    com.ralderel.sdk.core.internal.utils.e_2.c.c(visible);
  }

  /**
   * Returns whether the UI is currently visible, basically returning the value of {@link
   * #visibilitySubject}.
   */
  public boolean getIsUiVisibleValue() {
    return (Boolean) visibilitySubject.p();
  }

  public View getMainView() {;
    return this;
  }

  public RelativeLayout getUiLoadingContainer () {
    return loadingContainer;
  }

  @Override
  public UiAttachState getUiState() {
    return uiState;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    boolean visible = ViewUtils.isEffectivelyVisible(this);
    // State is ATTACHED before visibility is pushed, so visibility subscribers reading getUiState
    // see the new state.
    uiState = UiAttachState.ATTACHED;
    updateVisibility(visible);
    attachEvents.c(true);
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    uiState = UiAttachState.DETACHED;
    // Visibility is forced to false on detach, whatever the view's own visibility.
    updateVisibility(false);
    attachEvents.c(false);
  }
}
