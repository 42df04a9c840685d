/*
 * Binds stop rows for two screens through one adapter: each public constructor fixes a mode, the
 * host activity and a row layout. Mode 0 binds a Stop to a StopItemViewModel for the refined
 * search screen, and mode 1 binds a name and distance pair to a StopDistanceViewModel for the
 * nearby screen.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.extensions.BindingListAdapter
import ch.mnc.zvv.oneapp.extensions.BindingViewHolder
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop

/**
 * Private, so a mode always comes with a host of the matching activity type.
 */
class StopListAdapter private constructor(
    private val mode: Int,
    private val host: DataBindingActivity,
    layoutResId: Int
) : BindingListAdapter(layoutResId) {

    constructor(
        host: SearchStopRefinedActivity,
    ) : this(0, host, R.layout.search_stop_item)

    constructor(
        host: SelectNearbyStopActivity,
    ) : this(1, host, R.layout.search_nearby_stop_item)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when(mode) {
            0 -> {
                val activity = host as SearchStopRefinedActivity
                holder.binding.apply {
                    // Each bind creates a fresh view model for the row, and executePendingBindings
                    // applies it right away so a recycled view shows no stale data.
                    setVariable(6, StopItemViewModel(
                        activity.application,
                        position,
                        items[position] as Stop,
                        SearchStopResultHandler(activity, 1)
                    ))
                    executePendingBindings()
                }
            }
            else -> {
                val activity = host as SelectNearbyStopActivity
                holder.binding.apply {
                    // Only the row at position 0 gets true for the first flag, and the item must
                    // be a Pair<String, Int>, otherwise the cast fails.
                    setVariable(6, StopDistanceViewModel(
                        activity.application,
                        position == 0,
                        items[position] as Pair<String, Int>,
                        ClickCallback(activity, position, 0)
                    ))
                    executePendingBindings()
                }
            }
        }
    }
}
