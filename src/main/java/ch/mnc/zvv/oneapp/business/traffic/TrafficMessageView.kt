/*
 * Shows a traffic item for a TrafficSummaryViewModel and hides itself while the model's hasItems
 * is false, keeping its layout space. In edit mode it inflates a plain layout without binding, so
 * setViewModel's binding call does nothing there. Both init and setViewModel cast context to
 * LifecycleOwner.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.LifecycleOwner
import ch.mnc.zvv.oneapp.helpers.hideFromAccessibility
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TrafficItemBinding
import app.ui.support.UiHelpers.enableLayoutTransitions
import app.ui.support.UiHelpers.getLayoutInflater

class TrafficMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private var binding: TrafficItemBinding? = null

    init {
        if (isInEditMode) {
            addView(getLayoutInflater(this).inflate(R.layout.view_traffic_message, this, false))
        } else {
            with(TrafficItemBinding.inflate(getLayoutInflater(this), this, false)) {
                binding = this
                this.expand.hideFromAccessibility()
                // Throws ClassCastException when the view is inflated in a context that is not a
                // LifecycleOwner.
                lifecycleOwner = context as LifecycleOwner
                addView(this.root)
                enableLayoutTransitions(root as android.view.ViewGroup)
            }
        }
    }

    fun setViewModel(viewModel: TrafficSummaryViewModel) {
        binding?.setViewModel(viewModel)
        viewModel.hasItems.observe(context as LifecycleOwner) { hasItems ->
            val transitionEnabled = parent !is ConstraintLayout && !InstrumentationUtils.isInstrumentedTest
            if (transitionEnabled) {
                androidx.transition.TransitionManager.beginDelayedTransition(this)
            }
            // isInvisible, not isGone, so the view keeps its place in the layout while empty.
            this.isInvisible = !hasItems
        }
    }
}
