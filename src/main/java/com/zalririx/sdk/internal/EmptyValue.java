/*
 * A final class that declares no members, so it has only the implicit constructor.
 */
package com.zalririx.sdk.internal;

public final class EmptyValue {
}
