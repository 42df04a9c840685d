/*
 * Hosts a swipeable set of cards with a dot indicator that follows the hosting screen's lifecycle.
 * Construction inflates the layout, checks that every needed child view exists, styles the titles
 * and indicator, and wires the pager to the adapter, the tab mediator and a page-change callback.
 * The context must be both a ViewModelStoreOwner and a LifecycleOwner, because both casts fail
 * otherwise. Each resume resumes DrawableResources, refreshes the barcode through the view model
 * and installs a state-change callback on SwissPassMobileHolder; each pause undoes the resources
 * and removes the callback.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dispatch.DispatchRunnable
import ch.mnc.zvv.oneapp.integration.databinding.SwisspassmobileViewBinding as SwissPassMobileBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SwissPassMobileView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), DefaultLifecycleObserver {

    /**
     * Scoped to the context's ViewModelStore, so the view model outlives this view when the view
     * is recreated for the same owner.
     */
    val viewModel: SwissPassViewModel =
        ViewModelProvider(context as ViewModelStoreOwner)[SwissPassViewModel::class]
    val binding: SwissPassMobileBinding
    val adapter = CardPagerAdapter(1)
    private val pageChangeCallback = PageChangeCallback(this, 4)

    /**
     * Registering here means onResume and onPause follow the owner's lifecycle without the host
     * forwarding them.
     */
    init {
        (context as LifecycleOwner).lifecycle.addObserver(this)

        // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
        // top view for the lookups below.
        val root = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_view, this, false)
        addView(root)

        // Finds a child view of the inflated layout or fails with the resource name of the missing id
        fun <T : View> requireChild(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The header background and logo are only checked for presence and their results are
        // discarded.
        requireChild<View>(R.id.header_background_view)
        val llDots = requireChild<TabLayout>(R.id.llDots)
        requireChild<SwissPassAnimatedLogoView>(R.id.swisspass_logo_view)
        val swisspassTitle = requireChild<TextView>(R.id.swisspass_title)
        val swisspassTitle2 = requireChild<TextView>(R.id.swisspass_title_2)
        val swisspassmobileViewPager = requireChild<ViewPager2>(R.id.swisspassmobile_viewPager)

        binding = SwissPassMobileBinding(llDots, swisspassTitle, swisspassTitle2, swisspassmobileViewPager)

        binding.apply {
            val resourceHandler = DrawableResources.forContext(context)

            llDots.setBackgroundColor(resourceHandler.backgroundColor)
            swisspassTitle2.typeface = resourceHandler.boldTypeface
            swisspassTitle.typeface = resourceHandler.lightTypeface

            swisspassmobileViewPager.apply {
                offscreenPageLimit = 2
                adapter = this@SwissPassMobileView.adapter
                val strategy = TabDescriptionStrategy(this, 1)
                // Must follow the adapter assignment, since TabLayoutMediator.attach throws when
                // the pager has no adapter.
                TabLayoutMediator(llDots, this, strategy).attach()
                registerOnPageChangeCallback(pageChangeCallback)
                // Posted so it runs on a later pass of the main thread's queue, after this setup
                // has finished.
                post(DispatchRunnable(15, this@SwissPassMobileView, context))
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)

        DrawableResources.pause(context)
        // Cleared so the holder stops calling into this view while it is paused.
        SwissPassMobileHolder.onStateChanged = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)

        DrawableResources.resume(context)
        viewModel.refreshBarcode(context, false, true)
        SwissPassMobileHolder.onStateChanged = SwissPassMobileViewCallback(this, 0)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(SwissPassMobileView::class.java)
    }
}
