/*
 * Four Compose color values for a banner's background, text, icon and border, each packed from a
 * fixed long once when the class loads.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class NotificationColors {
    public static final long bannerBackground = ColorKt.Color(4290479868L);
    public static final long bannerText = ColorKt.Color(4284612846L);
    public static final long bannerIcon = ColorKt.Color(4281794739L);
    public static final long bannerBorder = ColorKt.Color(4278442693L);
}
