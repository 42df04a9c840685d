package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction

    /**
     * minCount, maxCount and limit all default to 9. headerContent and footerContent have no
     * default, and requester is not stored.
     */
    class SelectionConfig(
        requester: CicoBase,
        @JvmField val selectionMode: SelectionMode = SelectionMode.MULTIPLE,
        @JvmField val initialSelected: Boolean = false,
        @JvmField val isEnabled: Boolean = false,
        @JvmField val isVisible: Boolean = false,
        @JvmField val onChange: (Any?) -> Unit = ProfileSwitchFunction(28),
        @JvmField val onDismiss: (Any?) -> Unit = ProfileSwitchFunction(29),
        @JvmField val minCount: Int = 9,
        @JvmField val maxCount: Int = 9,
        @JvmField val limit: Int = 9,
        @JvmField val headerContent: Function2<Any?, Any?, Any?>,
        @JvmField val footerContent: Function2<Any?, Any?, Any?>
    )
