/*
 * Immutable wrapper holding one CameraActivity reference in a public final field.
 */
package com.ralderel.sdk.core.internal.camera;

public final class CameraActivityHolder {
  public final CameraActivity activity;

  public CameraActivityHolder(CameraActivity activity) {
    this.activity = activity;
  }
}
