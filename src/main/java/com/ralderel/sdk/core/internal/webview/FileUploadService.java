package com.ralderel.sdk.core.internal.webview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with each file that the chat page's file chooser returns, as the intent's data, with the
 * read grant: the file stays readable for the page's upload while the service runs, after the
 * relay activity that received it has finished. Its callers ask no more of it.
 */
public final class FileUploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
