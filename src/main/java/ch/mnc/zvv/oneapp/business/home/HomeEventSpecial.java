/*
 * A HomeItem subtype with no fields or behaviour of its own.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class HomeEventSpecial extends HomeItem {
}
