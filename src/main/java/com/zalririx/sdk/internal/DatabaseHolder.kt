/*
 * Wraps a Database so it can be passed as a DatabaseHolderInterface.
 */
package com.zalririx.sdk.internal

class DatabaseHolder(val database: Database) : DatabaseHolderInterface
