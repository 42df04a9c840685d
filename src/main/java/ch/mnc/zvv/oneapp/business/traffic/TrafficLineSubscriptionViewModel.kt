/*
 * Holds the subscription state of one traffic line for its switch row and keeps it in step with
 * the server's Hafas subscriptions. Any change of wantsSubscription launches syncSubscription in
 * viewModelScope. That call either adds a subscription for the line's message id or removes the
 * one stored in lineItem.subscription.subscriptionId, both under the stored push id.
 * subscriptionActive shows only what the server confirmed. While a call runs, loading is true, or
 * accessibleMode is false when touch exploration is on. The display fields are read once from the
 * line's product at construction.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.accessibility.AccessibilityManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.showSnack
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem
import di.lazyInject
import app.util3.AppUtils2.getErrorMessage
import app.ui.support.UiHelpers.requireAppContext
import kotlinx.coroutines.launch
import app.network.ApiClient

class TrafficLineSubscriptionViewModel(app: Application, val lineItem: TrafficLineSubscriptionItem) :
        BaseViewModel(app) {

    private val accessibilityManager: AccessibilityManager by lazyInject(AccessibilityManager::class.java)
    /**
     * The sync reads pushid with !! inside its try blocks, so a missing stored value ends in the
     * failure branch rather than crashing the coroutine.
     */
    private val pushIdStore = StringPreference("push id for firebase cloud messaging v3")
    private var pushid by pushIdStore
    @JvmField
    val transportName: String = lineItem.product.transportName.orEmpty()
    @JvmField
    val transportIcon: Int? = lineItem.product.transportIcon
    @JvmField
    val transportNameBackground: Drawable? = lineItem.product.transportNameBackground
    @JvmField
    val transportNameColor: Int = lineItem.product.transportNameColor

    @JvmField
    val loading = ObservableBoolean(false)
    @JvmField
    val wantsSubscription = ObservableBoolean(lineItem.subscription.isSubscribed)
    val subscriptionActive = ObservableBoolean(lineItem.subscription.isSubscribed)
    @JvmField
    val accessibleMode = ObservableBoolean(true)

    /**
     * Set only around the revert after a failed subscribe, so the change callback does not start a
     * second sync.
     */
    private var reverting = false

    /**
     * The icon's accessibility string, a space, then the transport name; with no icon resource the
     * label starts with the space, e.g. " " + "S5" gives " S5".
     */
    @JvmField
    val accessibilityLabel: String = lineItem.product.transportIconAccessibility?.let { requireAppContext().getString(it) }.orEmpty() + " " + transportName

    init {
        // Every change starts a sync, except the revert that syncSubscription itself sets
        // after a failed subscribe.
        wantsSubscription.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (reverting) return
                viewModelScope.launch {
                    syncSubscription(this@TrafficLineSubscriptionViewModel)
                }
            }
        })
    }

    private suspend fun syncSubscription(viewModel: TrafficLineSubscriptionViewModel) {
        val lineItem = viewModel.lineItem
        with(viewModel.accessibilityManager) {
            // A screen-reader user sees the row disabled instead of a spinner; both flags are
            // restored at the end or in the early return below.
            if (this.isTouchExplorationEnabled) {
                viewModel.accessibleMode.set(false)
            } else {
                viewModel.loading.set(true)
            }
        }

        if (viewModel.wantsSubscription.get()) {
            try {
                // A null message id throws here inside the try, so it takes the catch path and
                // turns the switch back off.
                val lineid1 = lineItem.message.messageId!!
                val hafasSubscriptionParametersSync = mapOf("lineid1" to lineid1)
                val result = ApiClient.getApi().addHafasSubscription(viewModel.pushid!!, hafasSubscriptionParametersSync)

                // An empty list means the server stored nothing; the switch stays on, but
                // subscriptionActive becomes false and the flags are restored before returning.
                if (result.subscriptions.isEmpty()) {
                    showSnack(requireAppContext().getString(R.string.traffic_messages_subscriptions_synchro_error))
                    viewModel.apply {
                        subscriptionActive.set(false)
                    }
                    viewModel.loading.set(false)
                    viewModel.accessibleMode.set(true)
                    return
                }

                viewModel.apply {
                    // Only the first returned id is kept; a later unsubscribe sends it as
                    // subscriptionid1.
                    lineItem.subscription.subscriptionId = result.subscriptions.first().id
                    subscriptionActive.set(true)
                }
            } catch (ex: Exception) {
                // A snack shows only when the exception maps to an error result; the generic text
                // is used when that result has no message.
                ApiClient.mapToErrorResult(ex)?.let {
                    val message = getErrorMessage(it) ?: requireAppContext().getString(R.string.traffic_messages_subscriptions_error)
                    showSnack(message)
                }
                // The flag brackets the set, so the callback returns at once instead of launching
                // an unsubscribe for a line that was never subscribed.
                viewModel.reverting = true
                viewModel.wantsSubscription.set(false)
                viewModel.reverting = false

            }
        } else {
            try {
                // With no stored id, !! throws inside the try and the catch below runs.
                val hafasSubscriptionParameters = mapOf("subscriptionid1" to lineItem.subscription.subscriptionId!!)
                ApiClient.getApi().removeHafasSubscription(viewModel.pushid!!, hafasSubscriptionParameters)
                viewModel.apply {
                    lineItem.subscription.subscriptionId = null
                    subscriptionActive.set(false)
                }
            } catch (ex: Exception) {
                ApiClient.mapToErrorResult(ex)?.let {
                    val message = getErrorMessage(it) ?: requireAppContext().getString(R.string.traffic_messages_subscriptions_error)
                    showSnack(message)
                }
                // This set runs with reverting false, so the callback launches a new sync that
                // tries to subscribe again.
                viewModel.wantsSubscription.set(true)
            }
        }
        // Reached after every path except the empty-result return, which clears the same flags
        // itself.
        viewModel.loading.set(false)
        viewModel.accessibleMode.set(true)
    }

}
