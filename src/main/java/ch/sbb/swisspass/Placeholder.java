/*
 * Empty final class with no members, state or behavior.
 */
package ch.sbb.swisspass;

public final class Placeholder {
}
