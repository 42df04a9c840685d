package com.ralderex.wheel_picker_compose.core;

import androidx.compose.runtime.l1_2;
import androidx.compose.ui.graphics.v0_2;

/**
 * Style values of the wheel picker, each exposed as remembered state.
 */
public final class i_2 implements d0 {
    /**
     * Each getter below wraps one field in remembered state.
     */
    public final boolean a;
    public final v0_2 b;
    public final long c;
    public final androidx.compose.foundation.c0_2 d;

    public i_2(boolean a, v0_2 b, long c, androidx.compose.foundation.c0_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public final l1_2 a(androidx.compose.runtime.n_2 composer) {
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        // Every Y call is paired with q(false) before returning; keep them balanced.
        composerImpl.Y(1884988965);
        l1_2 state = androidx.compose.runtime.c_2.E(d, composerImpl);
        composerImpl.q(false);
        return state;
    }

    public final l1_2 b(androidx.compose.runtime.n_2 composer) {
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        composerImpl.Y(798129962);
        // The long c is wrapped in w_2 before it is remembered, unlike the other fields.
        l1_2 state = androidx.compose.runtime.c_2.E(new androidx.compose.ui.graphics.w_2(c), composerImpl);
        composerImpl.q(false);
        return state;
    }

    public final l1_2 c(androidx.compose.runtime.n_2 composer) {
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        composerImpl.Y(62798220);
        l1_2 state = androidx.compose.runtime.c_2.E(a, composerImpl);
        composerImpl.q(false);
        return state;
    }

    public final l1_2 d(androidx.compose.runtime.n_2 composer) {
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        composerImpl.Y(1215179948);
        l1_2 state = androidx.compose.runtime.c_2.E(b, composerImpl);
        composerImpl.q(false);
        return state;
    }
}
