/*
 * Kinds of layer a LayerInfo can carry; LayerInfo parcels each constant by its name, so renaming
 * one changes the parcelled form.
 */
package com.ralderel.sdk.core.internal.module.conversation.model;

public enum LayerType {
  EMBEDDED_COBROWSING,
  CONTEXT_MIGRATION_COBROWSING,
  MOBILE_COBROWSING,
  UNIVERSAL_COBROWSING,
  DOCUMENT_COBROWSING,
  SCREEN_SHARING,
  WHITEBOARD,
  UNKNOWN;

  LayerType() {
  }
}
