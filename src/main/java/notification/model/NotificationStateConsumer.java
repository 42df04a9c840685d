/*
 * Callback on the apiState stream that NotificationResultConsumer subscribes to, chosen by kind.
 * Kind 0 logs a Throwable under the binding's log tag. Any other kind inspects an ApiState.
 */
package notification.model;

import app.functions.Consumer2;
import app.state.ApiState;

import com.ralderel.sdk.core.internal.utils.RalderelLogger;
import java.util.Optional;

public final class NotificationStateConsumer implements Consumer2 {
    public final FingerprintViewBinding response;
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                Throwable th = (Throwable) obj;
                RalderelLogger.logError((String) this.response.logTag, "error apiState$ : " + th.getMessage());
                return;
            }
            default: {
                ApiState ralderelConfiguration = (ApiState) obj;
                FingerprintViewBinding notificationAreaBinding = this.response;
                // Only state 2 leads to token registration. If the binding's client Optional holds
                // a value, a kind-0 NotificationResultConsumer runs on it. An empty Optional does
                // nothing.
                if (ralderelConfiguration.state == 2) {
                    ((Optional) notificationAreaBinding.client).ifPresent(new NotificationResultConsumer(notificationAreaBinding, 0));
                }
                return;
            }
        }
    }

    public NotificationStateConsumer(FingerprintViewBinding notificationAreaBinding, int kind) {
        this.kind = kind;
        this.response = notificationAreaBinding;
    }
}
