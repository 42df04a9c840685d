/*
 * Bridge result handler that completes an RxJava single emitter with null when a JSON result
 * arrives.
 */
package com.ralderel.sdk.core.internal.module.conversation;

import com.ralderel.sdk.core.internal.webview.ArticleItem;

import io.reactivex.rxjava3.core.SingleEmitter;

import org.json.JSONArray;

public final class ConversationCodeCallback implements ArticleItem {
  public final int code;
  public final SingleEmitter callback;

  public ConversationCodeCallback(SingleEmitter callback, int code) {
    this.code = code;
    this.callback = callback;
  }

  @Override
  public final void handle(JSONArray param) {
    // Both branches do the same thing, so the code value never changes the outcome, and the JSON
    // array is not read.
    switch (code) {
      case 0:
        this.callback.onSuccess(null);
        return;
      default:
        this.callback.onSuccess(null);
    }
  }
}
