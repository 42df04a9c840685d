package com.zalririx.sdk.internal

/**
 * What watching a tracker's journey emits: the journey as it is now, or the status that ends the
 * watch.
 */
internal typealias WatchedJourneyState = BaseModel

/**
 * The journey reached the requested level of detail.
 */
internal object JourneyDetailsReached : BaseLinacEntry()

internal typealias JourneyDataProvided = JourneyDetailsReached

/**
 * The server says that the tracker will have no journey.
 */
internal val JourneyWillNotExist: BaseLinacEntry
    get() = LinacSingleton.INSTANCE

/**
 * Any other failure, with its description.
 */
internal typealias WatchJourneyUnexpectedError = DescriptionException
