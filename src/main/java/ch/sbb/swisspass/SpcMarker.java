/*
 * Declares an empty marker interface with no methods of its own.
 */
package ch.sbb.swisspass;

public interface SpcMarker {
}
