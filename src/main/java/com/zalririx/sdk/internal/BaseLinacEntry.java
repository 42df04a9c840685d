/*
 * Abstract base with no members; LinacSingleton extends it as one shared entry.
 */
package com.zalririx.sdk.internal;

public abstract class BaseLinacEntry {
}
