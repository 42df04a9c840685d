/*
 * Holds a replaceable string list, printed as ArrayString(values=...).
 */
package ch.sbb.swisspass

data class StringArrayValue(
    var values: List<String>,
) {
    override fun toString(): String = "ArrayString(values=$values)"
}
