/*
 * A table indexed by AccessibilityAnnouncements ordinal, used by
 * AccessibilityViewModel.buildIntent: ordinal 0 maps to 1, for a dial intent, and ordinal 1 maps
 * to 2, for a view intent. Any other ordinal stays 0 and matches no branch there, as does a slot
 * left at 0 by a NoSuchFieldError.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility;

public abstract class CallTypeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$ContactCenterType;

    static {
        int[] iArr = new int[AccessibilityAnnouncements.values().length];
        try {
            AccessibilityAnnouncements callSP = AccessibilityAnnouncements.callSP;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AccessibilityAnnouncements callSP = AccessibilityAnnouncements.callSP;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$ContactCenterType = iArr;
    }
}
