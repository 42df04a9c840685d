/*
 * A composable that emits nothing, usable wherever content must be supplied.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composable

internal val EmptyComposable: @Composable () -> Unit = {}
