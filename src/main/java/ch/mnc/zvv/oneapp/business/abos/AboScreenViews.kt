/*
 * Extension properties give the abo screens' bindings typed access to layout views by id. Each
 * getter calls findViewById on the binding's root at every access, so nothing is cached and
 * repeated use searches the view tree again.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.databinding.AboBinding
import app.databinding.SubscriptionFormBinding
import app.databinding.SubscriptionFormBindingBase
import ch.mnc.zvv.oneapp.integration.R

// Views of the abo screens' layouts that their binding classes don't hold, looked up by id.

// abo_refund_last_validity_activity
val SubscriptionFormBinding.titleValidDate: TextView get() = root.findViewById(R.id.titleValidDate)
/**
 * The property's declared type sets findViewById's type parameter, so a view of another class
 * under that id fails with a cast error on access.
 */
val SubscriptionFormBinding.validUntilTitleTv: TextView get() = root.findViewById(R.id.validUntilTitleTv)
val SubscriptionFormBinding.validUntilDescriptionTv: TextView get() = root.findViewById(R.id.validUntilDescriptionTv)
val SubscriptionFormBinding.dueDateLabelTv: TextView get() = root.findViewById(R.id.dueDateLabelTv)

// abo_refund_reason_activity
val AboBinding.refundAmount: TextView get() = root.findViewById(R.id.refundAmount)
/**
 * These two are typed as plain View, so only View members such as visibility are reachable without
 * a cast.
 */
val AboBinding.validArea: View get() = root.findViewById(R.id.validArea)
val AboBinding.alreadyTransferredArea: View get() = root.findViewById(R.id.alreadyTransferredArea)

// abo_purchase_overview_activity
val SubscriptionFormBindingBase.zone: TextView get() = root.findViewById(R.id.zone)
val SubscriptionFormBindingBase.zoneInfo: TextView get() = root.findViewById(R.id.zoneInfo)
val SubscriptionFormBindingBase.category: TextView get() = root.findViewById(R.id.category)
/**
 * periodIcon is the only ImageView here; the other lookups for this layout return TextViews.
 */
val SubscriptionFormBindingBase.periodIcon: ImageView get() = root.findViewById(R.id.periodIcon)
val SubscriptionFormBindingBase.travellersTitle: TextView get() = root.findViewById(R.id.travellersTitle)
val SubscriptionFormBindingBase.tariffSubtitle: TextView get() = root.findViewById(R.id.tariffSubtitle)
val SubscriptionFormBindingBase.promoCode: TextView get() = root.findViewById(R.id.promoCode)
