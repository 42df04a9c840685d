/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboPlaceholder {}
