/*
 * Bridge result handler whose behaviour depends only on the code; it never reads the JSON array.
 */
package com.ralderel.sdk.core.internal.module.conversation;

import com.ralderel.sdk.core.internal.webview.ArticleItem;

import io.reactivex.rxjava3.core.SingleEmitter;

import org.json.JSONArray;

public final class ConversationJsonHandler implements ArticleItem {

  public final int code;

  public ConversationJsonHandler(int code) {
    this.code = code;
  }

  public ConversationJsonHandler(SingleEmitter callback, int code) {
    this.code = code;
  }

  @Override
  public final void handle(JSONArray param) {
    // Code 0 and any code outside 1 to 3 return quietly, while codes 1 to 3 throw a
    // NullPointerException through throw null.
    switch (this.code){
      case 0: return;
      case 1: throw null;
      case 2: throw null;
      case 3: throw null;
      default: return;
    }
  }
}
