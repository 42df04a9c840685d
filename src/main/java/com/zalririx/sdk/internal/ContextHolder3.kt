package com.zalririx.sdk.internal

import android.content.Context

/**
 * Holds a Context, keeping a strong reference to it for as long as the holder lives.
 */
internal class ContextHolder(val context: Context)
