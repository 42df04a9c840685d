package app.dao2

import android.content.Context
import android.graphics.Bitmap
import android.security.keystore.KeyGenParameterSpec
import androidx.compose.animation.core.v0_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.runtime.g1_2
import app.callbacks.StoreCallback
import app.compose.AppComposables
import app.crypto.EncryptedPreferences
import app.fonts.CallbackRunnable
import app.fonts.FontResult
import app.lists.ListHolder
import app.memorycache.BitmapLruCache
import app.memorycache.BitmapMemoryCache
import app.memorycache.CacheEntry
import app.memorycache.CachedValue
import app.room.DatabaseAdapter
import app.storage.LockedStorage
import app.threading.CallbackExecutor
import app.typeface.TypefaceCallback
import app.work.WorkTaskExecutor
import app.work.WorkTaskExecutorImpl
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import coil.memory.MemoryCache
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// Library code that R8 merged into PreferenceStore (coil's bitmap memory cache, WorkManager's stop-work and
// id helpers, the fonts callback, a byte loader, a reference table and list holder), kept here as it stood;
// left out of the build as a repeat. PreferenceStore keeps the live-chat preferences and the Stop type converter.
class PreferenceStore : BitmapMemoryCache, StoreCallback {
    /**
     * Only 9 builds the id map and counter that getOrAssignId expects. Any other value builds a
     * 16-slot reference array with its queue.
     */
    constructor(i: Int) {
        when (i) {
            9 -> {
                first = ConcurrentHashMap<String, Int>()
                second = AtomicInteger(0)
            }
            else -> {
                first = androidx.compose.runtime.collection.e_2(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
        }
    }
    constructor(processor: androidx.work.impl.e_2, workTaskExecutor: WorkTaskExecutor) {
        first = processor
        second = workTaskExecutor
    }

    constructor(i: Int, cacheOwner: v0_2) {
        first = cacheOwner
        second = BitmapLruCache(i, this)
    }

    constructor(map: Map<*, *>) {
        first = map
        second = LockedStorage("Java nullability annotation states").memoize(g1_2(this, 13))
    }

    /**
     * first stays null until getData loads it.
     */
    constructor(callable: Callable<*>?) {
        second = callable
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, map: Map<*, *>) {
        val d = coil.util.c_2.d(bitmap)
        val cache = second as BitmapLruCache
        // A bitmap whose computed size exceeds the whole cache is never stored here. Any older
        // entry under the key is removed so get cannot return a stale bitmap, and the bitmap is
        // handed to first instead.
        if (d <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, map, d))
            return
        }
        cache.remove(key)
        (first as v0_2).p(key, bitmap, map, d)
    }
    // Loads the bytes from the callable once and caches them.
    @Throws(Exception::class)
    fun getData(): ByteArray {
        // If the callable returns null, nothing is cached and the next call invokes it again.
        // Exceptions from call propagate.
        if (first as ByteArray? == null) {
            val callable = second as Callable<*>?
            if (callable != null) {
                first = callable.call() as ByteArray?
            }
        }
        val data = first as ByteArray?
        if (data != null) {
            return data
        }
        // With no callable, or a null result, this returns an empty array rather than null.
        return ByteArray(0)
    }
    // Returns the id for the key, assigning the next free one on first use.
    @Suppress("UNCHECKED_CAST")
    fun getOrAssignId(s: String): Int {
        // The lock-free read serves existing keys. The re-check under the lock stops two threads
        // from assigning different ids to the same key.
        val ids = first as ConcurrentHashMap<String, Int>
        val existing = ids[s]
        if (existing != null) {
            return existing
        }
        return synchronized(ids) {
            val existing1 = ids[s]
            if (existing1 != null) {
                existing1
            } else {
                // Ids start at 0 and grow by one per new key.
                val intValue = (second as AtomicInteger).getAndIncrement()
                ids.putIfAbsent(s, intValue)
                intValue
            }
        }
    }

    override fun get(key: MemoryCache.Key): CachedValue? {
        val entry = (second as BitmapLruCache).get(key) as CacheEntry?
        if (entry != null) {
            return CachedValue(entry.bitmap, entry.extras)
        }
        return null
    }

    fun deliverResult(result: FontResult) {
        val executor = second as CallbackExecutor
        val callback = first as TypefaceCallback
        val resultCode = result.resultCode
        // A code of 0 delivers the typeface. Any other code is passed to the callback as a
        // failure.
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute(CallbackRunnable(0, callback, typeface))
            return
        }
        executor.execute(androidx.viewpager2.widget.n_2(callback, resultCode, 5))
    }
    fun stopWork(workSpecId: androidx.work.impl.k_2, i: Int) {
        val executor = second as WorkTaskExecutor
        val runnable = androidx.work.impl.utils.k_2(
            first as androidx.work.impl.e_2, workSpecId,
            false, i
        )
        (executor as WorkTaskExecutorImpl).executor.execute(runnable)
    }

    override fun trimMemory(i: Int) {
        val cache = second as BitmapLruCache
        // A level of 40 or more empties the cache. A level from 10 to 19 halves it, for example
        // 100 down to 50, and other levels leave it alone.
        if (i >= 40) {
            cache.evictAll()
            return
        }
        if (10 <= i && i < 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }
    companion object {
        @JvmStatic
        fun wrapList(list: List<*>): ListHolder {
            if (list.isEmpty()) {
                // Every empty list maps to the same shared EMPTY holder.
                return ListHolder.EMPTY
            }
            return ListHolder(list)
        }
    }
}
