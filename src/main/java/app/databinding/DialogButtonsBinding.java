/*
 * Binds a dialog with a cancel image, a Compose container and a continue button. It keeps a single
 * dirty flag but pushes no values into its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.integration.R;

public final class DialogButtonsBinding extends ComposeButtonBinding {

    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // The three view IDs get the indexes 1 to 3, in the same order the constructor takes the
        // views.
        viewIdsMap.put(R.id.cancelButton, 1);
        viewIdsMap.put(R.id.composeContainer, 2);
        viewIdsMap.put(R.id.continueButton, 3);
    }

    public DialogButtonsBinding(androidx.databinding.DataBindingComponent component, View root, ImageView cancelButton,
                                ComposeView composeContainer, Button continueButton) {
        super(component, root, cancelButton, composeContainer, continueButton);
    }

    @Override
    public final void c() {
        // Clears the flag under the lock and updates no view, so running it only marks the binding
        // clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean w(int index, Object value) {
        // Accepts every variable ID and ignores the value.
        return true;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int index, Object state) {
        return false;
    }
}
