package app.ralderel.overlay;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import android.view.ViewTreeObserver;

import ch.mnc.zvv.oneapp.integration.R;
import com.ralderel.sdk.core.internal.utils.ActivityDestroyedEvent;
import com.ralderel.sdk.core.internal.utils.GlobalState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.jvm.functions.Function1;

import app.util2.AppHelpers;

/**
 * Container view inflated from {@code floating_ui_container}, holding a loading container and a UI
 * container.
 */
public final class FloatingUiContainer extends RelativeLayout implements FloatingUi, View.OnAttachStateChangeListener {

  public final RelativeLayout loadingContainer;
  public final RelativeLayout uiContainer;
  public UiAttachState uiState;
  public final PublishSubject<Boolean> attachEvents;
  public final BehaviorSubject<Boolean> visibilitySubject;
  public final PublishSubject<Boolean> detachEvents;

  /** implements FloatingUi#getRalderelContainer */
  @Override
  public RelativeLayout getRalderelContainer() {
    return uiContainer;
  }

  /** Global layout listener registered while the view is attached to a window. */
  public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  public final CompositeDisposable disposables;

  /** The requests that getUiRequests hands to the web view controller. */
  public final PublishSubject<Function1<Boolean, Object>> uiRequestSubject = PublishSubject.create();

  /**
   * Builds the children, the attach listener and a subscription that removes this view from its
   * parent on a matching activity event.
   */
  public FloatingUiContainer(Application application) {
    super(application);
    this.attachEvents = PublishSubject.create();
    // Seeded with FALSE so visibility reads before the first attach return false, not null.
    this.visibilitySubject = BehaviorSubject.createDefault(Boolean.FALSE);
    this.detachEvents = PublishSubject.create();
    this.disposables = new CompositeDisposable();
    this.uiState = UiAttachState.DETACHED;

    // inflate app view
    LayoutInflater.from(getContext()).inflate(R.layout.floating_ui_container, this);
    this.loadingContainer = findViewById(R.id.ui_loading_container);
    this.uiContainer = findViewById(R.id.ui_container);
    addOnAttachStateChangeListener(this);
    // A layout pass can hide or show an ancestor, so the effective visibility is checked again.
    this.layoutListener = () -> {
      boolean visible = AppHelpers.isEffectivelyVisible(this);
      if (visible != getIsUiVisibleValue()) {
        updateVisibility(visible);
      }
    };

    // Observe events on the main thread; events matching this view's activity detach it from its
    // parent.
    Observable events = GlobalState.applicationStateProvider.lifecycleSubject.observeOn(AndroidSchedulers.mainThread());
    io.reactivex.rxjava3.functions.Predicate eventFunction = event -> event instanceof ActivityDestroyedEvent;
    Observable typedEvents =
        events.filter(eventFunction).cast(ActivityDestroyedEvent.class);
    io.reactivex.rxjava3.functions.Function activityFunction = event -> ((ActivityDestroyedEvent) event).activity;
    LoadingOverlayActions activityFilter = new LoadingOverlayActions(this);
    LoadingOverlayActions removeFromParent = new LoadingOverlayActions(this);
    io.reactivex.rxjava3.functions.Consumer errorConsumer = error -> timber.log.Timber.e((Throwable) error);
    // Events are mapped by activityFunction, kept only when activityFilter.test matches, then
    // handled by removeFromParent.accept.
    Disposable observer =
        typedEvents.map(activityFunction).filter(activityFilter).subscribe(removeFromParent, errorConsumer);
    // Reached only after a successful subscribe; the observer is tracked with the other
    // disposables.
    disposables.add(observer);
  }

  public final void updateVisibility(boolean visible) {
    // The local subject is updated first, then the shared GlobalState state.
    visibilitySubject.onNext(visible);
    GlobalState.stateSubject.onNext(visible);
  }

  /**
   * Returns whether the UI is currently visible, basically returning the value of {@link
   * #visibilitySubject}.
   */
  public boolean getIsUiVisibleValue() {
    return visibilitySubject.getValue();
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
  public Observable<Boolean> getUiVisibleChanges() {
    return visibilitySubject.hide();
  }

  @Override
  public Observable<Function1<Boolean, Object>> getUiRequests() {
    return uiRequestSubject.hide();
  }

  @Override
  public final void onViewAttachedToWindow(View v) {
    getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    boolean visible = AppHelpers.isEffectivelyVisible(this);
    // State is ATTACHED before visibility is pushed, so visibility subscribers reading getUiState
    // see the new state.
    uiState = UiAttachState.ATTACHED;
    updateVisibility(visible);
    attachEvents.onNext(true);
  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    uiState = UiAttachState.DETACHED;
    // Visibility is forced to false on detach, whatever the view's own visibility.
    updateVisibility(false);
    attachEvents.onNext(false);
  }
}
