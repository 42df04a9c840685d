/*
 * Maps a community id to a file named "<id>-extent" directly in the app cache directory. For
 * example, id value abc gives cacheDir/abc-extent.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import java.io.File

class ExtentFileProvider(
  private val context: Context
) {
  internal val folder = "h1"
  fun extentFile(id: CommunityId): File = File(context.cacheDir, "${id.value()}-extent")

}
