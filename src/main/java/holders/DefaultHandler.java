package holders;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main looper.
 */
public final class DefaultHandler extends Handler {
    public DefaultHandler() {
        super(Looper.getMainLooper());
    }
}
