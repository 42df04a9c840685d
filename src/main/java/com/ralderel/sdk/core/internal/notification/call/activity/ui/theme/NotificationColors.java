package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme;

import androidx.compose.ui.graphics.e0_2;

/**
 * Fixed banner palette held as static longs, so every banner shares the same four values.
 */
public abstract class NotificationColors {
    public static final long bannerBackground = e0_2.e(4290479868L);
    public static final long bannerText = e0_2.e(4284612846L);
    public static final long bannerIcon = e0_2.e(4281794739L);
    public static final long bannerBorder = e0_2.e(4278442693L);
}
