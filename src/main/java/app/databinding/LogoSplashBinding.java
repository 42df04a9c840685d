/*
 * Binding for a splash layout with a logo and a progress bar, with no variables to bind. c only
 * clears the dirty flag, k sets it to 1 and calls p, and i reports whether the flag is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ch.mnc.zvv.oneapp.integration.R;

public final class LogoSplashBinding extends ImageBinding  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Indices 1 and 2 for the logo and the progress bar; the constructor takes its image view
        // directly instead of reading this map.
        viewIdMap.put(R.id.logo, 1);
        viewIdMap.put(R.id.progressBar, 2);
    }
    public long dirtyFlags;

    public LogoSplashBinding(
            androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            AppCompatImageView imageView) {
        super(_bindingComponent, _root, imageView);
    }
    @Override
    public final void c() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        p();
    }

    @Override
    public final boolean w(int variableId, Object object) {
        // Returns true for every variable id without storing the value, so a caller cannot tell an
        // unknown id from an accepted one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
