/*
 * Gives Kotlin and Java callers a builder that already holds the context and a preferences store,
 * then runs their configuration block on it.
 */
@file:JvmName("ZalririxSdkBuilderKt")

package com.zalririx.sdk.api

import android.content.Context

import com.zalririx.sdk.internal.PreferencesStore

/**
 * Convenience function for creating a [ZalririxSdkBuilder].
 */
fun zalririxSdkBuilder(context: Context, init: ZalririxSdkBuilder.() -> Unit): ZalririxSdkBuilder  {
    // init runs last, so a context it sets replaces this one.
    return ZalririxSdkBuilder(context = context, sharedPreferencesProvider = PreferencesStore(context)).apply(init)
}
