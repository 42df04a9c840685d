/*
 * Declares an empty final class with no fields or methods.
 */
package ch.sbb.swisspass;

public final class EmptyHolder {
}
