/*
 * Turns an incoming ChatNotification into app events and skips repeats for the same thread.
 * handleNotification compares the notification's thread id with the last one handled. For a new
 * thread it records both ids. For NEW_MESSAGE, INCOMING_CALL and MISSED_CALL it also stores the
 * conversation id in NotificationEvents and posts a NotificationReceivedEvent on its bus.
 * onStateChanged clears the remembered thread on states 3 and 4, so that thread is handled again
 * afterwards.
 */
package notification.model;

import app.event.NotificationReceivedEvent;
import app.state.NotificationEvents;

import com.ralderel.sdk.core.internal.utils.StateListener;
import com.ralderel.sdk.core.internal.utils.RalderelLogger;
import java.util.Objects;

public final class NotificationDispatcher implements StateListener {
    /**
     * Set along with lastThreadId each time a new thread is handled. onStateChanged does not clear
     * it.
     */
    public String lastConversationId;
    public String lastThreadId;
    public final static int initialState = 0;

    @Override
    public final void onStateChanged(int newState) {
        // Any other state keeps the remembered thread, so repeats stay suppressed.
        if (newState == 4 || newState == 3) {
            this.lastThreadId = null;
        }
    }

    public final void handleNotification(kotlinx.serialization.json.internal.ChatNotification notification) {
        String previousThreadId = this.lastThreadId;
        // lastThreadId starts as null, so a first notification whose thread id is also null counts
        // as equal and is dropped.
        String threadId = (String) notification.e;
        NotificationType type = (NotificationType) notification.d;
        String conversationId = notification.b;

        // Each thread is only handled once until the state resets it.
        if (!Objects.equals(previousThreadId, threadId)) {
            this.lastThreadId = threadId;
            this.lastConversationId = conversationId;
            // Ordinals follow NotificationType: 0 NEW_MESSAGE, 1 READ_MESSAGE, 2 INCOMING_CALL, 3
            // REVOKE_CALL, 4 MISSED_CALL. READ_MESSAGE and REVOKE_CALL post nothing but still
            // update the remembered thread.
            switch (type.ordinal()) {
                case 0:
                    NotificationEvents.setConversationId(conversationId);

                    NotificationReceivedEvent c = new NotificationReceivedEvent();
                    NotificationEvents.bus.post(c);
                    return;
                case 1:
                    break;
                case 2:
                    NotificationEvents.setConversationId(conversationId);
                    NotificationReceivedEvent dialogComplexCallOnboardingSlide = new NotificationReceivedEvent();
                    NotificationEvents.bus.post(dialogComplexCallOnboardingSlide);
                    break;
                case 3:
                    break;
                case 4:
                    NotificationEvents.setConversationId(conversationId);
                    NotificationReceivedEvent dialogComplexCallMissedOnboardingSlide = new NotificationReceivedEvent();
                    NotificationEvents.bus.post(dialogComplexCallMissedOnboardingSlide);
                    break;
                default:
                    // The thread has already been recorded by this point, so a later notification
                    // on the same thread is skipped as well.
                    RalderelLogger.logWarning("j", "(Initial) Received unknown notification type.");
                    return;
            }
        }
    }
}
