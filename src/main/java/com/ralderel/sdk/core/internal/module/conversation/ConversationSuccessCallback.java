/*
 * Handles a successful bridge result by casting the target according to the code. Codes 0 and 1
 * signal completion with null, code 2 stores a shared key in preferences, and any other code
 * passes the first array element on as a string.
 */
package com.ralderel.sdk.core.internal.module.conversation;

import android.util.Log;

import androidx.work.w0_2;

import com.ralderel.sdk.core.internal.webview.ArticleItem;

import app.call.ResultCallback;
import app.util3.AppUtils2;
import app.webbridge.BridgeHandler;
import app.webbridge.CoreModule;
import app.dao2.PreferenceStore;

import org.json.JSONArray;

public final class ConversationSuccessCallback implements ArticleItem {
  public final int code;
  public final Object target;

  public ConversationSuccessCallback(Object target, int code){
    this.code = code;
    this.target = target;
  }

  @Override
  public final void handle(JSONArray param) {
    switch (code){
      case 0: {
        ((w0_2)(target)).onSuccess(null);
        return;
      }
      case 1: {
        ((ResultCallback)(target)).onSuccess(null);
        return;
      }
      case 2: {
        CoreModule module = (CoreModule)(target);
        Log.d("c", "Received shared secret to decrypt incoming push notifications");
        // Element 0 is read as a string and saved without any further check.
        String sharedKey = param.optString(0);
        // Preferences are opened on the application's base context with mode 0, and the value is
        // saved under the key sharedKey.
        PreferenceStore store = new PreferenceStore(module.sink.application.getBaseContext(), 0);
        store.putString("sharedKey", sharedKey);
        return;
      }
      default: {
        ((w0_2)(target)).onSuccess(AppUtils2.getStringOrNull(param, 0));
      }
    }
  }
}
