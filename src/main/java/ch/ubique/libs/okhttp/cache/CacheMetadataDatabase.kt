/*
 * Lazily opens one shared SQLite database, cache.db, holding the cacheindex table of cache
 * metadata. Each getHandle call wraps it in a new handle that stays registered until removeHandle,
 * which lets forceClose close every outstanding handle before closing the database.
 */
package ch.ubique.libs.okhttp.cache

import android.database.sqlite.SQLiteDatabase

import ch.ubique.libs.okhttp.extensions.ensureDirectory

import java.io.File

/**
 * interface to a sqlite DB used to hold cache metadata which is used by [[CacheManager]] and [[CacheableRequest]]
 */
internal class CacheMetadataDatabase(private val cacheDirectory: File) {

    @Volatile
    private var db: SQLiteDatabase? = null
    private val dbFile = File(cacheDirectory, "cache.db")
    /**
     * Only read or changed inside the synchronized methods.
     */
    private val activeHandles = HashSet<CacheMetadataDatabaseHandle>()

    private fun ensureDatabase(): SQLiteDatabase {
        // A cached connection is reused only while its file still exists; after the file is
        // deleted, for example by clearCache, a new database is opened.
        db?.let {
            if (dbFile.exists()) {
                return it
            }
        }
        return openDatabase()
    }

    private fun openDatabase(): SQLiteDatabase {
        ensureDirectory(cacheDirectory)
        return SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.CREATE_IF_NECESSARY or SQLiteDatabase.NO_LOCALIZED_COLLATORS).also { db ->
            db.enableWriteAheadLogging()
            // The 43-character tag is the Base64 SHA-256 tag, and -1 defaults mark a missing
            // refresh or lastmod.
            db.execSQL("CREATE TABLE IF NOT EXISTS cacheindex (tag CHARACTER(43) PRIMARY KEY, lastaccess INTEGER NOT NULL, refresh INTEGER DEFAULT -1, expire INTEGER NOT NULL, etag TEXT, lastmod INTEGER DEFAULT -1, size INTEGER NOT NULL)")
            db.execSQL("CREATE INDEX IF NOT EXISTS refresh_idx ON cacheindex (refresh)")
            db.execSQL("CREATE INDEX IF NOT EXISTS expire_idx ON cacheindex (expire)")
            this.db = db
        }
    }

    @Synchronized
    internal fun forceClose() {
        // Iterates over a copy, so the set may change while the handles close.
        activeHandles.toList().forEach {
            it.close()
        }
        db?.close()
        db = null
    }

    @Synchronized
    internal fun getHandle(): CacheMetadataDatabaseHandle =
        ensureDatabase().let { db ->
            CacheMetadataDatabaseHandle(this, db).also {
                activeHandles.add(it)
            }
        }

    @Synchronized
    internal fun removeHandle(handle: CacheMetadataDatabaseHandle) {
        activeHandles.remove(handle)
    }


}
