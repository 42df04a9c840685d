package ch.mnc.zvv.oneapp.compose.components;

/**
 * Replays s.h with the stored modifier, colour, enabled flag and click handler.
 */
public final class ColoredContentWrapper implements ib.n_2 {
    public final androidx.compose.ui.t modifier;
    public final long color;
    public final boolean enabled;
    public final ib.a_2 onClick;
    public final int changed;
    public final int flags;

    public ColoredContentWrapper(androidx.compose.ui.t modifier, long color, boolean enabled, ib.a_2 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        ((Integer) p2).intValue();
        // The int given to invoke is discarded. changed gets bit 1 set (for example, 4 becomes 5),
        // and flags passes through unchanged.
        com.ralderel.sdk.core.internal.utils.s.h(this.modifier, this.color, this.enabled, this.onClick, composer, androidx.compose.runtime.c_2.J(this.changed | 1), this.flags);
        return va.b0_2.a;
    }
}
