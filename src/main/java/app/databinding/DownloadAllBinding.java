package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.r_2;

/**
 * Base for the download-all row. Its only view, downloadAllText, is set once in the constructor.
 */
public abstract class DownloadAllBinding extends r_2 {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public DownloadAllBinding(final androidx.databinding.f_2 bindingComponent, final View root, final TextView downloadAllText) {
        super(0, root, bindingComponent);
        this.downloadAllText = downloadAllText;
    }

    // Views
    public final TextView downloadAllText;
}
