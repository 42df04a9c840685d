package com.zalririx.sdk.internal

import android.content.Context

/**
 * The context whose assets the fake position provider reads its recorded positions from.
 */
class ContextHolder3(val context: Context)
