/*
 * Holds a dotted version number of up to 1024 parts. The first three parts are exposed as major,
 * minor and patch, and the rest as extraNumbers. Subclasses get final equality, hashing and text
 * forms built on these.
 */
package version

abstract class BinaryVersion(vararg numbers: Int) {
    private val numbers = numbers

    /**
     * A missing component reads as -1, so an empty version has -1 in all three fields.
     */
    @JvmField
    val major = numbers.getOrNull(0) ?: -1

    @JvmField
    val minor = numbers.getOrNull(1) ?: -1

    @JvmField
    val patch = numbers.getOrNull(2) ?: -1

    @JvmField
    val extraNumbers: List<Int> =
        if (numbers.size <= 3) listOf()
        else {
            // More than 1024 parts fails with IllegalArgumentException during construction.
            require(numbers.size <= MAX_SUPPORTED_SIZE) {
                "BinaryVersion with length more than $MAX_SUPPORTED_SIZE are not supported. " +
                        "Provided length ${numbers.size}."
            }
            numbers.asList().subList(3, numbers.size).toList()
        }

    /**
     * Compares major, then minor, then patch: version 1.4.2 is at least 1.4.0 and 1.3.9, but not
     * 1.5.0.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        return when (major) {
            this.major -> when (minor) {
                this.minor -> this.patch >= patch
                else -> this.minor > minor
            }
            else -> this.major > major
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false

        other as BinaryVersion

        return major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                extraNumbers == other.extraNumbers
    }

    final override fun hashCode(): Int {
        var result = major
        // += adds result again, so each step computes 32 * result + the next value.
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    final override fun toString(): String {
        // Reads the raw array and joins parts up to the first -1, so [1, -1, 3] prints "1" and an
        // empty array prints "unknown".
        val list = numbers.takeWhile { it != -1 }

        return if (list.isEmpty()) ERROR_MESSAGE else list.joinToString(".")
    }

    companion object {
        private const val MAX_SUPPORTED_SIZE = 1024
        private const val ERROR_MESSAGE = "unknown"
    }
}
