package com.zalririx.sdk.internal

/**
 * Gives access to the SDK's database.
 */
interface DatabaseHolderInterface
