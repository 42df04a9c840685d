package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also supplies its back-press dispatcher.
 */
public interface n0_2 extends LifecycleOwner {
    l0_2 getOnBackPressedDispatcher();
}
