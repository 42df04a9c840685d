package ch.mnc.zvv.oneapp.business.home;

public final class HomeEventWithLabel extends HomeEvent {
    public final String label;
    public final boolean enabled;

    /**
     * Bit 1 forces the label to null and bit 2 disables the event. For example, i=3 gives a null
     * label and enabled=false.
     */
    public HomeEventWithLabel(String str, int i) {
        this.label = (i & 1) != 0 ? null : str;
        this.enabled = (i & 2) == 0;
    }

    /** Kotlin callers leave out the label, or the flags (an enabled event). */
    public HomeEventWithLabel() {
        this(null, 1);
    }

    public HomeEventWithLabel(String str) {
        this(str, 0);
    }
}
