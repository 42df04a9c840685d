package ch.mnc.zvv.oneapp.business.tickets

import core.appContext

/** Quantity strings from the app's resources, for the ticket view models that have no context. */
object ResourcesUtil {
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        appContext().resources.getQuantityString(id, quantity, *formatArgs)
}

/** The items of [lists] one after the other, in one list. */
fun <T> concatObservableLists(vararg lists: List<T>): List<T> = lists.flatMap { it }
