package ch.mnc.zvv.oneapp.models

internal val urlRegex =
    "(?:https?://)?(?:www\\.)?([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(?:/[^\\s]*)?\\b".toRegex()

// Returns the product whose route index range covers the stop, otherwise the last product.
fun List<TripResponse.Product>.productForStop(stopRouteIdx: Int?): TripResponse.Product {
    // An empty list throws NoSuchElementException from last().
    return firstOrNull {
        val from = it.routeIdxFrom ?: return@firstOrNull false
        val to = it.routeIdxTo ?: return@firstOrNull false

        if (stopRouteIdx == null) return@firstOrNull false

        // Upper bound is exclusive: from 2, to 5 covers stops 2, 3 and 4.
        from <= stopRouteIdx && to > stopRouteIdx
    } ?: last()
}
