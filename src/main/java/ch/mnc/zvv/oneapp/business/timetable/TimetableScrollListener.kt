package ch.mnc.zvv.oneapp.business.timetable

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimetableSearchBinding as TimetableBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Expands and collapses the via card during scrolling, but only for user drags.
 */
class TimetableScrollListener(
    val binding: TimetableBinding,
    val viewModel: TimetableViewModel,
    val activity: TimetableActivity
) : RecyclerView.OnScrollListener() {

    var collapsedHeight: Int
    var userScrolling = true

    init {
        // Monitor changes on the via property so that we can recalculate expanded/collapsed height
        viewModel.isViaOptionsEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A new main scope lets the delayed measurement run from this synchronous
                // callback.
                MainScope().launch {
                    measureHeight()
                }
            }
        })

        with(binding.viaCard) {
            measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            collapsedHeight = measuredHeight
        }

        // Applies the measured height without animation. A height below the threshold leaves the
        // card unchanged.
        animateExpansion(collapsedHeight, false)
    }

    /** The via card's measured height: moving the card by minus this collapses it. */
    val cardHeight: Int get() = collapsedHeight

    /** Moves the card as a drag of offset would: a negative offset collapses the via row. */
    fun animateCardOffset(offset: Int, animate: Boolean) = animateExpansion(offset, animate)

    fun animateExpansion(dy: Int, animate: Boolean) {
        // The threshold is 20 dp with via options and 15 dp without. At density 2.0, that is 40 px
        // or 30 px.
        val viaThresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (viewModel.isViaOptionsEnabled.get()) 20f else 15f,
            activity.resources.displayMetrics
        )

        // Ignore tiny jitters while scrolling
        if (abs(dy) < viaThresholdPx) {
            return
        }

        val toExpanded = dy > 0
        val isChanged = toExpanded != viewModel.isViaVisible.get()

        if (isChanged) {
            viewModel.isViaVisible.set(toExpanded)
            // The height animates between collapsedHeight and 1 px, never 0.
            val anim = ValueAnimator.ofInt(
                if (toExpanded) collapsedHeight else 1,
                if (toExpanded) 1 else collapsedHeight
            )
            // Even without animation, the animator runs so the same listener applies the height.
            anim.duration = if (animate) 250L else 1L
            anim.addUpdateListener { animation ->
                // Resize the via card to the animated height
                val layoutParams = binding.viaCard.layoutParams
                layoutParams.height = (animation.animatedValue as Int)
                binding.viaCard.layoutParams = layoutParams
            }
            anim.start()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only dragging counts, so settling after a fling does not move the card.
        userScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (userScrolling) {
            animateExpansion(dy, true)
        }
    }

}

/** The card with the via fields, which this listener expands and collapses. */
internal val TimetableBinding.viaCard: View
    get() = hidableFields
