/*
 * Callback that receives one boolean flag telling whether an operation succeeded.
 */
package com.ralderel.sdk.core.internal.camera;

public interface BooleanResultListener {
  void onResult(boolean success);
}
