/*
 * Carries the parameters of an order request and converts them to and from a string-keyed map.
 * Built from domain objects, the secondary constructors reduce stops to numeric ids, via stops to
 * a comma-joined list and the product type to its identifier. Built from a map, fromMap reads the
 * same keys. toMap emits only the values that are set. accessToken and authType are var, so they
 * can be set after construction.
 */
package ch.mnc.zvv.oneapp.models

data class NovaOrderParams(
    val productType: String?,
    val didokFrom: Int? = null,
    val didokTo: Int? = null,
    val viaList: String? = null,
    val zones: String? = null,
    var accessToken: String? = null,
    var authType: NovaOrderAuthType? = null,
    val productNumber: Int? = null,
    val validFrom: Long? = null,
    val addTravellersToRequest: Boolean = false,
) {
    companion object {
        /**
         * Each entry is read with a safe cast, so a missing key or a value of another type (say a
         * Long under "didok_from") becomes null rather than throwing. authType accepts either the
         * enum itself or a raw value matched against each entry's value. addTravellersToRequest
         * keeps its default false.
         */
        fun fromMap(map: Map<String, Any?>) = NovaOrderParams(
            map["product_type"] as? String,
            map["didok_from"] as? Int,
            map["didok_to"] as? Int,
            map["via_list"] as? String,
            map["zones"] as? String,
            map["accessToken"] as? String,
            map["authType"] as? NovaOrderAuthType
                ?: NovaOrderAuthType.values().firstOrNull { it.value == map["authType"] },
            map["product_number"] as? Int,
            map["validFrom"] as? Long
        )

        // Prefers the numeric HAFAS id when requested, falling back to the DIDOK number.
        private fun getDidok(
            stop: Stop?,
            useHafasId: Boolean
        ): Int? {
            // For example, a hafasId of "123" yields 123, while "A1" or a missing hafasId drops to
            // didok; a null stop yields null in both branches.
            return when (useHafasId) {
                true -> stop?.hafasId?.toIntOrNull() ?: stop?.didok
                false -> stop?.didok
            }
        }
    }

    /**
     * Via stops without a usable id are left out of viaList, and no via stops give an empty
     * string, which toMap skips. productNumber and validFrom stay null here.
     */
    constructor(
        productType: ProductType,
        origin: Stop? = null,
        destination: Stop? = null,
        viaStops: List<Stop> = emptyList(),
        zones: NovaZone? = null,
        useHafasId: Boolean = false,
        accessToken: String? = null,
        authType: NovaOrderAuthType? = null
    ) : this(
        productType = productType.identifier,
        didokFrom = getDidok(origin, useHafasId),
        didokTo = getDidok(destination, useHafasId),
        viaList = viaStops.mapNotNull { getDidok(it, useHafasId) }.joinToString(","),
        zones = zones?.value,
        accessToken = accessToken,
        authType = authType,
        addTravellersToRequest = productType.requireTravellersOnRequest
    )

    /** Params for one stop: the origin when [fixedOrigin], else the destination. */
    constructor(productType: ProductType, stop: Stop?, fixedOrigin: Boolean) : this(
        productType,
        origin = if (fixedOrigin) stop else null,
        destination = if (fixedOrigin) null else stop
    )

    /** Params for one zone. */
    constructor(productType: ProductType, zone: NovaZone) : this(productType, zones = zone)

    /**
     * authType is written as its value, which fromMap can match back; validFrom and
     * addTravellersToRequest are not written.
     */
    fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            productType?.let { put("product_type", it) }
            didokFrom?.let { put("didok_from", it) }
            didokTo?.let { put("didok_to", it) }
            zones?.let { put("zones", it) }
            if (!viaList.isNullOrEmpty()) {
                put("via_list", viaList)
            }
            productNumber?.let { put("product_number", it) }
            accessToken?.let { put("accessToken", it) }
            authType?.let { put("authType", it.value) }
        }
    }

    fun toMutableMap() = toMap().toMutableMap()
}
