package kotlinx.serialization.json.internal;

/**
 * Base of the chat notification payloads: the type, the conversation and thread ids, and the
 * unread count.
 */
public abstract class ChatNotification {
    public final String b;
    public final int c;
    public final Object d;
    public final Object e;

    public ChatNotification(Object type, String conversationId, String threadId, int notificationCount) {
        this.d = type;
        this.b = conversationId;
        this.e = threadId;
        this.c = notificationCount;
    }
}
