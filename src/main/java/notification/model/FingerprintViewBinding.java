package notification.model;

/**
 * The ids of the chat's notification channels, which the chat page configures through the bridge
 * and reads back with the SDK configuration.
 */
public final class FingerprintViewBinding {
    public String newMessageChannelId = "new_message";
    public String incomingCallChannelId = "incoming_call";
    public String missedCallChannelId = "missed_call";
}
