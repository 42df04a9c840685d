/*
 * Binds a layout exposing one ComposeView and no variables or observed fields, created by
 * inflate() from the tickets options travellers layout. Its dirty flags only record the refresh
 * bit set by k(), and c() clears them without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final ComposeView composeView;

    public long dirtyFlags;

    static {
        NO_FLAGS = 0;
    }

    public ComposeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(0, root, bindingComponent);
        this.composeView = composeView;
    }

    public static ComposeBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The mapper builds the binding for tickets_options_travellers_fragment
        return (ComposeBinding2) androidx.databinding.ViewDataBinding.j(inflater, ch.mnc.zvv.oneapp.integration.R.layout.tickets_options_travellers_fragment, parent, attachToParent, null);
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Every variable id is reported as handled, but nothing is stored.
        return true;
    }

    // returns whether at least one of the variables was changed
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No field is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void c() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            // True from a k() call until the next c() clears the flag.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        p();
    }
}
