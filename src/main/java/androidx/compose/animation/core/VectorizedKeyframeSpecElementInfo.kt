/*
 * Holds one converted keyframe value with its easing. Equality uses only those two; hashCode also
 * mixes in a constant 0, which toString reports as the arc mode value.
 */
package androidx.compose.animation.core

class VectorizedKeyframeSpecElementInfo<V : t>(
    val vectorValue: V,
    val easing: b0_2
) {
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is VectorizedKeyframeSpecElementInfo<*> &&
            this.vectorValue == other.vectorValue &&
            this.easing == other.easing
    }

    override fun hashCode(): Int {
        return (31 * vectorValue.hashCode() + easing.hashCode()) * 31 +
            (0).hashCode()
    }

    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, " +
            "arcMode=ArcMode(value=${0}))"
    }
}
