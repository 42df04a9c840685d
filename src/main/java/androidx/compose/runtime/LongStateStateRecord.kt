/*
 * Record holding a Long c: a copies c from another record, and b copies it under a new l.
 */
package androidx.compose.runtime

import androidx.compose.runtime.snapshots.d0

class LongStateStateRecord(l: Long, @JvmField var c: Long) : d0(l) {
    override fun a(d: d0) { c = (d as LongStateStateRecord).c }
    override fun b(l: Long): d0 = LongStateStateRecord(l, c)
}
