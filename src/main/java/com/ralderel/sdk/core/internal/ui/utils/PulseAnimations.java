/*
 * Builds a pulse on a view whose background is a GradientDrawable: the view shrinks while keeping
 * the accent color, then grows back as that color fades to transparent. playPulse returns an
 * unstarted AnimatorSet with a PulseAnimatorListener attached.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.compose.PulseHost;

public final class PulseAnimations implements PulseHost {
    public static int pulseColor;
    public static int accentColor;
    public static String lastTag;
    public static String lastLabel;

    static {
        pulseColor = Color.parseColor("#edeef1");
        accentColor = Color.parseColor("#f8781a");
    }

    public static AnimatorSet playPulse(View view, long delay) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        // The cast throws ClassCastException if the background is any other drawable type.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        // The accent color with alpha 0, which is the transparent end of the fade.
        int argb = Color.argb(0, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        // Timeline for a delay d: colorHold covers 0 to d; shrink and colorPulse cover d to
        // d+1000, scaling from 0.9 to 0.5; grow and colorFade cover d+1500 to d+2500; pause ends
        // at d+3000. For example, a delay of 200 ends the set at 3200 ms.
        ObjectAnimator shrink = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.5f), PropertyValuesHolder.ofFloat("scaleY", 0.5f)).setDuration(1000L);
        ObjectAnimator colorHold = ObjectAnimator.ofObject(gradientDrawable, "color", new ArgbEvaluator(), new Object[]{Integer.valueOf(accentColor), Integer.valueOf(accentColor)}).setDuration(delay);
        ObjectAnimator colorPulse = ObjectAnimator.ofObject(gradientDrawable, "color", new ArgbEvaluator(), new Object[]{Integer.valueOf(accentColor), Integer.valueOf(accentColor)}).setDuration(1000L);
        shrink.setStartDelay(delay);
        colorPulse.setStartDelay(delay);
        shrink.setInterpolator(new AccelerateInterpolator());
        colorPulse.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator grow = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.9f), PropertyValuesHolder.ofFloat("scaleY", 0.9f)).setDuration(1000L);
        ObjectAnimator colorFade = ObjectAnimator.ofObject(gradientDrawable, "color", new ArgbEvaluator(), new Object[]{Integer.valueOf(accentColor), Integer.valueOf(argb)}).setDuration(1000L);
        // Animates nothing visible; its 1500 ms keep the set running 500 ms past grow and fade,
        // which delays the end listener.
        ValueAnimator pause = ValueAnimator.ofInt(new int[]{0}).setDuration(1500L);
        grow.setStartDelay(delay + 1500);
        colorFade.setStartDelay(delay + 1500);
        pause.setStartDelay(delay + 1500);
        grow.setInterpolator(new AccelerateInterpolator());
        colorFade.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // The listener receives colorPulse and colorHold, and after each run it makes them fade in
        // from transparent and stay transparent.
        animatorSet.addListener(new PulseAnimatorListener(colorPulse, argb, colorHold));
        animatorSet.playTogether(new Animator[]{colorHold, shrink, colorPulse, grow, colorFade, pause});
        return animatorSet;
    }
}
