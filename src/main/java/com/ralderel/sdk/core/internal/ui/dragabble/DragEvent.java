/*
 * Common supertype of every drag event; it declares no members itself.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

public abstract class DragEvent {
}
