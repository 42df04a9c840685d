/*
 * Routes view clicks by kind and casts the untyped activity and payload to the types each branch
 * needs. Kind 0 opens journey details. Kind 1 sets the period selection. Kind 4 shows a country
 * picker bottom sheet. Any other kind acts on a country view holder. A cast that does not match
 * throws ClassCastException only when the click happens, so the constructor arguments must fit the
 * kind.
 */
package ch.mnc.zvv.oneapp.business

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.helpers.ReceivedJourneyEvent
import ch.mnc.zvv.oneapp.integration.R
import me.ibrahimsn.lib.internal.ui.CountryPickerArguments

class ClickHandler(val kind: Int, val activity: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                val activity = activity as BaseActivity
                val journeyEvent = payload as ReceivedJourneyEvent
                // The journey is carried in the intent extras under the key BUNDLE_JOURNEY.
                val bundle = bundleOf("BUNDLE_JOURNEY" to journeyEvent.journey)
                val intent = Intent(activity, CicoJourneyDetailActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            1 -> {
                val a = activity as TimetableTicketOptionsActivity;
                val t = payload as ImageView
                // This is true only when the clicked image has the id periodLeftImage; any other
                // image id sets it to false.
                a.viewModel.isPeriodLeftSelected.value = t.id == R.id.periodLeftImage
            }
            4 -> {
                val a = activity as me.ibrahimsn.lib.PhoneNumberKit;
                val t = payload as AppCompatActivity
                val args = CountryPickerArguments(R.layout.item_country_picker, false, emptyList(), emptyList())
                val countryPickerFragment = me.ibrahimsn.lib.internal.ui.CountryPickerFragment().apply {
                    arguments = bundleOf("bundleArgs" to args)
                    o = me.ibrahimsn.lib.CountryChosenCallback(a)
                }
                // The sheet is shown in the fragment manager of the payload activity, under this
                // tag.
                countryPickerFragment.show(t.supportFragmentManager, "countryPickerBottomSheet")
            }
            else -> {
                val a = activity as me.ibrahimsn.lib.internal.ui.CountryViewHolder
                val p = payload as me.ibrahimsn.lib.internal.ui.b_2
                // Nothing happens when a.f is null.
                a.f?.let { p.f?.invoke(it) }
            }
        }

    }
}
