package ch.mnc.zvv.oneapp.business.cico.services;

/** Exception that carries the string resource id of its user-facing message. */
public abstract class StringResourceException extends Exception {
    private final int stringId;

    /**
     * No message reaches Exception, so getMessage() is null. Use getStringResId instead.
     */
    public StringResourceException(int stringId) {
        this.stringId = stringId;
    }

    public final int getStringResId() {
        return this.stringId;
    }
}
