/*
 * Pairs an Int with any value as a key compared by value: two keys are equal when both parts are
 * equal, and the hash is right's hash plus left times 31.
 */
package androidx.compose.runtime

class JoinedKey(@JvmField val left: Int, @JvmField val right: Any?) {
    override fun equals(obj: Any?): Boolean {
        if (this !== obj) {
            if (obj is JoinedKey) {
                if (left == obj.left && right == obj.right) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val right = this.right
        // Enums hash by ordinal, which does not change between runs; left 2 with a null right
        // gives 0 + 2 * 31 = 62.
        return (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0) + left.hashCode() * 31
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
