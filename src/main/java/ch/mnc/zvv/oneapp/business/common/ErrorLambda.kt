package ch.mnc.zvv.oneapp.business.common

import android.view.accessibility.AccessibilityManager
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop

/**
 * Observer of a stop list: operation 0 hands the stops to the view model,
 * any other operation announces the new suggestions to screen readers.
 */
class ErrorLambda(
    val owner: BaseRequestActivity,
    val operation: Int
) : (List<Stop>?) -> Unit
{
    override fun invoke(list: List<Stop>?)
    {
        when (operation)
        {
            // A null list throws here. Operation 0 always forwards the list unchanged.
            0 -> owner.viewModel.publishStops(list!!)
            else ->
            {
                // Announce the number of suggestions and the name of the first one.
                if (list!!.size > 0)
                {
                    // Reached only for a non-empty list, so first() below cannot fail. A null list
                    // has already thrown at the size check.
                    val accessibilityManager: AccessibilityManager = owner.accessibilityManager

                    // Only announce if screen reader is on (TalkBack, ...).
                    if (accessibilityManager.isTouchExplorationEnabled)
                    {
                        // Nothing is announced while the binding or its root is null.
                        owner.binding?.root?.announceForAccessibility(
                            owner.getString(R.string.timetable_new_suggestions_available_accessibility, list.size, list.first().name))
                    }
                }
            }
        }
    }
}
