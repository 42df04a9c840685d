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

import androidx.core.view.f1_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import ch.mnc.zvv.oneapp.integration.R;

/** The BiFunction role of LoadingOverlayActions (shows the loading view), which no caller uses (left out of the build). */
final class LoadingOverlayActionsUnbuilt implements BiFunction {
  public final FloatingUiContainer view;

  public LoadingOverlayActionsUnbuilt(FloatingUiContainer container) {
    view = container;
  }

  @Override
  public Object apply(Object o, Object o2) {
    Boolean isLoading = (Boolean) o;
    ca.a_2 platformManager = (ca.a_2) o2;
    // Unboxing a null flag throws; false skips all setup and only returns the result below.
    if (isLoading) {
      RelativeLayout uiLoadingContainer = view.getUiLoadingContainer();
      uiLoadingContainer.setVisibility(View.VISIBLE);
      uiLoadingContainer.setAlpha(1.0f);
      Context context = uiLoadingContainer.getContext();
      ((com.ralderel.sdk.core.internal.ui.utils.c_2) platformManager).getClass();
      // Inflated without a root, so the layout's own params are dropped; addView below supplies
      // them.
      View loadingView =
          ((LayoutInflater) context.getSystemService("layout_inflater"))
              .inflate(R.layout.loading_view, null);
      loadingView.setBackgroundColor(com.ralderel.sdk.core.internal.ui.utils.c_2.c);
      TextView loadingText = (TextView) loadingView.findViewById(R.id.loadingUiText);
      String text = com.ralderel.sdk.core.internal.ui.utils.c_2.a;
      if (text != null) {
        loadingText.setText(text);
      }
      TextView loadingMessage = (TextView) loadingView.findViewById(R.id.loadingUiMessage);
      String message = com.ralderel.sdk.core.internal.ui.utils.c_2.b;
      if (message != null) {
        loadingMessage.setText(message);
      }
      View bubble1 = loadingView.findViewById(R.id.bubble1);
      GradientDrawable bubble1Background = (GradientDrawable) bubble1.getBackground();
      bubble1Background.setColor(com.ralderel.sdk.core.internal.ui.utils.c_2.d);
      // Unit 1 is dip: 4 dp becomes 8 px at density 2.0, truncated to int.
      bubble1Background.setStroke(
          (int) TypedValue.applyDimension(1, 4.0F, bubble1.getResources().getDisplayMetrics()),
          com.ralderel.sdk.core.internal.ui.utils.c_2.d);
      View bubble2 = loadingView.findViewById(R.id.bubble2);
      GradientDrawable bubble2Background = (GradientDrawable) bubble2.getBackground();
      bubble2Background.setColor(com.ralderel.sdk.core.internal.ui.utils.c_2.d);
      bubble2Background.setStroke(
          (int) TypedValue.applyDimension(1, 4.0F, bubble1.getResources().getDisplayMetrics()),
          com.ralderel.sdk.core.internal.ui.utils.c_2.d);
      View bubble3 = loadingView.findViewById(R.id.bubble3);
      GradientDrawable bubble3Background = (GradientDrawable) bubble3.getBackground();
      bubble3Background.setColor(com.ralderel.sdk.core.internal.ui.utils.c_2.d);
      bubble3Background.setStroke(
          (int) TypedValue.applyDimension(1, 4.0F, bubble1.getResources().getDisplayMetrics()),
          com.ralderel.sdk.core.internal.ui.utils.c_2.d);
      AnimatorSet animatorSet = new AnimatorSet();
      // Offsets 0, 200 and 400 stagger the three bubbles in equal steps.
      animatorSet.playTogether(
          com.ralderel.sdk.core.internal.ui.utils.c_2.a(bubble1, 0L),
          com.ralderel.sdk.core.internal.ui.utils.c_2.a(bubble2, 200L),
          com.ralderel.sdk.core.internal.ui.utils.c_2.a(bubble3, 400L));
      animatorSet.addListener(new f1_2(loadingView, animatorSet));
      animatorSet.start();
      // -1 is MATCH_PARENT, so the loading view fills the container both ways.
      uiLoadingContainer.addView(
          loadingView, new ViewGroup.LayoutParams(-1, -1));
    }
    return Observable.just(0);
  }
}
