/*
 * A k0_2 that also hands out an l0_2 through getOnBackPressedDispatcher.
 */
package androidx.activity;

import androidx.lifecycle.k0_2;

public interface n0_2 extends k0_2 {
    l0_2 getOnBackPressedDispatcher();
}
