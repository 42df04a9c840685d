/*
 * An empty class with no fields or methods.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class HomePlaceholder {
}
