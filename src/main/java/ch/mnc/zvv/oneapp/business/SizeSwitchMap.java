/*
 * Table from Size ordinal to case number: big is 1, small is 2, and any other constant stays 0.
 */
package ch.mnc.zvv.oneapp.business;

import ch.mnc.zvv.oneapp.models.Size;

public abstract class SizeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Size;

    static {
        int[] mapping = new int[Size.values().length];
        // If a constant is absent at run time, its NoSuchFieldError is swallowed and that slot
        // remains 0.
        try {
            mapping[Size.big.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Size.small.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$models$Size = mapping;
    }
}
