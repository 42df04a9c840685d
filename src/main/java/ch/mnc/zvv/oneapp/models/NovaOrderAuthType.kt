/*
 * Authentication types for orders, each carrying its lowercase string value.
 */
package ch.mnc.zvv.oneapp.models

enum class NovaOrderAuthType(val value: String) {
    SBB(value = "sbb")
}
