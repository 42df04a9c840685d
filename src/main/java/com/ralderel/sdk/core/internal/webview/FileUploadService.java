package com.ralderel.sdk.core.internal.webview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with each file that the chat page's file chooser returns, as the intent's data.
 */
public final class FileUploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
