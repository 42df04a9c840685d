package com.ralderel.sdk.core.internal.module.conversation

import androidx.glance.appwidget.protobuf.m0_2

/** Why the chat page asks to hide the SDK's UI; a reason that the page names otherwise counts as OTHER. */
enum class HideUIReason {
    OTHER,
}

/** The page's hide-UI reason by name (R8 outlined it into m0_2); an unknown name throws IllegalArgumentException. */
fun m0_2.C(name: String): HideUIReason = HideUIReason.valueOf(name)
