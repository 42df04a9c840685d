package ch.mnc.zvv.oneapp.business.traffic

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.TrafficFragmentBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import ch.mnc.zvv.oneapp.models.TripResponse.MessageList
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The current disruptions: the global incidents on top, then the messages of the subscribed lines
 * or of all lines, one page per transport means.
 */
class TrafficMessageOverviewActivity : DataBindingActivity(), OnSelectionChangedListener {

    val viewModel: TrafficOverviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactory(this, 0)() as TrafficOverviewViewModel
    }

    /** The global incidents shown by TrafficScreenContent. */
    @JvmField
    val viewModelLazy: Lazy<TrafficScreenViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactory(this, 1)() as TrafficScreenViewModel
    }

    var adapter = TrafficPagerAdapter(this)

    /** Icon and title of each page, in the order of TrafficPagerAdapter's transport means. */
    val tabs = listOf(
        Pair(R.drawable.ic_transporttype_train, R.string.traffic_messages_products_train),
        Pair(R.drawable.ic_transporttype_tram, R.string.traffic_messages_products_tram),
        Pair(R.drawable.ic_transporttype_bus, R.string.traffic_messages_products_bus),
        Pair(R.drawable.ic_traffic_other, R.string.traffic_messages_products_other)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<TrafficFragmentBinding>(
            layoutInflater, R.layout.activity_traffic_message_overview, null, false
        )
        binding.setViewModel(viewModel)
        bindView(binding)
        binding.lifecycleOwner = this

        binding.pager.offscreenPageLimit = tabs.size
        binding.pager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setIcon(tabs[position].first)
            tab.text = getString(tabs[position].second)
        }.attach()
        binding.tabs.addOnTabSelectedListener(TrafficTabSelectedListener(this, binding))
        binding.composeHost.setContent { TrafficScreenContent(this, 1).invoke(currentComposer, 0) }
        findViewById<View>(R.id.subscriptionButton)?.setOnClickListener {
            startActivity(Intent(this, LinePushActivity::class.java))
        }

        viewModel.messagesData.observe(this) { TrafficMessageOverviewUpdater(this, 0).invoke(it) }
        viewModel.subscriptionsData.observe(this) { TrafficMessageOverviewUpdater(this, 1).invoke(it) }
        viewModel.linesData.observe(this, TabSelectionObserver(this, binding))
    }

    /** Loads again on each return, as the subscribed lines may have changed meanwhile. */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) { viewModel.repositoryHolder.refreshSubscription(true); viewModel.refreshTraffic() }
    }

    override fun getScreenTitle(): String = getString(R.string.home_tab_traffic_info)

    /**
     * Shows the messages of the subscribed lines, by product, below the subscriptions button; lines are the
     * subscribed lines they were searched for.
     */
    fun showMessages(messages: MessageList?, lines: List<Any?>) {
        val all = messages?.messages.orEmpty()
        val items = all.flatMap { message -> message.affectedProduct.orEmpty().map { it to message } }
            .groupBy({ it.first }, { it.second }).map { TrafficMessageItem(it.key, it.value) }
        val fragment = TrafficTransportMessagesFragment()
        fragment.arguments = bundleOf("messages" to ArrayList(items), "subscribedMode" to true,
            "messagesWithoutProducts" to ArrayList(all.filter { it.affectedProduct.isNullOrEmpty() }))
        supportFragmentManager.beginTransaction().replace(R.id.subscribedMessages, fragment).commitAllowingStateLoss()
    }

    /**
     * The pages read their messages when they are created, so new data gets a new adapter that
     * keeps the current page.
     */
    fun updateSelectedFragment() {
        val pager = (binding as TrafficFragmentBinding?)?.pager ?: return
        val position = pager.currentItem
        val fresh = TrafficPagerAdapter(this)
        fresh.messagesByMeans.putAll(adapter.messagesByMeans)
        fresh.productMessagesByMeans.putAll(adapter.productMessagesByMeans)
        adapter = fresh
        pager.adapter = fresh
        pager.setCurrentItem(position, false)
    }

    override fun onSelectionChanged(selectedIndex: Int) {}

    companion object {
        const val DEFAULT_TAB = 0

        fun newIntent(context: android.content.Context): android.content.Intent =
            android.content.Intent(context, TrafficMessageOverviewActivity::class.java)
    }
}
