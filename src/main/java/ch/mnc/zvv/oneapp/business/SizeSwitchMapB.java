/*
 * Lookup from Size ordinal to case number: 1 for big, 2 for small, 0 for any constant not set
 * below.
 */
package ch.mnc.zvv.oneapp.business;

import ch.mnc.zvv.oneapp.models.Size;

public abstract class SizeSwitchMapB {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Size;

    static {
        int[] mapping = new int[Size.values().length];
        // NoSuchFieldError for a constant that no longer exists is caught so the table still
        // builds, with 0 in that slot.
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
