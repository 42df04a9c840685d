package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tracking event reporting the connectivity state.
 * @property connection The type of connection.
 * @property flightMode Is flight mode activated
 * @property radioAccessTechnology The radio access technology used if there is a cellular connection.
 * @property mobileCountryCode The mobile country code given by the carrier.
 * @property mobileNetworkCode The mobile network code given by the carrier.
 */
@Serializable
@SerialName("connectivity")
internal class ConnectivityEvent : TrackingEvent {
    @SerialName("connection")
    val connection: Connection?

    @SerialName("flightMode")
    val flightMode: Boolean

    @SerialName("radioAccessTechnology")
    val radioAccessTechnology: RadioAccessTechnology?

    @SerialName("mobileCountryCode")
    val mobileCountryCode: String?

    @SerialName("mobileNetworkCode")
    val mobileNetworkCode: String?

    constructor(
        connection: Connection?,
        flightMode: Boolean,
        radioAccessTechnology: RadioAccessTechnology?,
        mobileCountryCode: String?,
        mobileNetworkCode: String?,
        source: TrackingEventSource,
        timestamp: ServerClockReading,
    ) : super(source, timestamp) {
        this.connection = connection
        this.flightMode = flightMode
        this.radioAccessTechnology = radioAccessTechnology
        this.mobileCountryCode = mobileCountryCode
        this.mobileNetworkCode = mobileNetworkCode
    }

    @Serializable
    enum class RadioAccessTechnology {
        /**
         * Kotlin identifiers cannot start with a digit, so the constants carry a rat_ prefix while
         * the wire keeps "5G" through "2G".
         */
        @SerialName("5G")
        rat_5g,
        @SerialName("4G")
        rat_4g,
        @SerialName("3G")
        rat_3g,
        @SerialName("2G")
        rat_2g,
        /**
         * No radio access technology
         */
        @SerialName("none")
        none,
        /**
         * Radio access technology not reliable
         */
        @SerialName("unknown")
        unknown
    }

    @Serializable
    enum class Connection {
        @SerialName("none")
        none,
        @SerialName("cellular")
        cellular,
        @SerialName("wifi")
        wifi,
        @SerialName("other")
        other, ;

        /**
         * Every value except none counts as connected, including other.
         */
        fun hasConnection(): Boolean = this != none
    }

    /**
     * Equality ignores source and timestamp. Two events reporting the same connectivity state at
     * different times compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false


        other as ConnectivityEvent

        return (
                flightMode == other.flightMode &&
                connection == other.connection &&
                radioAccessTechnology == other.radioAccessTechnology &&
                mobileCountryCode == other.mobileCountryCode &&
                mobileNetworkCode == other.mobileNetworkCode)
    }

    /**
     * This hashes the same five fields that equals compares, so equal events always hash alike.
     * flightMode adds 1 when true and 0 when false.
     */
    override fun hashCode(): Int {
        var result = connection?.hashCode() ?: 0
        result = 31 * result + (if (flightMode) 1 else 0)
        result = 31 * result + (radioAccessTechnology?.hashCode() ?: 0)
        result = 31 * result + (mobileCountryCode?.hashCode() ?: 0)
        result = 31 * result + (mobileNetworkCode?.hashCode() ?: 0)
        return result
    }
}
