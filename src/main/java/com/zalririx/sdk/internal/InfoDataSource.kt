package com.zalririx.sdk.internal

/**
 * The source of the server's info (the links it publishes).
 */
internal interface InfoDataSource
