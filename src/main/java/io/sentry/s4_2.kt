package io.sentry

/**
 * R8 name of the chat SDK's web-view options (merged into this package): [a] tells whether the web
 * view's document is marked hidden when it is attached to an activity; [kind] is the options' kind.
 */
class s4_2(@JvmField val kind: Int) {
    @JvmField
    var a: Boolean = false
}
