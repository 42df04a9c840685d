package app.event

/** Posted on the notification bus when a chat notification for a new thread arrives. */
class NotificationReceivedEvent
