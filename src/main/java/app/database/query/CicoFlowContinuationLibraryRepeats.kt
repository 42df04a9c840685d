package app.database.query

import app.lookup.IndexedSource
import com.zalririx.sdk.internal.wa_2
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache

// Library and SDK lambda cases that R8 merged into CicoFlowContinuation (kinds 0 and 1, and its other kinds),
// kept here as they stood; left out of the build as a repeat. No caller uses them: the database builds kind 3.
internal class CicoFlowContinuation(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind reads p1 differently: 0 and 1 hand target and p1 to the named static helpers, 2 to
     * 5 expect p1 to be an open SqlDatabase, and any other kind casts target to IndexedSource and
     * p1 to Int?. A mismatched target or argument throws ClassCastException instead of returning
     * null.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> wa_2.a(target as wa_2?, p1 as Function1<Any?, Any?>?)

        1 -> DiskLruCache.b(target as DiskLruCache?, p1 as IOException?)
        else -> (target as IndexedSource).valueAt(p1 as Int?)
    }
}
