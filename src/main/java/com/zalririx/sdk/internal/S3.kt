package com.zalririx.sdk.internal

/**
 * The store of the device id.
 */
internal interface S3
