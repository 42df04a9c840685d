/*
 * Zero-argument callback that reads a Compose MutableState and passes its value to a one-argument
 * callback. The value is read when the callback is invoked, not when it is built, so the callback
 * always gets the state as it is at that moment.
 */
package ch.mnc.zvv.oneapp.business.livechat;

import androidx.compose.runtime.MutableState;

public final class LiveChatStateCallback implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Read again on every invoke and never cached.
     */
    public final MutableState state;

    public LiveChatStateCallback(final kotlin.jvm.functions.Function1 callback, final MutableState state, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        final int kind = this.kind;
        final kotlin.jvm.functions.Function1 callback = this.callback;
        final MutableState state = this.state;
        // Every kind forwards the value. Only kind 0 casts it to String first, so a value of
        // another type there throws ClassCastException before the callback runs.
        switch (kind) {
            default: {
                final Object value = state.getValue();
                callback.invoke(value);
                break;
            }
            case 1: {
                final Object value2 = state.getValue();
                callback.invoke(value2);
                break;
            }
            case 0: {
                final String value3 = (String)state.getValue();
                callback.invoke(value3);
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
