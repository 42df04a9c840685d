package androidx.compose.runtime.snapshots

/**
 * The library lambda that R8 merged into snapshots.t, as it stood: a copy of compose runtime code. t keeps the
 * program's lambdas. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class SnapshotsLibraryRepeats {
    fun t(mode: Int, index: Int, target: Any?, p1: Any?): Any? {
        return when (mode) {
            0 -> SnapshotStateList.a(
                index,
                target as Collection<Any?>,
                p1 as List<Any?>,
            )
            else -> null
        }
    }

    // @@end
}
