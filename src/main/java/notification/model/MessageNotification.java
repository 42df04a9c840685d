/*
 * Chat notification for a new or a read message, chosen by variant. Variant 1 gives type
 * READ_MESSAGE and any other value gives NEW_MESSAGE. The count is passed up to ChatNotification
 * unchanged.
 */
package notification.model;

public final class MessageNotification extends kotlinx.serialization.json.internal.ChatNotification {
    public final int variant;

    public MessageNotification(String conversationId, String threadId, int count, int variant) {
        super(variant == 1 ? NotificationType.READ_MESSAGE : NotificationType.NEW_MESSAGE, conversationId, threadId, count);
        this.variant = variant;
    }

    public final String toString() {
        // Variant 0 prints as NewMessageNotification, and every other variant prints as
        // ReadMessageNotification.
        switch (this.variant) {
            case 0:
                StringBuilder n = new StringBuilder("NewMessageNotification{, conversationId='").append(this.b).append("', threadId='").append((String) this.e).append("', notificationCount=");
                n.append(this.c);
                n.append('}');
                return n.toString();
            default:
                StringBuilder n2 = new StringBuilder("ReadMessageNotification{, conversationId='").append(this.b).append("', threadId='").append((String) this.e).append("', notificationCount=");
                n2.append(this.c);
                n2.append('}');
                return n2.toString();
        }

    }
}
