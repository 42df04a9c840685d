/*
 * Bundles several unrelated callbacks into one function object, choosing the behaviour by kind and
 * casting target to the type that branch needs. Kinds 15 and 16 drive activity actions, 25 updates
 * form flags on a view model, 26 tests a stop's lastUsed, and any other kind builds a
 * RecyclerView. The argument p is cast per branch as well, so each caller must pass the matching
 * target and argument types.
 */
package androidx.compose.runtime

import kotlinx.coroutines.launch
import android.content.Context
import android.text.Editable
import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import android.os.Build
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.LoadSwisspassUrlCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.OpenContractDocumentCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Stop
import androidx.lifecycle.lifecycleScope

class e2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds a kind-26 instance whose target is the adapter, so invoke reads stops from its items.
     */
    constructor(activity: SearchStopActivity, adapter: BindingRecyclerAdapter<*>) : this(adapter, 26)

    /**
     * Kinds 15, 16 and 25 return Unit, 26 returns a Boolean, and any other kind returns a new
     * RecyclerView. If target or p does not have the type the branch casts to, a
     * ClassCastException is thrown.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        15 -> {
            val `this$0` = target as HalftaxPlusOverviewActivity
            // p picks the action: 0 opens the contract document and 1 launches
            // LoadSwisspassUrlCoroutine. Any other value does nothing.
            when (p as Int) {
                0 -> {
                    val extras = `this$0`.intent.extras
                    if (extras != null) {
                        // Below API 33 the value is read by the key INFO with getParcelable; from
                        // 33 on, BundleExtras.getBalanceInfo is used. Missing extras or a null
                        // info skip the launch.
                        val info = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("INFO")
                        else BundleExtras.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                        if (info != null) {
                            // The coroutine runs in the activity's lifecycleScope, so it is
                            // cancelled when that lifecycle is destroyed.
                            `this$0`.lifecycleScope.launch(block = OpenContractDocumentCoroutine(`this$0`, info, null))
                        }
                    }
                }
                1 -> `this$0`.lifecycleScope.launch(block = LoadSwisspassUrlCoroutine(`this$0`, null))
            }
            Unit
        }
        16 -> {
            val `this$0` = target as HalftaxPlusPaymentActivity
            `this$0`.dismissProgress()
            Unit
        }
        25 -> {
            val `this$0` = target as RefundTicketViewModel
            `this$0`.isBusy.set((p as Editable).toString().isValidEmail())
            // This reads isBusy after the line above sets it. isLoading is true only if hasCredit
            // is set and isBusy is true, and a null isBusy counts as false. For example, a valid
            // email with no credit gives false.
            `this$0`.isLoading.set(`this$0`.hasCredit && `this$0`.isBusy.get() == true)
            Unit
        }
        // This is true when the stop at index p has no lastUsed value. An index outside items
        // throws.
        26 -> ((target as BindingRecyclerAdapter<*>).items[p as Int] as Stop).lastUsed == null
        else -> {
            val `$adapter` = target as TimetableTripsAdapter
            val context = p as Context
            // Each call builds a fresh RecyclerView in context p with its own
            // TimetableLayoutManager. Every view made this way shares the same adapter.
            RecyclerView(context, null).apply {
                layoutManager = TimetableLayoutManager(context)
                adapter = `$adapter`
            }
        }
    }
}
