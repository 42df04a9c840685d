/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.zalririx.sdk.internal;

public interface EmptyContract {
}
