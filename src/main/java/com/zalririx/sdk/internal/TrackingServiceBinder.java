/*
 * Binder that carries a TrackingServiceImpl reference, null until something assigns it.
 */
package com.zalririx.sdk.internal;

import android.os.Binder;

import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl;

public final class TrackingServiceBinder extends Binder {
  public TrackingServiceImpl service = null;
}
