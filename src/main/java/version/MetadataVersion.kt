/*
 * A BinaryVersion with a stable flag. It checks whether its major.minor fits within a
 * language-derived version, after first raising that version to a built-in floor.
 */
package version

class MetadataVersion(versionArray: IntArray, @JvmField val stable: Boolean) : BinaryVersion(*versionArray) {
    fun isCompatible(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // The floor is LATEST_STABLE (2.1.0) for stable metadata and PRE_RELEASE (2.2.0, because
        // LATEST_STABLE's minor is not 9) otherwise.
        val limitVersion = if (stable) LATEST_STABLE else PRE_RELEASE
        var languageVersion = metadataVersionFromLanguageVersion
        if (limitVersion.major > languageVersion.major ||
            limitVersion.major >= languageVersion.major && limitVersion.minor > languageVersion.minor
        ) {
            languageVersion = limitVersion
        }
        // Versions 1.0 and 0.x are never compatible
        if (major == 1 && minor == 0 || major == 0) return false
        // For example, 2.2 with stable true and language 2.0 is compared against the raised 2.1
        // and fails. Patch never matters here.
        return !(major > languageVersion.major || major >= languageVersion.major && minor > languageVersion.minor)
    }

    companion object {
        @JvmField
        val LATEST_STABLE: MetadataVersion = MetadataVersion(intArrayOf(2, 1, 0), false)

        @JvmField
        val INVALID_VERSION: MetadataVersion = MetadataVersion(intArrayOf(), false)

        /**
         * Must come after LATEST_STABLE, whose value it reads during companion initialization.
         */
        @JvmField
        val PRE_RELEASE = if (LATEST_STABLE.major == 1 && LATEST_STABLE.minor == 9)
            MetadataVersion(intArrayOf(2, 0, 0), false)
        else
            MetadataVersion(intArrayOf(LATEST_STABLE.major, LATEST_STABLE.minor + 1, 0), false)
    }
}
