/*
 * Shows the user's multicards in a pager with peeking neighbour pages and tabs, and jumps to a
 * requested card. The requested card's token travels through statusLiveData: it comes from the
 * launching intent or from a GoToMulticardFromTicketEvent, and each change runs
 * scrollToRequestedTicket, which clears it after jumping. The floating button opens an order or
 * add drawer.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.helpers.GoToMulticardFromTicketEvent
import ch.mnc.zvv.oneapp.helpers.GoToTicketFromMulticardEvent
import ch.mnc.zvv.oneapp.integration.R
import databinding.ActivityMyMulticardsBinding
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class MyMulticardsActivity : DataBindingActivity() {

    val viewModel: MyMulticardsViewModel by viewModel()
    val pagerAdapter = MulticardsPagerAdapter(this)
    val ticketRepository: LocalTicketRepository by KoinJavaComponent.inject(LocalTicketRepository::class.java)

    override fun getScreenTitle() = getString(R.string.card_title_mf)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityMyMulticardsBinding.inflate(layoutInflater).also {
            bindView(it)
            it.fab.setOnClickListener { _ ->

                val functionTitle =
                    if (viewModel.multicardsLiveData.value?.isEmpty() == true) {
                        R.string.multicard_title_order
                    } else {
                        R.string.multicard_title_add
                    }
                showFunctionDrawer(OrderMultiCardAction(this, functionTitle))
            }

            it.viewPager.apply {
                isSaveEnabled = false
                adapter = pagerAdapter
                // Keeps three pages on each side attached, so the peeking neighbours are already
                // laid out.
                offscreenPageLimit = 3
            }

            TabLayoutMediator(
                it.tabLayout,
                it.viewPager
            ) { _, _ -> }.attach()

            val pageMargin = it.viewPager.resources.getDimensionPixelOffset(R.dimen.pageMargin)
            val offset = it.viewPager.resources.getDimensionPixelOffset(R.dimen.pageOffset)
            // Shifts neighbouring pages so that they peek in at the sides.
            it.viewPager.setPageTransformer { page, position ->
                page.translationX = position * -(2 * offset + pageMargin)
            }

            // Token of the card to jump to, or null when the intent carries none.
            viewModel.statusLiveData.value =
                intent.getStringExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO")

            viewModel.multicardsLiveData.observe(this) { multicards ->
                MyMulticardsCallback(this, 0).invoke(multicards)
            }

            viewModel.statusLiveData.observe(this) { scrollToRequestedTicket() }
        }
    }

    fun scrollToRequestedTicket() {
        // Looks for the first adapter card whose token equals the request. A result of -1 becomes
        // null, so an absent or not yet loaded card causes no jump and the request stays set.
        val indexToScroll: Int? =
            pagerAdapter.multicards.indexOfFirst {
                val mfk = it.transactionAccessToken
                val tat = viewModel.statusLiveData.value
                mfk == tat
            }.takeIf { it != -1 }

        indexToScroll?.let {
            (binding as ActivityMyMulticardsBinding?)?.viewPager?.setCurrentItem(it, false)
            // Clears the request so that later observer calls do not jump again.
            viewModel.statusLiveData.value = null
        }
    }

    @Subscribe
    fun onGoToTicketFromMulticardEvent(event: GoToTicketFromMulticardEvent) {
        showTicketDrawer(event.uuidToScrollTo)
    }

    @Subscribe
    override fun onGoToMulticardFromTicketEvent(event: GoToMulticardFromTicketEvent) {
        // Closes the ticket drawer without state-loss checks so that the pager shows before the
        // scroll request is set.
        ticketDrawer.dismissAllowingStateLoss()
        val mfkToScrollTo = event.multicardTransactionAccessTokenToScrollTo
        viewModel.statusLiveData.value = mfkToScrollTo
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
