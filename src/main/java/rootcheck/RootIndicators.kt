package rootcheck

/**
 * What the root check looks for beyond the lists of the root-detection library: root management
 * apps (primary) and other dangerous apps (secondary), the system paths that must stay read-only,
 * and the folders where an su binary would be.
 */
object RootIndicators {
    @JvmField
    val primaryIndicators: Array<String> = emptyArray()

    @JvmField
    val secondaryIndicators: Array<String> = emptyArray()

    @JvmField
    val readOnlyPaths: Array<String> = arrayOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")

    /** The folders of the PATH and the usual binary folders, each ending in '/'. */
    @JvmStatic
    fun suSearchPaths(): List<String> {
        val fixed = listOf("/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
            "/system/bin/.ext/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/")
        val fromPath = System.getenv("PATH")?.split(":")?.filter { it.isNotEmpty() }?.map { if (it.endsWith("/")) it else "$it/" }
        return (fixed + fromPath.orEmpty()).distinct()
    }
}
