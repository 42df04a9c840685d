/*
 * Switch table for CardMode. Slot 0 is set to case 1, and every other ordinal stays 0. The
 * NoSuchFieldError guard keeps class loading from failing if NearbyStops is missing at run time.
 */
package ch.mnc.zvv.oneapp.business.common;

public abstract class ViewModeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$business$common$CardMode;

    static {
        int[] modes = new int[CardMode.values().length];
        try {
            CardMode mode = CardMode.NearbyStops;
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$business$common$CardMode = modes;
    }
}
