/*
 * Shows text in a color picked from a shared state: activeColor when the state holds true and
 * inactiveColor otherwise, re-read on each invoke. Variant 0 uses typography field o with an
 * explicit font size and weight, while any other variant uses field k and passes 0L and null for
 * those. Both call Q() instead when the Number's low two bits equal 2 and z() is true.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.material3.fb_2;
import androidx.compose.material3.gb;
import androidx.compose.material3.hb_2;
import androidx.compose.runtime.s3_2;

public final class StyledTextContent implements ib.n_2 {
    /**
     * Only 0 is special; every other value takes the default branch.
     */
    public final int variant;
    /**
     * Its value is cast to Boolean and unboxed, so a null or non-Boolean value fails at invoke.
     */
    public final androidx.compose.runtime.l1_2 selected;
    public final long activeColor;
    public final long inactiveColor;
    public final String text;

    public StyledTextContent(androidx.compose.runtime.l1_2 selected, long activeColor, long inactiveColor, String text, int variant) {
        this.variant = variant;
        this.selected = selected;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                androidx.compose.runtime.u_2 composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
                    composerImpl.Q();
                } else {
                    s3_2 typographyLocal = hb_2.a;
                    androidx.compose.ui.text.n0_2 titleStyle = ((gb) ((androidx.compose.runtime.u_2) composer).j(typographyLocal)).o;
                    // fontSize is the shared p5.a_2.b value and the weight is w_2.f; both come
                    // from static fields, not from the typography style.
                    long fontSize = p5.a_2.b;
                    androidx.compose.ui.text.font.w_2 fontWeight = androidx.compose.ui.text.font.w_2.f;
                    long color = ((Boolean) this.selected.getValue()).booleanValue() ? this.activeColor : this.inactiveColor;
                    fb_2.b(this.text, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 199680, 0, 65490);
                }
                return va.b0_2.a;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                androidx.compose.runtime.u_2 composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).z()) {
                    composerImpl.Q();
                } else {
                    s3_2 typographyLocal = hb_2.a;
                    androidx.compose.ui.text.n0_2 bodyStyle = ((gb) ((androidx.compose.runtime.u_2) composer).j(typographyLocal)).k;
                    // Same color rule as variant 0: with the state false, inactiveColor is used.
                    long color = ((Boolean) this.selected.getValue()).booleanValue() ? this.activeColor : this.inactiveColor;
                    fb_2.b(this.text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                }
                return va.b0_2.a;
            }
        }
    }
}
