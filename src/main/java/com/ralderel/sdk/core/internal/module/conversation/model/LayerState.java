/*
 * The four states a LayerInfo can report; LayerInfo parcels each one by its name.
 */
package com.ralderel.sdk.core.internal.module.conversation.model;

public enum LayerState {
  INITIAL,
  APPROVING,
  ACTIVATING,
  ACTIVE;

  LayerState() {
  }
}
