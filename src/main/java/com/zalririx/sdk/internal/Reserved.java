/*
 * Final class with no fields or methods of its own.
 */
package com.zalririx.sdk.internal;

public final class Reserved {
}
