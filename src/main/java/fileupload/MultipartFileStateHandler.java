package fileupload;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * State of the chat page's file chooser: the callback that waits for the chosen files, and whether
 * a chooser has taken it over.
 */
public final class MultipartFileStateHandler {
    public static boolean initialized;
    public static ValueCallback<Uri[]> filePathCallback;
}
