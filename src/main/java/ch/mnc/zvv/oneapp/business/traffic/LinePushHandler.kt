/*
 * Turns an observed value into the pager adapter's content or an error dialog, depending on the
 * kind given at construction. For a message list, it rebuilds the adapter from scratch. Each
 * transport means takes the products that belong to it, and the products that no means claims
 * become the adapter's own items. Every item pairs a product with the first message listed for it
 * and the subscription found for that message among the view model's subscriptions. After the
 * rebuild, the activity refreshes its selected fragment.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem
import ch.mnc.zvv.oneapp.models.TripResponse
import dialogs.DialogUtils
import ch.mnc.zvv.oneapp.business.traffic.TrafficLinesPagerAdapter as LinePushAdapter

// Observer callbacks of LinePushActivity: kind 0 receives the message list, any other kind the error flag
internal class LinePushHandler(private val activity: LinePushActivity, private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val messageList = value as TripResponse.MessageList
                val adapter = activity.adapter
                val subscriptions = activity.viewModel.subscriptions
                val fragmentsByMeans = adapter.fragmentsByMeans
                // Both collections are cleared before the null check, so a message list whose
                // messages are null leaves the adapter with no items and no fragments.
                fragmentsByMeans.clear()
                adapter.items.clear()
                messageList.messages?.let { messages ->

                    // group the messages by each of their affected products
                    val messagesWithProducts = messages.flatMap { l ->
                        val products = l.affectedProduct ?: emptyList()
                        products.map { p -> Pair(p, l) }
                    }.groupBy({ it.first }, { it.second })

                    // messages without products
                    adapter.messagesWithoutProducts = messages.filter {
                        it.affectedProduct == null || it.affectedProduct!!.isEmpty()
                    }

                    // This starts as every product and shrinks as each transport means claims its
                    // products.
                    var availableProducts =
                        messagesWithProducts
                    adapter.transportMeans.forEach { means ->
                        means?.let {
                            // Null means are skipped. A means that matches no product still gets
                            // an entry, holding an empty list.
                            fragmentsByMeans[it] = messagesWithProducts
                                .filter { p -> means.isPartOfTransportMean(p.key.clsInt) }
                                .map { entry: Map.Entry<TripResponse.Product, List<TripResponse.Message>> ->
                                    TrafficLineSubscriptionItem(
                                        entry.key,
                                        entry.value.first(), LinePushAdapter.findSubscriptionLite(
                                            entry.value.first().messageId,
                                            subscriptions
                                        )
                                    )
                                }
                            // Example: a message affecting products A and B is grouped under both
                            // keys. If A belongs to this means, A is dropped here, so it can only
                            // appear in this means' list and never in the adapter's own items.
                            availableProducts =
                                availableProducts
                                    .filterKeys { p -> !means.isPartOfTransportMean(p.clsInt) }
                        }
                    }

                    // Only products left unclaimed by every non-null means become items. Their
                    // subscription lookup uses the message id of the first message grouped under
                    // the product.
                    adapter.items = availableProducts.map { entry ->
                        TrafficLineSubscriptionItem(
                            entry.key,
                            entry.value.first(),
                            LinePushAdapter.findSubscriptionLite(entry.value.first().messageId, subscriptions)
                        )
                    }.toMutableList()
                }
                activity.updateSelectedFragment()
            }

            else -> {
                // A false value does nothing. A true value shows the dialog once and then resets
                // loadFailed to false.
                if (value as Boolean) {
                    DialogUtils.show(activity, R.string.hafas_temporary_failure)
                    activity.viewModel.loadFailed.value = false
                }
            }
        }
    }
}
