package app.ralderel.overlay;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import ch.mnc.zvv.oneapp.integration.R;

/**
 * One object serves two callback roles for one container; FloatingUiContainer builds separate
 * instances for the filter and the removal step (the loading-view role, which no caller uses, is in
 * LoadingOverlayActionsUnbuilt).
 */
public final class LoadingOverlayActions implements Consumer, Predicate {
  public final FloatingUiContainer view;

  public LoadingOverlayActions(FloatingUiContainer container) {
    view = container;
  }

  @Override
  public void accept(Object o) {
    // Detach the container from its current parent, if any.
    View view0 = view;
    // The argument is ignored. The parent is cast to ViewGroup, so any other ViewParent type
    // throws.
    if (view0.getParent() != null) {
      ((ViewGroup) view0.getParent()).removeView(view0);
    }
  }

  @Override
  public boolean test(Object o) {
    Activity activity = (Activity) o;
    View view0 = view;
    // Contexts are compared by identity; the container's own context is checked before any
    // ancestor's.
    if (view0.getContext() instanceof Activity && view0.getContext() == activity) return true;
    // Walk up the parents until one belongs to the given activity.
    View child = view0;
    ViewParent parent;
    do {
      parent = child.getParent();
      // A parent that is not a ViewGroup is the top of the hierarchy, so no match was found.
      if (!(parent instanceof ViewGroup)) {
        return false;
      }
      child = (View) child.getParent();
    } while (!(child.getContext() instanceof Activity)
        || child.getContext() != activity);
    return true;
  }
}
