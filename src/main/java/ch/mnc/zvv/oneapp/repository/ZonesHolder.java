/*
 * Mutable holder for one ZonesResponse, whose public field is null until someone assigns it.
 */
package ch.mnc.zvv.oneapp.repository;

import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse;

public final class ZonesHolder {
    public ZonesResponse zones;
}
