/*
 * Abstract base type for home-screen entries; it declares no members of its own.
 */
package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeItem {}
