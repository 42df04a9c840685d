/*
 * One shared Material Shapes set: the small and medium slots get Dimens.dp(4) and the large slot
 * gets Dimens.dp(0).
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme;

import androidx.compose.material.Shapes;

import shapes.Dimens;

public abstract class NotificationShapes {
    public static final Shapes shapes = new Shapes(Dimens.dp(4), Dimens.dp(4), Dimens.dp(0));
}
