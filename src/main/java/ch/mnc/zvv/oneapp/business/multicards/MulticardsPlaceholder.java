/*
 * Declares no members and holds no state.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardsPlaceholder {
}
