/*
 * Chat notification for a revoked call, holding the call state and a detail string. It passes type
 * REVOKE_CALL and a count of 0 to ChatNotification.
 */
package notification.model;

import app.database.query.ResultFactory;

public final class RevokeCallNotification extends kotlinx.serialization.json.internal.ChatNotification {
    public final String callDetail;
    public final int callState;

    /**
     * Arguments come in the same order as MissedCallNotification: call state, conversation id,
     * detail, thread id.
     */
    public RevokeCallNotification(int callState, String conversationId, String callDetail, String threadId) {
        super(NotificationType.REVOKE_CALL, conversationId, threadId, 0);
        this.callState = callState;
        this.callDetail = callDetail;
    }

    /**
     * callDetail is not included in this string.
     */
    public final String toString() {
        StringBuilder n = new StringBuilder("RevokeCallNotification{callState=").append(ResultFactory.callStateToString(this.callState)).append(", conversationId='").append(this.b).append("', threadId='").append((String) this.e).append("', notificationCount=");
        n.append(this.c);
        n.append('}');
        return n.toString();
    }
}
