/*
 * Application-context string helpers plus a thin EventBus wrapper for registering and
 * unregistering subscribers.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers

/**
 * Evaluated once, when this file's class is initialised, so the application context must exist by
 * then. Later locale changes are not picked up.
 */
val dateTimeFormat = UiHelpers.requireAppContext().getString(R.string.technical_user_date_format) + " - HH:mm"

/**
 * true gives the second-class label, false the first-class label.
 */
val Boolean.travelClassLabelResource: String
    get() = if (this) {
        UiHelpers.requireAppContext().getString(R.string.travel_options_class_second)
    } else {
        UiHelpers.requireAppContext().getString(R.string.travel_options_class_first)
    }

fun Boolean.getTravelClassLabel(): String = travelClassLabelResource

fun Int.toResString(): String = UiHelpers.requireAppContext().getString(this)

@androidx.compose.runtime.Composable
fun Int.stringResource(): String = androidx.compose.ui.res.stringResource(this)

/**
 * Registration on the event bus and the class label, under the EventBusHelper name that callers use.
 */
object EventBusHelper {
    @JvmStatic
    fun registerSubscriber(eventBus: org.greenrobot.eventbus.EventBus, subscriber: Any) = eventBus.register(subscriber)

    @JvmStatic
    fun unregisterSubscriber(eventBus: org.greenrobot.eventbus.EventBus, subscriber: Any) = eventBus.unregister(subscriber)

    @JvmStatic
    fun getTravelClassLabel(secondClass: Boolean): String = secondClass.travelClassLabelResource
}
