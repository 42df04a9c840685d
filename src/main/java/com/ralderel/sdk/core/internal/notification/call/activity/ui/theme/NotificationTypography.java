package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme;

import androidx.compose.material.v4_2;
import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.n0_2;

import dialogs.ListUtils;

public abstract class NotificationTypography {
    /**
     * Three text styles at 16, 14 and 12 sp; the first and third share w_2.f.
     */
    public static final v4_2 typography = new v4_2(
        new n0_2(0, ListUtils.sp(16), w_2.f, j_2.a, 16777177),
        new n0_2(0, ListUtils.sp(14), w_2.c, j_2.a, 16777177),
        new n0_2(0, ListUtils.sp(12), w_2.f, j_2.a, 16777177),
        9727);
}
