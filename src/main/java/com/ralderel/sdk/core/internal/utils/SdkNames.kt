package com.ralderel.sdk.core.internal.utils

/** The name under which the SDK's client and the web-view session know the [SdkComponents]. */
typealias m_2 = SdkComponents
