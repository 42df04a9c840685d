package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

/**
 * A set of configuration settings for tickets.
 *
 * @property[classLevel] the ticket class level used by default
 * @property[fareTypeDisplayName] the name for the fare type
 */
@Serializable
public open class TicketSettings private constructor(
    /**
     * @return the ticket class level used by default
     */
    @get:JvmName("classLevel")
    public val classLevel: ClassLevel,

    /**
     * @return the name for the fare type
     */
    @get:JvmName("fareTypeDisplayName")
    public val fareTypeDisplayName: String?
) {
    /**
     * The safe cast also accepts subclasses, since the class is open. Only classLevel and
     * fareTypeDisplayName are compared, the same two fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? TicketSettings ?: return false
        return (
            classLevel == o.classLevel &&
            fareTypeDisplayName == o.fareTypeDisplayName
        )
    }

    /**
     * This is the usual 31-multiplier combination of both fields. A null fareTypeDisplayName adds
     * 0, so it matches equals' null handling.
     */
    override fun hashCode(): Int {
        var result = classLevel.hashCode()
        result = 31 * result + (fareTypeDisplayName?.hashCode() ?: 0)
        return result
    }

    public companion object {
        /**
         * This factory always leaves fareTypeDisplayName null.
         */
        @JvmStatic
        public fun create(classLevel: ClassLevel) : TicketSettings = TicketSettings(classLevel, null)
    }
}
