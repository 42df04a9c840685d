/*
 * Wraps a one-argument callback as a no-argument action that always returns Unit. The kind, fixed
 * at construction, picks the value passed: Boolean.TRUE for 0, AccessibilityAnnouncements.callSP
 * for 1, and openSP for any other value.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityAnnouncements;

public final class CallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 1:
                this.callback.invoke(AccessibilityAnnouncements.callSP);
                break;
            default:
                this.callback.invoke(AccessibilityAnnouncements.openSP);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The callback comes first and the kind second, the reverse of the field order.
     */
    public CallbackAction(kotlin.jvm.functions.Function1 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }
}
