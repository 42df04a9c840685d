/*
 * Abstract class with no members, usable only as a common supertype.
 */
package com.zalririx.sdk.internal;

public abstract class BaseSealedState {
}
