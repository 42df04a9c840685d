/*
 * Abstract base class with no fields or methods, so subclasses inherit only what Object gives.
 */
package com.zalririx.sdk.internal;

public abstract class BaseModel {
}
