package ch.mnc.zvv.oneapp.compose.components;

/**
 * Replays w_2.c with the held click handler, modifier and enabled flag.
 */
public final class ActionContent implements ib.n_2 {
    public final ib.a_2 onClick;
    public final androidx.compose.ui.t modifier;
    public final boolean enabled;
    public final int changed;
    public final int flags;

    public ActionContent(ib.a_2 onClick, androidx.compose.ui.t modifier, boolean enabled, int changed, int flags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        ((Integer) p2).intValue();
        // The int given to invoke is ignored. changed is OR-ed with 1, so 0 becomes 1.
        androidx.work.impl.w_2.c(this.onClick, this.modifier, this.enabled, composer, androidx.compose.runtime.c_2.J(this.changed | 1), this.flags);
        return va.b0_2.a;
    }
}
