/*
 * Replays one of two AppUtils2 calls, chosen by the constructor used. The calls are
 * SpannableClickable with a SpannableStringBuilder, or InfoRow with three strings. Both variants
 * share the same loosely typed fields, so invoke casts each field back to the type its constructor
 * stored. Changing a constructor's assignments without changing the matching cast in invoke gives
 * a ClassCastException at draw time.
 */
package ch.mnc.zvv.oneapp.compose.components;

import android.text.SpannableStringBuilder;
import androidx.compose.material3.w0_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import app.util3.AppUtils2;
import ib.a_2;
import va.b0_2;

public final class SpannedTextComposable implements ib.n_2 {
    // 0: spannable clickable, 1: info row
    public final int variant;
    public final a_2 onClick;
    /**
     * This holds the modifier in variant 0 and the title string in variant 1.
     */
    public final Object first;
    public final boolean enabled;
    /**
     * This holds the colours in variant 0 and the collection string in variant 1.
     */
    public final Object second;
    /**
     * This holds the SpannableStringBuilder in variant 0 and the label string in variant 1.
     */
    public final CharSequence third;
    /**
     * The two ints swap roles between variants. In variant 0, intA is a plain argument and intB is
     * the flag word. In variant 1, intA is the flag word and intB is passed plain.
     */
    public final int intA;
    public final int intB;

    public SpannedTextComposable(a_2 onClick, t modifier, boolean enabled, w0_2 colors, SpannableStringBuilder spannable,
            int intA, int intB) {
        this.variant = 0;
        this.onClick = onClick;
        this.first = modifier;
        this.enabled = enabled;
        this.second = colors;
        this.third = spannable;
        this.intA = intA;
        this.intB = intB;
    }

    public SpannedTextComposable(String title, String collection, String label, a_2 onClick, boolean enabled, int intA, int intB) {
        this.variant = 1;
        this.first = title;
        this.second = collection;
        this.third = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.intA = intA;
        this.intB = intB;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                // intB has bit 0 set and goes through c_2.J. intA is passed before the cast first
                // argument.
                AppUtils2.SpannableClickable(this.onClick, (t) this.first, this.enabled, (w0_2) this.second, (SpannableStringBuilder) this.third, this.intA, (n_2) p0, c_2.J(this.intB | 0x1));
                return b0_2.a;
            }
            // Any variant other than 0 reaches this branch; only the second constructor sets one.
            default: {
                // Here intA takes the low-bit flag through c_2.J, and intB follows as the second
                // flag.
                AppUtils2.InfoRow((String) this.first, (String) this.second, (String) this.third, this.onClick, this.enabled, (n_2) p0, c_2.J(this.intA | 0x1), this.intB);
                return b0_2.a;
            }
        }
    }
}
