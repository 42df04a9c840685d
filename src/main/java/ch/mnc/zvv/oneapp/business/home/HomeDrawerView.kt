/*
 * Shows the home ticket carousel: a view pager with tab indicators, fed by the Koin-provided
 * HomeTicketViewModel through TicketPagerAdapter. During init it wires up the pager and sizes the
 * carousel to the free screen height once the activity's content is laid out. It also observes the
 * view model's LiveData on the host activity's lifecycle. Ticket lists go to the adapter, and
 * scrollToSelectedTicket moves to the ticket whose uuid is selected, then clears the selection. A
 * runnable is posted on attach and removed on detach.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Ticket
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ViewHomeDrawerCarouselBinding
import org.koin.java.KoinJavaComponent
import util.findActivity
import views.inflaterOf

class HomeDrawerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var handled: Boolean = false
    val viewModel = KoinJavaComponent.get<HomeTicketViewModel>(HomeTicketViewModel::class.java)
    /**
     * Null when the context leads to no activity; the pager then has no adapter, and
     * scrollToSelectedTicket returns at once.
     */
    internal val adapter = findActivity(context)?.let { activity ->
        TicketPagerAdapter(activity.supportFragmentManager, activity.lifecycle, viewModel.pagerFlag)
    }
    private val cleanupHandler: Handler by lazy { Handler() }
    private val attachRunnable = androidx.appcompat.app.q0(this, 8)
    var onClose: () -> Unit = {}
    /**
     * Inflated with attachToParent false and then added by hand as this layout's child.
     */
    val binding = DataBindingUtil.inflate<ViewHomeDrawerCarouselBinding>(
        inflaterOf(this),
        R.layout.view_home_drawer_carousel,
        this,
        false,
    ).apply {
        setViewModel(this@HomeDrawerView.viewModel)

        addView(root)
    }

    init {
        binding.viewPager.apply {
            adapter = this@HomeDrawerView.adapter
        }
        binding.tabLayout.apply {
            TabLayoutMediator(this, binding.viewPager, androidx.compose.animation.core.c0_2(26)).attach()
        }
        with(binding.viewPager) {
            // With saving off, the pager does not restore its page after recreation; three
            // offscreen pages on each side stay built, so neighbouring pages exist for the page
            // transformer.
            isSaveEnabled = false
            offscreenPageLimit = 3
            val pageMargin = resources.getDimensionPixelOffset(R.dimen.pageMargin)
            val offset = resources.getDimensionPixelOffset(R.dimen.pageOffset)
            setPageTransformer(HomePageTransformer(offset, pageMargin, binding.viewPager, 0))
        }
        val activity = findActivity(context) as BaseActivity
        activity.findViewById<View>(android.R.id.content)?.also { contentView ->
            if (contentView.isLaidOut && !contentView.isLayoutRequested) {
                binding.carouselContainer.apply {
                    // Content height without the action bar and the navigation bar
                    val contentHeight = with(activity) {
                        contentView.measuredHeight - resources.getDimensionPixelOffset(R.dimen.actionbarHeight) -
                                (ViewCompat.getRootWindowInsets(contentView)
                                    ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0)
                    }
                    layoutParams = layoutParams.apply { height = contentHeight }
                }
                activity.lifecycle.addObserver(viewModel)
            } else {
                contentView.addOnLayoutChangeListener(DrawerLayoutListener(this, activity))
            }
        }

        viewModel.hasSwisspassOrTicket.observe(activity, HomeDrawerObserver(this, 0))
        viewModel.selectedTicketUuid.observe(activity, HomeDrawerObserver(this, 1))
        viewModel.ticketList.observe(activity) { adapter?.setTickets(it, it.isEmpty() || viewModel.getSwissPassState().value == SwissPassMode.WITH_SWISSPASS_AND_SPM) }
    }

    fun scrollToSelectedTicket() {
        viewModel.apply {
            // Without an adapter or a matching ticket (-1), it returns here and keeps the
            // selection.
            val position = adapter?.items?.indexOfFirst {
                it.value.let { item ->
                    item is Ticket && item.uuid == selectedTicketUuid.value
                }
            }?.takeIf { it != -1 } ?: return
            binding.apply {
                // Going through page 0 first makes the jump to position a real page change, even
                // when the pager already shows that page.
                viewPager.setCurrentItem(0, false)
                viewPager.setCurrentItem(position, false)
            }
            // Cleared so that the same selection is not applied again.
            selectedTicketUuid.value = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses the view's own handler, which is available while the view is attached.
        handler.post(attachRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pending attach runnable is dropped once the view is detached.
        handler.removeCallbacks(attachRunnable)
    }
}
