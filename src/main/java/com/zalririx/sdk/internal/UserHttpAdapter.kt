package com.zalririx.sdk.internal

/**
 * The client of the user calls.
 */
internal interface UserHttpAdapter
