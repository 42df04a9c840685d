/*
 * Holds two lookup tables that turn the ordinal of a Medium or ServiceType constant into a case
 * number from 1 to 3 for other code to branch on. Each array has one slot per constant, and any
 * constant not listed below stays 0.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.Medium;
import ch.mnc.zvv.oneapp.models.ServiceType;

public abstract class MediumServiceSwitchMaps {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Medium = new int[Medium.values().length];
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType;

    static {
        try {
            // Each write has its own try, so a constant that is missing at run time skips only its
            // own entry and the rest of the table still loads.
            $SwitchMap$ch$mnc$zvv$oneapp$models$Medium[Medium.SWISSPASS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$Medium[Medium.E_TICKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$Medium[Medium.SICHERHEITSPAPIER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType = new int[ServiceType.values().length];
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType[ServiceType.ABO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType[ServiceType.TICKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType[ServiceType.MULTICARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
