package com.zalririx.sdk.internal

import android.content.Context

internal class ContextHolder2( internal val context: Context) :
  SyncObject {

   /**
    * Must be assigned before the first read, or UninitializedPropertyAccessException is thrown.
    */
   internal lateinit var storage: Storage
}
