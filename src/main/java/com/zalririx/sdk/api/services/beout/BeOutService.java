package com.zalririx.sdk.api.services.beout;

/**
 * The automatic check-out: its state, its listeners, and the server's notifications about it.
 */
public interface BeOutService {
    BeOutState getBeOutState();

    void handleNotification(BeOutNotificationPayload payload);

    void registerBeOutServiceListener(BeOutServiceListener listener);

    void unregisterBeOutServiceListener(BeOutServiceListener listener);
}
