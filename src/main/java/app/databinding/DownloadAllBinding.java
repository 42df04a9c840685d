/*
 * Holds the single downloadAllText view of a download-all layout; the constructor passes 0, the
 * root and the binding component up to ViewDataBinding and stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DownloadAllBinding extends ViewDataBinding {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public DownloadAllBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView downloadAllText) {
        super(0, root, bindingComponent);
        this.downloadAllText = downloadAllText;
    }

    // Views
    public final TextView downloadAllText;
}
