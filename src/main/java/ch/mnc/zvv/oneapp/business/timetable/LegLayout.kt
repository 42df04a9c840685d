/*
 * Builds a horizontal strip of a trip's legs inside this vertical LinearLayout and moves a
 * progress marker on transport legs as realtime vehicle positions arrive. populate starts one
 * collection job per observable leg, rebuilds a single horizontal container of walk and transport
 * views, and records each transport leg's view in legViews. updateProgress is called from those
 * jobs and for finished legs, and finds the view through legViews, so it only has an effect once
 * populate has built that leg's view. The two walk views are created once and moved into each new
 * container.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ch.mnc.zvv.oneapp.business.cico.TileDrawable as b_2
import android.graphics.Shader
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableRealtimeService
import ch.mnc.zvv.oneapp.extensions.formatDuration
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AttributesNotes
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.TripResponse.LegType
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LegLayout constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Resolved lazily through Koin, first used inside the collection coroutines that populate
     * launches.
     */
    private val realtimeVehicleService: TimetableRealtimeService by KoinJavaComponent.inject(TimetableRealtimeService::class.java)

    private val inflater = LayoutInflater.from(context)
    private val dotDrawable = b_2(DrawableLoader.getDrawable(context, R.drawable.ic_dot)!!, Shader.TileMode.REPEAT)
    private val cancelledDotDrawable = b_2(DrawableLoader.getDrawable(context, R.drawable.ic_dot_cancelled)!!, Shader.TileMode.REPEAT)

    /**
     * Keyed by Leg, so lookups depend on Leg's equals and hashCode; cleared and refilled on each
     * populate with transport legs only, so walk legs never appear here.
     */
    private val legViews = mutableMapOf<Leg, View>()
    /**
     * Holds at most one job per leg; populate cancels a leg's previous job before storing the new
     * one, and stores null when no owner is given.
     */
    private val legJobs = mutableMapOf<Leg, Job?>()

    /**
     * Inflated on first use and reused by later populate calls, so it must be detached from its
     * old container before being added again.
     */
    private val destinationWalkView: View by lazy {
        inflater.inflate(R.layout.leg_item_walk_destination, null)
    }
    private val originWalkView: View by lazy {
        inflater.inflate(R.layout.leg_item_walk_origin, null)
    }

    private val options = TimetableOptions.loadTimetableOptions()

    init {
        orientation = VERTICAL
    }

    fun updateProgress(leg: Leg, position: RealtimeVehiclePosition) {
        // Cancelled legs show a dotted line instead of a progress track, so their positions are
        // ignored.
        if (leg.cancelled) return

        // Positions for legs without a built view, such as walk legs or legs from an earlier
        // populate, are dropped.
        val view = legViews[leg] ?: return

        (view.findViewById<View>(R.id.transportProgress)).apply {
            // A missing position puts the marker at bias 0, the start of its constraint range.
            val relativePosition = position.relativePosition ?: 0;

            // Moves the progress marker along the leg by adjusting its bias in the parent constraints
            val layout = parent as ConstraintLayout
            // Cloning the current constraints and changing only this view's bias keeps every other
            // constraint when the set is applied back.
            ConstraintSet().run {
                clone(layout)
                getConstraint(this@apply.id).layout.horizontalBias = relativePosition.toFloat()
                applyTo(layout)
            }
        }
    }

    fun populate(legs: List<Leg>, owner: LifecycleOwner?): View? {
        // Realtime observation starts only while at least one leg is still running; an empty list
        // or a fully finished trip launches no jobs.
        if (legs.isNotEmpty() && legs.any { leg -> !leg.tripIsOver }) {

            legs.forEach { leg ->
                if (leg.shouldObserveRealTime) {
                    // With a null owner the job is null, yet the old job is still cancelled and
                    // replaced by null below; collection ends when the owner's lifecycle scope is
                    // cancelled.
                    val job = owner?.lifecycleScope?.launch {
                        realtimeVehicleService.observeRealtimePosition(leg).collect { position ->
                            updateProgress(leg, position ?: return@collect)
                        }
                    }

                    legJobs[leg]?.cancel(null)
                    legJobs[leg] = job
                }
            }
        }

        val contentLegs = legs.filter { it.type != LegType.WALK }
        // Only non-walk legs count toward the total that the weights divide by.
        val duration = contentLegs.sumOf { it.duration.value }
        // This drops the old container, but the reused walk views stay attached to it until
        // detached below.
        removeAllViews()

        val container = LinearLayout(context).also {
            it.orientation = HORIZONTAL
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        legViews.clear()
        legs.forEachIndexed { index, leg ->
            when (leg.type) {
                LegType.WALK -> {
                    // Only a first or last walk leg gets a view; walk legs between transport legs
                    // are skipped, and a trip of a single walk leg matches index 0 and uses the
                    // origin view.
                    when (index) {
                        0 -> {
                            // Detaching is needed because Android refuses to add a View that still
                            // has a parent to another ViewGroup.
                            with(originWalkView) {
                                (parent as? ViewGroup)?.removeView(originWalkView)
                                findViewById<TextView>(R.id.originWalkDuration).apply {
                                    text = formatDuration(leg.duration.value, "h", "'")
                                }
                                container.addView(
                                    this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                                )
                            }
                        }

                        legs.size - 1 -> {
                            with(destinationWalkView) {
                                (parent as? ViewGroup)?.removeView(destinationWalkView)
                                findViewById<TextView>(R.id.destinationWalkDuration).apply {
                                    text = formatDuration(leg.duration.value, "h", "'")
                                }
                                container.addView(
                                    this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                                )
                            }
                        }
                    }
                }

                else -> {
                    val legItemView = inflater.inflate(R.layout.leg_item, null)
                    legViews[leg] = legItemView

                    // Weight is the leg's share of the total non-walking duration
                    val sum = if (leg.duration.value != 0L) leg.duration.value else 1L
                    // Integer math on Longs: legs of 600 and 1800 with a total of 2400 get weights
                    // 250 and 750; a zero-length leg counts as 1, giving 1 * 1000 / 2400 = 0, and
                    // a zero total divides by 1 instead.
                    container.addView(
                        legItemView,
                        LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply { weight = (sum * 1000 / ((if (duration != 0L) duration else 1L))).toFloat() }
                    )

                    leg.transportIcon?.let { icon ->
                        legItemView.findViewById<AppCompatImageView>(R.id.transportIcon).setImageDrawable(
                            DrawableLoader.getDrawable(
                                context,
                                icon
                            )
                        )
                    }

                    leg.transportIconAccessibility?.let { icon ->
                        legItemView.findViewById<AppCompatImageView>(R.id.transportIcon).contentDescription =
                            context.getString(icon)
                    }

                    // With the bike info option off, both bike views are hidden whatever the
                    // attribute is.
                    if(options.optionsBikeInfo) {
                        // Shows exactly one of icon or text for a bike attribute and hides both
                        // when there is none.
                        when (val bikeAttribute = leg.bikeAttribute) {
                            null -> {
                                legItemView.findViewById<View>(R.id.bikeIcon).visibility = GONE
                                legItemView.findViewById<View>(R.id.bikeText).visibility = GONE
                            }

                            is AttributesNotes.Image -> {
                                val bikeIcon = legItemView.findViewById<AppCompatImageView>(R.id.bikeIcon)
                                bikeIcon.setImageDrawable(DrawableLoader.getDrawable(bikeIcon.context, bikeAttribute.iconId))
                                bikeIcon.visibility = VISIBLE
                                legItemView.findViewById<View>(R.id.bikeText).visibility = GONE
                            }

                            is AttributesNotes.Text -> {
                                val bikeText = legItemView.findViewById<TextView>(R.id.bikeText)
                                bikeText.setText(bikeAttribute.key)
                                bikeText.visibility = VISIBLE
                                legItemView.findViewById<View>(R.id.bikeIcon).visibility = GONE
                            }
                        }
                    } else {
                        legItemView.findViewById<View>(R.id.bikeIcon).visibility = GONE
                        legItemView.findViewById<View>(R.id.bikeText).visibility = GONE
                    }

                    legItemView.findViewById<View>(R.id.transportLength).run {
                        // Cancelled legs get the repeating dotted background and a fixed height of
                        // 10 dp converted to pixels with the display density.
                        if (leg.cancelled) {
                            background = cancelledDotDrawable

                            layoutParams.height = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
                            ).toInt()
                        } else {
                            setBackgroundColor(leg.transportLineBackground)
                        }
                    }

                    // Finished legs get the completed position directly; this runs after legViews
                    // holds the view, so updateProgress finds it.
                    if (leg.tripIsOver) {
                        updateProgress(leg, RealtimeVehiclePosition.completed)
                    }

                    (legItemView.findViewById<View>(R.id.transportName) as TextView).apply {
                        this.background = leg.transportNameBackground
                        this.text = leg.transportName
                        this.setTextColor(leg.transportNameColor)
                    }
                }
            }
        }

        // Each populate call adds another listener, handed this layout and the new container.
        viewTreeObserver.addOnPreDrawListener(TransportNameOverlapHider(this, container))

        // An empty list returns null here. Otherwise the origin walk view is
        // returned when the trip starts with a walk.
        if (legs.firstOrNull()?.type == LegType.WALK) return container.getChildAt(0)
        return null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
