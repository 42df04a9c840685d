/*
 * Final class with no fields or methods beyond its default constructor.
 */
package com.zalririx.sdk.internal;

public final class DatabaseModule {

}
