/*
 * Chat notification kinds. NotificationDispatcher switches on their ordinals, so reordering these
 * constants changes its behaviour.
 */
package notification.model;

public enum NotificationType {
    NEW_MESSAGE,
    READ_MESSAGE,
    INCOMING_CALL,
    REVOKE_CALL,
    MISSED_CALL,
}
