/*
 * Presents one Leistung as an AboItemModel row. Its text getters read the abo's name, description
 * lines, refund date and validity range, while getCurrency and getCount turn the validity into a
 * localized status label and a resolved color. Bonus-flex abos get a lazily created
 * ObservableField wrapping a BonusPassFlex, which getRecurring reads and refresh forwards.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Leistung

class AboItem(
    var abo: Leistung, enabled: Boolean,
    val aboEvent: MutableLiveData<Leistung?>?,
    val flexEvent: MutableLiveData<BonusPassFlex?>?
) : AboItemModel(enabled) {
    /**
     * Built on the first getBinding call from the abo at that moment, so reassigning abo
     * afterwards does not rebuild it; for a non-bonus-flex abo the field holds null.
     */
    private val lazyBinding = lazy { ObservableField<BonusPassFlex>(if (abo.isBonusFlex) BonusPassFlex(abo) else null) }

    public override fun getTitle(): String?
        = null

    public override fun getItems(): List<String>?
        = abo.descriptionLines

    public override fun getSubtitle(): String?
        = null

    public override fun getPrice(): String?
        = null

    public override fun getValidity(): String
        = abo.name

    public override fun getDescription(): String?
        {
            // Text appears only for a refunded abo, meaning a savAction with a refundedDate; every
            // other case yields null.
            val status = abo.savAction
            if (status != null) {
                val refundedDate = status.refundedDate
                if (refundedDate != null) {
                    return UiHelpers.requireAppContext()
                        .getString(R.string.tickets_status_refunded, refundedDate)
                }
            }
            return null
        }

    public override fun getStatusLiveData(): MutableLiveData<*>? {
        return null
    }

    public override fun getCurrency(): String
        {
            // There is no else branch and each Validity case is listed, so a new case must be
            // added both here and in getCount.
            return when (abo.validity) {
                Leistung.Validity.Refunded -> UiHelpers.requireAppContext()
                    .getString(R.string.tickets_status_refunded_badge)

                Leistung.Validity.Invalid -> UiHelpers.requireAppContext()
                    .getString(R.string.tickets_status_expired)

                Leistung.Validity.Current -> UiHelpers.requireAppContext()
                    .getString(R.string.tickets_status_valid)

                Leistung.Validity.Future -> UiHelpers.requireAppContext()
                    .getString(R.string.tickets_status_valid_in_futur)
            }
        }

    public override fun getCount(): Int
        {
            // Returns the resolved color from the app context, not the resource id.
            return when (abo.validity) {
                Leistung.Validity.Refunded -> UiHelpers.requireAppContext().getColor(R.color.validityRefunded)
                Leistung.Validity.Invalid -> UiHelpers.requireAppContext().getColor(R.color.validityInvalid)
                Leistung.Validity.Current -> UiHelpers.requireAppContext().getColor(R.color.validityCurrent)
                Leistung.Validity.Future -> UiHelpers.requireAppContext().getColor(R.color.validityFuture)
            }
        }

    public override fun getTag(): String
        {
            return UiHelpers.requireAppContext().getString(
                R.string.abo_validity_label,
                abo.formatCustomerValidFromTime,
                abo.formatEndValidity
            )
        }

    public override fun isExpired(): Boolean
        {
            // Example: a Current abo with isAbo true for which willBeExpiredIn(7) holds gives
            // true; a Future or Refunded abo gives false whatever its end date.
            return abo.validity === Leistung.Validity.Current
                    && abo.willBeExpiredIn(7) && abo.isAbo
        }

    public override fun getRecurring(): Boolean?
        {
            // Reading the binding creates it if needed; for a non-bonus-flex abo it holds null, so
            // the result is false.
            val flex = getBinding().get()
            return flex != null && flex.isActivationAvailableToday
        }

    public override fun isAvailable(): Boolean
        = abo.isBonusFlex

    public override fun getBinding(): ObservableField<BonusPassFlex> {
        return lazyBinding.value
    }

    public override fun refresh() {
        // Exactly one event is set per call, and a null event makes the call do nothing;
        // LiveData.setValue must run on the main thread.
        if (abo.isBonusFlex) {
            flexEvent?.setValue(getBinding().get())
        } else {
            aboEvent?.setValue(abo)
        }
    }
}
