/*
 * Holds one int variant and, when invoked with a Composer and a Number, emits that variant's
 * content. The choices are the ic_cross drawable with the accessibility_close_picker string (0),
 * the ic_i drawable with more_infos (3), bt_cancelmap (4) or the map_buy_ticket_fab_label string
 * (5); 1, 2 and any other value emit nothing. Every branch first checks the Number's low two bits,
 * and when they equal 2 and z() returns true, Q() is called instead of emitting. Each branch
 * returns va.b0_2.a.
 */
package ch.mnc.zvv.oneapp.compose.components;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.material3.fb_2;
import androidx.compose.material3.g4_2;
import androidx.compose.material3.t1_2;
import androidx.compose.material3.v1_2;
import androidx.compose.runtime.s3_2;

import ch.mnc.zvv.oneapp.integration.R;

/**
 * Composable content lambdas; the variant selects which content is drawn.
 */
public final class PickerIconContent implements ib.n_2 {
    /**
     * Shared instances exist only for variants 0 to 3; variants 4 and 5 are reached only by
     * constructing a new instance with those numbers.
     */
    public static final PickerIconContent CLOSE_ICON = new PickerIconContent(0);
    public static final PickerIconContent PLACEHOLDER = new PickerIconContent(1);
    public static final PickerIconContent SPACER = new PickerIconContent(2);
    public static final PickerIconContent INFO_ICON = new PickerIconContent(3);
    /**
     * Any int is accepted; values outside 0 to 5 fall to the default branch and emit nothing.
     */
    public final int variant;

    public PickerIconContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
                    androidx.compose.runtime.u_2 composerImpl;
                    // With a Number of 6, 6 & 3 = 2, so z() is consulted; with 7 the result is 3
                    // and the icon is built without asking z(). The cast to u_2 happens only when
                    // the bits equal 2.
                    if ((((Number) intValue).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) currentComposer).z()) {
                        composerImpl.Q();
                    } else {
                        // v_2.h receives the drawable id and 6, the string and color come from qc
                        // lookups by resource id, and g4_2.a gets them with m1_2.k of q_2.a and
                        // 20.
                        androidx.compose.ui.graphics.painter.b_2 painter = qc.v_2.h(R.drawable.ic_cross, 6, currentComposer);
                        String contentDescription = qc.z_2.i(currentComposer, R.string.accessibility_close_picker);
                        long tint = qc.t.e(currentComposer, R.color.links);
                        g4_2.a(painter, contentDescription, androidx.compose.foundation.layout.m1_2.k(androidx.compose.ui.q_2.a, 20), tint, currentComposer, 384, 0);
                    }
                    return va.b0_2.a;
                }
            case 1:
                {
                    androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
                    // Variants 1, 2 and the default branch run only this check and never emit
                    // content, whatever z() returns.
                    if ((((Number) intValue).intValue() & 3) == 2) {
                        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) currentComposer;
                        if (composerImpl.z()) {
                            composerImpl.Q();
                        }
                    }
                    return va.b0_2.a;
                }
            case 2:
                {
                    androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
                    if ((((Number) intValue).intValue() & 3) == 2) {
                        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) currentComposer;
                        if (composerImpl.z()) {
                            composerImpl.Q();
                        }
                    }
                    return va.b0_2.a;
                }
            case 3:
                {
                    androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
                    androidx.compose.runtime.u_2 composerImpl;
                    if ((((Number) intValue).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) currentComposer).z()) {
                        composerImpl.Q();
                    } else {
                        // Unlike variant 0, the tint is not a resource color: it is field b of the
                        // t1_2 value that j returns for v1_2.a, read on each call.
                        androidx.compose.ui.graphics.painter.b_2 painter = qc.v_2.h(R.drawable.ic_i, 6, currentComposer);
                        String contentDescription = qc.z_2.i(currentComposer, R.string.more_infos);
                        s3_2 colorSchemeLocal = v1_2.a;
                        long tint = ((t1_2) ((androidx.compose.runtime.u_2) currentComposer).j(colorSchemeLocal)).b;
                        // Tint and mode 5 feed both filter paths: on SDK 29 or later o_2.a.a
                        // builds the filter, and below that a platform PorterDuffColorFilter is
                        // built from e0_2.A(tint) and e0_2.E(5). The n_2 wrapper keeps tint and 5
                        // alongside it.
                        androidx.compose.foundation.q_2.c(painter, contentDescription, null, null, null, 0.0F,
                                new androidx.compose.ui.graphics.n_2(tint, 5,
                                Build.VERSION.SDK_INT >= 29 ? androidx.compose.ui.graphics.o_2.a.a(tint, 5)
                                : new PorterDuffColorFilter(androidx.compose.ui.graphics.e0_2.A(tint),
                                androidx.compose.ui.graphics.e0_2.E(5))), currentComposer, 0, 60);
                    }
                    return va.b0_2.a;
                }
            case 4:
                {
                    androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
                    androidx.compose.runtime.u_2 composerImpl;
                    if ((((Number) intValue).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) currentComposer).z()) {
                        composerImpl.Q();
                    } else {
                        // Here v_2.h gets 0 instead of 6, the description is null and the size is
                        // 24, and 0L sits where variant 0 passes its tint, with masks 432 and 8.
                        g4_2.a(qc.v_2.h(R.drawable.bt_cancelmap, 0, currentComposer), null,
                                androidx.compose.foundation.layout.m1_2.k(androidx.compose.ui.q_2.a, 24), 0L, currentComposer, 432,
                                8);
                    }
                    return va.b0_2.a;
                }
            case 5:
                {
                    androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
                    androidx.compose.runtime.u_2 composerImpl;
                    if ((((Number) intValue).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) currentComposer).z()) {
                        composerImpl.Q();
                    } else {
                        // The label is looked up on each call and shown through fb_2.b in field b
                        // of the same t1_2 value as variant 3; the remaining arguments are zeros
                        // and nulls with mask 131066.
                        String label = qc.z_2.i(currentComposer, R.string.map_buy_ticket_fab_label);
                        s3_2 colorSchemeLocal = v1_2.a;
                        fb_2.b(label, null, ((t1_2) ((androidx.compose.runtime.u_2) currentComposer).j(colorSchemeLocal)).b, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 131066);
                    }
                    return va.b0_2.a;
                }
            default:
                {
                    androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
                    if ((((Number) intValue).intValue() & 3) == 2) {
                        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) currentComposer;
                        if (composerImpl.z()) {
                            composerImpl.Q();
                        }
                    }
                    return va.b0_2.a;
                }
        }
    }
}
