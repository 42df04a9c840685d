/*
 * Maps each ServiceType ordinal to a switch case number.
 */
package ch.mnc.zvv.oneapp.repository;

import ch.mnc.zvv.oneapp.models.ServiceType;

public abstract class ServiceTypeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType;

    static {
        // The array is sized to the enum's constant count; only TICKET's slot is set to 1, and
        // every other slot stays 0.
        int[] iArr = new int[ServiceType.values().length];
        try {
            // If TICKET is missing at run time, NoSuchFieldError is swallowed and the array is
            // still published.
            iArr[ServiceType.TICKET.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType = iArr;
    }
}
