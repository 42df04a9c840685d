/*
 * Holds the data for an incoming-call chat notification: caller name and initials, avatar colour
 * and URL, call id, call state and type, and title and body text. Both constructors pass type
 * INCOMING_CALL and a notification count of 0 to ChatNotification, then store the same fields.
 * toString builds a debug string that turns the call state into text through
 * ResultFactory.callStateToString.
 */
package notification.model;

import app.database.query.ResultFactory;

public final class IncomingCallNotification extends kotlinx.serialization.json.internal.ChatNotification {
    public final String avatarBackgroundColor;
    public final String avatarUrl;
    public final String body;
    /**
     * Stored as an int and turned into text only by ResultFactory.callStateToString in toString.
     */
    public final int callState;
    public final String callType;
    public final String nameInitials;
    public final String callId;
    public final String name;
    public final String title;

    public IncomingCallNotification(String conversationId, String threadId, int callState, String callType, String name, String nameInitials, String avatarBackgroundColor, String avatarUrl, String callId2, String title, String body) {
        // The count passed up is fixed at 0, whatever the call.
        super(NotificationType.INCOMING_CALL, conversationId, threadId, 0);
        this.callState = callState;
        this.callType = callType;
        this.nameInitials = nameInitials;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.avatarBackgroundColor = avatarBackgroundColor;
        this.callId = callId2;
        this.title = title;
        this.body = body;
    }

    /**
     * Stores exactly what the constructor above stores; the extra flags argument is accepted but
     * never read.
     */
    public IncomingCallNotification(String conversationId, String threadId, int callState, String callType, String name, String nameInitials, String avatarBackgroundColor, String avatarUrl, String callId2, String title, String body, int flags) {
        super(NotificationType.INCOMING_CALL, conversationId, threadId, 0);
        this.callState = callState;
        this.callType = callType;
        this.nameInitials = nameInitials;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.avatarBackgroundColor = avatarBackgroundColor;
        this.callId = callId2;
        this.title = title;
        this.body = body;
    }

    public final String toString() {
        // The cast on e throws ClassCastException if e holds anything other than a String or null.
        // callType, conversationId and threadId are wrapped in single quotes, but the other values
        // are not.
        StringBuilder n = new StringBuilder("IncomingCallNotification{callId=").append(this.callId).append(", title=").append(this.title).append(", body=").append(this.body).append(", callState=").append(ResultFactory.callStateToString(this.callState)).append(", callType='").append(this.callType).append("', conversationId='").append(this.b).append("', threadId='").append((String) this.e).append("', notificationCount=").append(this.c).append(", name=").append(this.name).append(", nameInitials=").append(this.nameInitials).append(", avatarBackgroundColor=").append(this.avatarBackgroundColor).append(", avatarUrl=");
        n.append(this.avatarUrl);
        n.append('}');
        return n.toString();
    }
}
