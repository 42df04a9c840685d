/*
 * Applies loaded traffic data to the overview activity, and the path it takes depends on mode. In
 * mode 0 it rebuilds the two maps of the activity's adapter, keyed by transport means, from a
 * MessageList. messagesByMeans holds items grouped by product, and productMessagesByMeans holds
 * messages that have no affected product. The null key of each map holds a merged overview built
 * over secondaryMeans. After that it asks the activity to refresh the selected fragment, while any
 * other mode hands the list and the current lines to showMessages.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse.Message
import ch.mnc.zvv.oneapp.models.TripResponse.MessageList
import ch.mnc.zvv.oneapp.models.TripResponse.Product

/**
 * Update for TrafficMessageOverviewActivity
 */
class TrafficMessageOverviewUpdater(
    activity: TrafficMessageOverviewActivity,
    private val mode: Int
) : (Any?) -> Unit {

    private val activity: TrafficMessageOverviewActivity = activity

    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                with(activity.adapter) {
                    // This cast throws ClassCastException unless data is a MessageList, and a null
                    // data also fails it; after the cast, data is smart-cast for the rest of the
                    // block.
                    data as MessageList
                    messagesByMeans.clear()
                    productMessagesByMeans.clear()
                    data.messages?.run {
                        // Turns the messages into a map from each product to its messages: a
                        // message M affecting P1 and P2 yields the pairs (P1, M) and (P2, M),
                        // which are grouped as P1 to [M] and P2 to [M].
                        val mappedMessages = map { message ->
                            val products = message.affectedProduct.orEmpty()
                            products.map {
                                Pair(it, message)
                            }
                        }.flatten().groupBy(
                            keySelector = Pair<Product, Message>::first,
                            valueTransform = Pair<Product, Message>::second
                        )
                        // A message whose affectedProduct is null or empty never reaches
                        // mappedMessages, so it is kept apart here.
                        val messagesWithoutProduct =
                            filter { message -> message.affectedProduct.isNullOrEmpty() }

                        for (key: TransportMeans? in primaryMeans) {
                            // Null entries in primaryMeans are skipped, which leaves the null key
                            // free for the merged overview.
                            if (key != null) {
                                messagesByMeans[key] =
                                    mappedMessages.filterKeys { product ->
                                        key.isPartOfTransportMean(product.clsInt)
                                    }
                                        .map { TrafficMessageItem(it.key, it.value) }
                                // A message with null products is tested as 0.
                                productMessagesByMeans[key] =
                                    messagesWithoutProduct.filter { message ->
                                        key.isPartOfTransportMean(
                                            message.products ?: 0
                                        )
                                    }
                            }
                        }

                        // special handling for overview, all transport means merged
                        val overviewFilteredMessagesList = mutableSetOf<TrafficMessageItem>()
                        val overviewFilteredMessagesWithoutProductList =
                            mutableSetOf<Message>()

                        // The sets merge the results of all secondary means, so an entry matched
                        // by several means is added only once, as its equality decides.
                        for (key: TransportMeans in secondaryMeans) {
                            val overviewFilteredMessages = mappedMessages.filterKeys { product ->
                                key.isPartOfTransportMean(product.clsInt)
                            }
                                .map { TrafficMessageItem(it.key, it.value) }
                            val overviewFilteredMessagesWithoutProduct =
                                messagesWithoutProduct.filter { message ->
                                    key.isPartOfTransportMean(message.products ?: 0)
                                }
                            overviewFilteredMessagesList.addAll(overviewFilteredMessages)
                            overviewFilteredMessagesWithoutProductList.addAll(
                                overviewFilteredMessagesWithoutProduct
                            )
                        }
                        messagesByMeans[null] =
                            overviewFilteredMessagesList.toList()
                        productMessagesByMeans[null] =
                            overviewFilteredMessagesWithoutProductList.toList()

                    }
                }

                // Runs after the maps are rebuilt, and also when data.messages was null and the
                // maps were only cleared.
                activity.updateSelectedFragment()
            }
            else -> {
                // Here data may be null, and a missing linesData value is passed on as an empty
                // list.
                data as MessageList?
                activity.showMessages(data, activity.viewModel.linesData.value ?: emptyList())
            }
        }
    }
}
