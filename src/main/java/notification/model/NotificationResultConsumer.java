/*
 * Works with NotificationStateConsumer over one shared FingerprintViewBinding. The default kind
 * listens to apiState with consumers of that class. When the state reaches 2,
 * NotificationStateConsumer calls back here with kind 0 to send the token.
 */
package notification.model;

import app.webbridge.BridgeHandler;
import app.call.CallEvent;
import app.call.RalderelClient;
import app.stream.CallEventBus;
import app.web.WebBridgeHandler;
import util.Preconditions2;

import java.util.function.Consumer;

/**
 * Kind 0 takes an RalderelClient and registers the push token over the web bridge. Any other kind
 * subscribes to the client's API state.
 */
public final class NotificationResultConsumer implements Consumer {
    public final FingerprintViewBinding response;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                // The object is cast through CallEvent to RalderelClient, and its bridge handler
                // to WebBridgeHandler. A value of any other type throws ClassCastException.
                BridgeHandler bridgeHandler = (WebBridgeHandler) ((RalderelClient) ((CallEvent) obj)).moduleRegistry.bridgeHandler;
                // With no bridge handler, nothing is sent and no error is raised.
                if (bridgeHandler != null) {
                    // The arguments are the binding's token cast to String and the number 2 as a
                    // string.
                    bridgeHandler.send("registerPushNotificationToken", new String[]{(String) this.response.token, String.valueOf(2)}, new com.ralderel.sdk.core.internal.module.conversation.e_2(bridgeHandler, 2), new com.ralderel.sdk.core.internal.module.conversation.c_2(2));
                }
                return;
            }
            default: {
                // Errors from apiState go to a kind-0 NotificationStateConsumer, which only logs
                // them.
                CallEventBus e = ((RalderelClient) ((CallEvent) obj)).apiState.doOnError(new NotificationStateConsumer(this.response, 0));

                NotificationStateConsumer listener = new NotificationStateConsumer(this.response, 1);

                io.sentry.android.core.internal.gestures.g handlerB = Preconditions2.onErrorMissing;

                // Each ApiState value is passed to the kind-1 consumer, which triggers
                // registration when the state is 2.
                io.reactivex.rxjava3.internal.observers.f_2 observer = new io.reactivex.rxjava3.internal.observers.f_2(listener, handlerB, Preconditions2.emptyAction);
                e.subscribe(observer);
                return;
            }
        }
    }

    public final int kind;

    public NotificationResultConsumer(FingerprintViewBinding notificationAreaBinding, int kind) {
        this.kind = kind;
        this.response = notificationAreaBinding;
    }
}
