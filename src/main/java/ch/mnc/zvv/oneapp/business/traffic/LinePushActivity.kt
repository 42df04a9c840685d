/*
 * Hosts a four-tab pager of subscribed traffic lines, with tabs built from tabItems and pages
 * supplied by TrafficLinesPagerAdapter. onCreate binds the layout to the view model and observes
 * it. A false unsubscribing value closes the screen, each linesData value goes to LinePushHandler,
 * and a true loadFailed shows a toast. updateSelectedFragment swaps in a new adapter when the
 * lines change.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.tabs.TabLayoutMediator
import databinding.LinePushActivityBinding as TrafficBinding

class LinePushActivity : DataBindingActivity(), OnSelectionChangedListener {
    /**
     * Created on first access with the application-scoped factory; NONE means no synchronization,
     * so it must only be touched from one thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[TrafficSubscriptionsViewModel::class.java]
    }
    private var pagerAdapter: TrafficLinesPagerAdapter? = null
    /**
     * Throws until onCreate has created the first adapter; updateSelectedFragment replaces what it
     * returns.
     */
    internal val adapter get() = pagerAdapter!!
    private val tabCache = LinkedHashMap<Int, Any>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = TrafficBinding.inflate(layoutInflater, null, false).apply {
            setViewModel(viewModel)
        }
        bindView(binding)
        (this.binding as TrafficBinding?)?.let {
            val viewPager = it.pager
            val adapter = TrafficLinesPagerAdapter(this)
            pagerAdapter = adapter
            // A limit of 4 keeps four pages on each side of the current one, so with four tabs
            // every page stays created.
            viewPager.offscreenPageLimit = 4
            viewPager.adapter = adapter
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            }
            viewPager.registerOnPageChangeCallback(callback)
            // position indexes tabItems directly, so the adapter must not report more pages than
            // tabItems has. tabItems is declared further down but is initialised during
            // construction, before onCreate runs.
            val mediator = TabLayoutMediator(it.tabs, viewPager) { tab, position ->
                val item = tabItems.get(position)
                tab.setIcon(item.first)
                tab.contentDescription = getString(item.second)
            }
            mediator.attach()
            viewModel.unsubscribing.observe(this, Observer { flag ->
                if (flag == false) {
                    this.finish()
                }
            })
            viewModel.linesData.observe(this) { LinePushHandler(this, 0)(it) }
            viewModel.loadFailed.observe(
                this, Observer { flag ->
                    if (flag == true) {
                        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    private val tabItems = listOf(
        Pair(R.drawable.ic_transporttype_train, R.string.traffic_messages_products_train),
        Pair(R.drawable.ic_transporttype_tram, R.string.traffic_messages_products_tram),
        Pair(R.drawable.ic_transporttype_bus, R.string.traffic_messages_products_bus),
        Pair(R.drawable.ic_traffic_other, R.string.traffic_messages_products_other)
    )

    /** The pages read their lines when they are created, so new lines get a new adapter that keeps the current page. */
    fun updateSelectedFragment() {
        val pager = (binding as TrafficBinding?)?.pager ?: return
        val fresh = TrafficLinesPagerAdapter(this)
        // Copying fragmentsByMeans, items and messagesWithoutProducts carries the existing page
        // state over to the new adapter.
        fresh.fragmentsByMeans.putAll(adapter.fragmentsByMeans)
        fresh.items = adapter.items
        fresh.messagesWithoutProducts = adapter.messagesWithoutProducts
        // The page is read before the swap and restored afterwards without a smooth scroll.
        val position = pager.currentItem
        pagerAdapter = fresh
        pager.adapter = fresh
        pager.setCurrentItem(position, false)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.traffic_messages_tab_subscribed_lines)
    }

    override fun onSelectionChanged(selectedIndex: Int) {}

}
