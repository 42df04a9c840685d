/*
 * An ordinal-to-case table for ValidityState; every entry is left at 0.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.ValidityState;

public abstract class ValidityStateSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState = new int[ValidityState.values().length];
}
