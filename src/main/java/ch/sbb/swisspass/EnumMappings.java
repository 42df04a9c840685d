/*
 * Empty abstract class with no members, state or behavior.
 */
package ch.sbb.swisspass;

public abstract class EnumMappings {
}
