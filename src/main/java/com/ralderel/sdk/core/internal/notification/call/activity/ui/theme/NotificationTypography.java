package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.font.FontWeight;

public abstract class NotificationTypography {
    /**
     * Three text styles at 16, 14 and 12 sp (body1, button and caption); the first and third share the normal weight.
     */
    public static final Typography typography = NotificationTextStyles.typography(
        NotificationTextStyles.style(16, FontWeight.Companion.getNormal()),
        NotificationTextStyles.style(14, FontWeight.Companion.getMedium()),
        NotificationTextStyles.style(12, FontWeight.Companion.getNormal()));
}
