/*
 * Singleton composable that draws the ic_card_last_purchases drawable, passing the history_title
 * string as the second argument, tinted and outlined from the current color scheme; invoke takes
 * the composer and the changed bits and always returns va.b0_2.a.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.material3.t1_2;
import androidx.compose.material3.v1_2;
import androidx.compose.runtime.s3_2;

import ch.mnc.zvv.oneapp.integration.R;

import metadata.DrawableResources;
import metadata.StringResources;

public final class HistoryTitleComposable implements ib.n_2 {
    public static final HistoryTitleComposable instance;

    static {
        instance = new HistoryTitleComposable();
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj0;
        androidx.compose.runtime.u_2 skipComposer;
        // Low two bits equal to 2, with z() also true, skip drawing through Q(); for the values 0,
        // 1 or 3 the icon is always drawn, and z() is evaluated only when the bit check passes.
        if ((((Number) obj1).intValue() & 3) == 2 && (skipComposer = (androidx.compose.runtime.u_2) composer).z()) {
            skipComposer.Q();
        }
        else {
            r.d_2 shape = r.e_2.a(19);
            androidx.compose.ui.graphics.painter.b_2 icon = DrawableResources.painter(R.drawable.ic_card_last_purchases, 6, composer);
            String title = StringResources.getString(composer, R.string.history_title);
            s3_2 colorSchemeKey = v1_2.a;
            androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
            // The color scheme is read through the same v1_2.a key three times: field a tints the
            // icon and colors the outline, and field b goes to q_2.e.
            long tint = ((t1_2) composerImpl.j(colorSchemeKey)).a;
            // Both branches use the same tint and the same mode number 5: on API 29 and above
            // o_2.a.a builds the filter, below that a PorterDuffColorFilter, whose constructor
            // needs the long tint converted to an int color by e0_2.A and a mode from e0_2.E.
            androidx.compose.ui.graphics.n_2 colorFilter = new androidx.compose.ui.graphics.n_2(tint, 5,
                    Build.VERSION.SDK_INT >= 29 ? androidx.compose.ui.graphics.o_2.a.a(tint, 5)
                    : new PorterDuffColorFilter(androidx.compose.ui.graphics.e0_2.A(tint),
                    androidx.compose.ui.graphics.e0_2.E(5)));
            // Modifier chain, innermost first: h_2.b with the shape, q_2.e with scheme field b,
            // q_2.f with width 2, field a and the same shape, then b_2.q with 8.
            androidx.compose.foundation.q_2.c(icon, title,
                    androidx.compose.foundation.layout.b_2.q(androidx.compose.foundation.q_2.f(androidx.compose.foundation.q_2.e(androidx.compose.ui.draw.h_2.b(androidx.compose.ui.q_2.a,
                    shape), ((t1_2) composerImpl.j(colorSchemeKey)).b, androidx.compose.ui.graphics.e0_2.a), 2, ((t1_2) composerImpl.j(colorSchemeKey)).a, shape), 8),
                    null, null, 0.0f, colorFilter, composer, 0, 56);
        }
        return va.b0_2.a;
    }
}
