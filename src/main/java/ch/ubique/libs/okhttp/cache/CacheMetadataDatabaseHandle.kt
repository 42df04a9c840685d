/*
 * Reads and writes the cacheindex table, which holds one row per cache tag with access, refresh
 * and expiry times, validators and stored size. A handle deregisters from its
 * CacheMetadataDatabase on its first close only, and every query first checks that it is still
 * open. The current times it writes use device time plus the server clock offset.
 */
package ch.ubique.libs.okhttp.cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import ch.ubique.libs.okhttp.utils.offset
import java.io.Closeable

/**
 * A user's view of the cache index; closing it leaves the shared database open.
 */
internal class CacheMetadataDatabaseHandle(
    private val database: CacheMetadataDatabase,
    val sqldb: SQLiteDatabase,
) : Closeable {

    @Volatile
    var closed = false
        private set

    override fun close() {
        if (!closed) {
            closed = true
            database.removeHandle(this)
        }
    }

    private fun checkOpen() {
        if (closed) {
            throw IllegalStateException("CacheDatabase was already closed")
        }
    }

    fun getMetadata(tag: String): CacheEntryMetadata? {
        checkOpen()
        sqldb.query("cacheindex", arrayOf("lastaccess", "refresh", "expire", "etag", "lastmod"), "tag = ?", arrayOf(tag), null, null, null).use {
            if (!it.moveToFirst()) return null
            // A missing lastmod is stored as -1, so a negative value reads back as null; a missing
            // etag is stored as SQL NULL instead.
            return CacheEntryMetadata(
                it.getLong(0),
                it.getLong(1),
                it.getLong(2),
                if (it.isNull(3)) null else it.getString(3),
                it.getLong(4).takeIf { lastmod -> lastmod >= 0 },
            )
        }
    }

    fun put(tag: String, metadata: CacheEntryMetadata, size: Long) {
        checkOpen()
        // CONFLICT_REPLACE overwrites any existing row for the tag, so storing a response again
        // replaces its metadata and size.
        sqldb.insertWithOnConflict("cacheindex", null, metadata.toContentValues().apply {
            put("tag", tag)
            put("size", size)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun update(tag: String, metadata: CacheEntryMetadata) {
        checkOpen()
        // Leaves the size column as it is; a tag without a row updates nothing.
        sqldb.update("cacheindex", metadata.toContentValues(), "tag = ?", arrayOf(tag))
    }

    fun updateLastAccessed(tag: String) {
        checkOpen()
        sqldb.update("cacheindex", ContentValues().apply { put("lastaccess", System.currentTimeMillis() + offset) }, "tag = ?", arrayOf(tag))
    }

    fun remove(tag: String) {
        checkOpen()
        sqldb.delete("cacheindex", "tag = ?", arrayOf(tag))
    }

    /** Tags that have expired and were not accessed within [immunityTimespan] ms. */
    fun getExpiredResources(immunityTimespan: Long): List<String> {
        checkOpen()
        val now = System.currentTimeMillis() + offset
        // Both conditions must hold. For example, with immunityTimespan 60000, an entry that
        // expired but was read 30 s ago is kept.
        return sqldb.query("cacheindex", arrayOf("tag"), "expire < ? AND lastaccess < ?", arrayOf(now.toString(), (now - immunityTimespan).toString()), null, null, null).use {
            buildList {
                while (it.moveToNext()) add(it.getString(0))
            }
        }
    }

    fun getUsedCacheSize(): Long {
        checkOpen()
        // The aggregate returns one row even for an empty table, holding NULL.
        return sqldb.rawQuery("SELECT SUM(size) FROM cacheindex", null).use {
            if (it.moveToFirst()) it.getLong(0) else 0L
        }
    }

    private fun CacheEntryMetadata.toContentValues() = ContentValues().apply {
        put("lastaccess", lastAccess)
        put("refresh", refresh)
        put("expire", expires)
        put("etag", etag)
        put("lastmod", lastModified ?: -1L)
    }
}
