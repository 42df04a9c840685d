/*
 * Lookup from ServiceType ordinal to case number: ABO gives 1, TICKET gives 2, and every other
 * constant gives 0.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.ServiceType;

public abstract class ServiceTypeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType;

    static {
        int[] mapping = new int[ServiceType.values().length];
        // A NoSuchFieldError for a constant absent at run time is caught and ignored, so that
        // entry stays 0.
        try {
            mapping[ServiceType.ABO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ServiceType.TICKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType = mapping;
    }
}
