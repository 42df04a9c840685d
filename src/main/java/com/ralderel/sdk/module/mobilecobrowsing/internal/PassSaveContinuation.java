package com.ralderel.sdk.module.mobilecobrowsing.internal;

import com.ralderel.sdk.module.mobilecobrowsing.internal.capture.TouchEvent;

/**
 * The follow-up that TouchInterceptor posts 50 ms after a touch start: it ends the touch, as type 3
 * (TOUCH_END), at the same scaled position.
 */
final class PassSaveContinuation implements Runnable {
    private final TouchInterceptor interceptor;
    private final int x;
    private final int y;

    PassSaveContinuation(TouchInterceptor interceptor, int x, int y) {
        this.interceptor = interceptor;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        interceptor.session.sendTouchEvent(new TouchEvent(3, x, y));
    }
}
