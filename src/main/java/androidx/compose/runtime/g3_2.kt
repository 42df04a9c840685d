package androidx.compose.runtime

class g3_2(l: Long, @JvmField var c: Any?) : androidx.compose.runtime.snapshots.d0(l) {

    /**
     * Copies only c; the cast fails for any record that is not a g3_2.
     */
    override fun a(d: androidx.compose.runtime.snapshots.d0) {
        c = (d as g3_2).c
    }

    // The new record takes the id of the current snapshot, not the one passed in
    override fun b(l: Long): androidx.compose.runtime.snapshots.d0 {
        return g3_2(androidx.compose.runtime.snapshots.q_2.k().g(), c)
    }
}
