package ch.mnc.zvv.oneapp.compose.components;

/**
 * The type of content depends on variant: 0 expects a b0.e_2, and any other value expects a
 * String. A mismatch fails with ClassCastException at invoke time, not at construction.
 */
public final class ConfigContent implements ib.n_2 {
    public final androidx.compose.ui.t modifier;
    public final boolean enabled;
    public final boolean selected;
    public final ib.k_2 onClick;
    public final int changed;
    public final int changedFlags;
    public final Object content;
    public final int variant;

    /**
     * Argument order differs from field order. content sits third, between enabled and selected.
     */
    public ConfigContent(androidx.compose.ui.t modifier, boolean enabled, Object content, boolean selected, ib.k_2 onClick, int changed, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                b0.e_2 lambdaContent = (b0.e_2) this.content;
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                ((Integer) p2).intValue();
                // Both branches OR bit 1 into changed before J and pass changedFlags unchanged.
                io.sentry.config.a_2.i(this.modifier, this.enabled, lambdaContent, this.selected, this.onClick, composer, androidx.compose.runtime.c_2.J(this.changed | 1), this.changedFlags);
                break;
            }
            default: {
                String textContent = (String) this.content;
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                ((Integer) p2).intValue();
                io.sentry.config.a_2.j(this.modifier, this.enabled, textContent, this.selected, this.onClick, composer, androidx.compose.runtime.c_2.J(this.changed | 1), this.changedFlags);
                break;
            }
        }
        return va.b0_2.a;
    }
}
