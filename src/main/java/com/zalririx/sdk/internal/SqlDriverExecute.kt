package com.zalririx.sdk.internal

import com.squareup.sqldelight.db.SqlDriver

/**
 * Runs one SQL statement that takes no parameters.
 */
internal fun SqlDriver.execute(sql: String) = execute(null, sql, 0, null)
