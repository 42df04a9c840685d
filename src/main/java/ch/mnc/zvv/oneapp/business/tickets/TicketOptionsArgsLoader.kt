/*
 * A callable whose result depends on index: 0 builds Koin parameters from the activity's intent
 * extras, 1 shows a message that offers will not refresh from the past, and any other index
 * refreshes the offers. Branches other than 0 return Unit.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrder
import dialogs.showMessageRes
import org.koin.core.parameter.parametersOf

class TicketOptionsArgsLoader(private val activity: TicketOptionsActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            // offers, order, price level and travellers taken from the intent extras
            0 -> parametersOf((if (Build.VERSION.SDK_INT < 33) {
                activity.getIntent().getExtras()!!.getParcelableArrayList<Parcelable>("BUNDLE_NOVA_OFFERS")
            } else {
                androidx.activity.v_2.m(activity.getIntent().getExtras()!!)
            })!!, (if (Build.VERSION.SDK_INT < 33) {
                activity.getIntent().getExtras()!!.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
            } else {
                androidx.activity.v_2.v(activity.getIntent().getExtras()!!) as Parcelable
            })!! as NovaOrder, activity.getIntent().getExtras()!!.getInt("BUNDLE_OFFER_PRICELEVEL").let {
                // A price level of 0, which getInt also returns for a missing key, is passed as
                // null.
                if (it == 0) null else it
            }, if (Build.VERSION.SDK_INT < 33) {
                activity.getIntent().getExtras()!!.getParcelableArrayList<Parcelable>("SELECTED_TRAVELLERS")
            } else {
                androidx.activity.v_2.t(activity.getIntent().getExtras()!!)
            })
            1 -> {
                showMessageRes(activity, R.string.tickets_shop_offers_will_not_refresh_from_past)
                Unit
            }
            else -> {
                activity.refreshOffers()
                Unit
            }
        }
}
