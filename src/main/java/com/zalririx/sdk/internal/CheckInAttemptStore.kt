/*
 * Persists a single check-in attempt as JSON in a file under the app's no-backup files directory,
 * with save overwriting that file and clear deleting it.
 */
package com.zalririx.sdk.internal

import android.content.Context
import java.io.File

internal class CheckInAttemptStore( internal val context: Context) :
  SyncObject {

   internal lateinit var storage: Storage

   private val attemptFile: File
      get() = File(context.noBackupFilesDir, "check_in_attempt.data")

   /**
    * Returns null when the file is missing, unreadable or not valid JSON, because every exception
    * is caught.
    */
   override fun load(): CheckInAttemptData? =
      try {
         SerializationModules.defaultJson.decodeFromString(CheckInAttemptData.serializer(), attemptFile.readText())
      } catch (e: Exception) {
         null
      }

   /**
    * Stores the attempt in the no-backup files directory, replacing the previous one.
    */
   fun save(attempt: CheckInAttemptData) {
      val directory = context.noBackupFilesDir
      if (!directory.exists()) directory.mkdirs()
      attemptFile.writeText(SerializationModules.defaultJson.encodeToString(CheckInAttemptData.serializer(), attempt))
   }

   override fun clear() {
      attemptFile.delete()
   }
}
