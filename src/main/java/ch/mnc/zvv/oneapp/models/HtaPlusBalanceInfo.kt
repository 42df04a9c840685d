/*
 * Holds one credit contract's balance, dates, state and optional refill, and derives display
 * values and texts from them. The validity property reads the current clock on every access, and
 * daysLeft, linkText, subtitleText, packageValidUntil and validityText all branch on it, so their
 * results depend on when they are read. When the old package fields are set, they take precedence
 * over the main fields for balance and end date. Parcelable is written by hand: writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, with each nullable Int preceded by a
 * 0/1 presence flag.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.convertDateString
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.integration.R
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import kotlin.math.ceil

data class HtaPlusBalanceInfo(
  val name: String,
  val totalAmount: Int,
  val currentBalance: Int?,
  val bonusStartsAt: Int,
  val from: String,
  val to: String?,
  val contractId: String,
  val state: ContractState,
  val alias: String?,
  val refillDate: String? = null,
  val refillAmount: Int? = null,
  val oldPackageBalance: Int? = null,
  val oldPackageTo: String? = null,
  val oldPackageTotalAmount: Int? = null,
  val oldPackagePaidAmount: Int? = null,
  val newPackageFrom: String? = null,
  val refillOptions: List<HtaPlusRefillOption>? = null,
  val refillProblem: String? = null,
  val refillTotalAmount: Int? = null,
  val refillPendingPayment: Boolean = false,
) : Parcelable {

  enum class Validity {
    EXPIRED,
    VALID,
    FUTURE,
    REFILLED_NOT_YET_VALID
  }

  /**
   * Gson maps the JSON values "Signed", "Paid" and "Activated" to these constants; the parcel
   * stores the Kotlin constant name instead, which is why createFromParcel can use valueOf.
   */
  enum class ContractState {

    @SerializedName("Signed")
    UNPAID,

    @SerializedName("Paid")
    UNACTIVATED,

    @SerializedName("Activated")
    ACTIVATED,
  }

  enum class ValiditySelection {
    ALL,
    REMAINING,
    REFILL,
  }

  val availableAsPaymentMethod: Boolean
    get() = state == ContractState.ACTIVATED

  /**
   * Prefers the old package's remainder over currentBalance, and is null only when both are null.
   */
  val balance: Int?
    get() = oldPackageBalance ?: currentBalance

  val contract: HtaPlusContractOffer
    get() = HtaPlusContractOffer(this)

  /**
   * Subtracts from the total of the same package that balance came from, e.g. mock(): 100000 -
   * 43220 = 56780; yields 0 when no balance is known.
   */
  val creditUsed: Int
    get() = balance?.let { (oldPackageTotalAmount ?: totalAmount) - it } ?: 0

  /**
   * Measures up to the start date while FUTURE, otherwise up to the old package end or to. ceil
   * counts a partial day as a whole one (1.2 days gives 2), and an unparseable date becomes 0L,
   * giving a large negative count.
   */
  val daysLeft: Int
    get() {
      val currentTime = currentCalendar().timeInMillis
      val endDateTimestamp = (if (validity == Validity.FUTURE) from
      else oldPackageTo ?: to)?.parseIsoDate() ?: 0L

      return ceil((endDateTimestamp - currentTime) / 86400000.0).toInt()
    }

  /**
   * True only when all three refill fields are non-null.
   */
  val hasRefill: Boolean
    get() = !listOf(oldPackageBalance, oldPackageTo, newPackageFrom).contains(null)

  /**
   * Order matters: a refill start still ahead wins before FUTURE or EXPIRED are tested, even if to
   * has passed. An unparseable start becomes 0L and so never counts as future; a null or
   * unparseable to never counts as expired.
   */
  val validity: Validity
    get() {
      val currentTime = currentCalendar().timeInMillis
      if (newPackageFrom?.parseIsoDate()?.let { currentTime < it } == true) {
        return Validity.REFILLED_NOT_YET_VALID
      }
      val dateFrom = (newPackageFrom ?: from).parseIsoDate() ?: 0L
      if (dateFrom > currentTime) return Validity.FUTURE
      if (to?.parseIsoDate()?.let { it < currentTime } == true) return Validity.EXPIRED
      return Validity.VALID
    }

  val isRefillable: Boolean
    get() = refillDate != null && refillAmount != null

  /**
   * True once currentBalance is at most totalAmount - bonusStartsAt, raised by gap; with mock()
   * 20000 >= 43220 - gap holds only for gap >= 23220. A null balance gives false.
   */
  fun isUnderBonusAmount(gap: Int = 0) =
    currentBalance?.let { totalAmount - bonusStartsAt >= it - gap } ?: false

  /**
   * The refill link, when allowed, takes precedence over the activate and pay prompts; expired
   * contracts get no link.
   */
  fun linkText(
    ctx: Context,
    displayRefill: Boolean = true
  ): String? {
    if (validity == Validity.EXPIRED) return null
    if (isRefillable && displayRefill) return ctx.getString(R.string.halbtax_plus_card_refill_link)
    return when (state) {
      ContractState.ACTIVATED -> null
      ContractState.UNACTIVATED -> ctx.getString(R.string.halbtax_plus_activate_now)
      ContractState.UNPAID -> ctx.getString(R.string.halbtax_plus_payment_pay_button)
    }
  }

  /**
   * Only the REFILL selection switches to the new package start.
   */
  fun packageValidFrom(
    selection: ValiditySelection = ValiditySelection.ALL,
  ): String =
    if (selection == ValiditySelection.REFILL) (newPackageFrom ?: from) else from

  /**
   * REMAINING, or ALL while a refill waits to start, shows the old package end, falling back to
   * to.
   */
  private fun packageValidUntil(
    selection: ValiditySelection = ValiditySelection.ALL,
  ): String? {
    return if (
      selection == ValiditySelection.REMAINING || (
        selection == ValiditySelection.ALL && validity == Validity.REFILLED_NOT_YET_VALID
      )
    ) {
      oldPackageTo ?: to
    } else to
  }

  /**
   * For activated contracts this shows the new total when old package fields are present,
   * otherwise the remaining credit, falling back to totalAmount; other states and expired
   * contracts get null.
   */
  fun subtitleText(ctx: Context, displayRefill: Boolean = true): String? {
    return when (validity) {
      Validity.EXPIRED -> null
      else -> {
        when (state) {
          ContractState.ACTIVATED -> {
            if (displayRefill && oldPackageBalance != null && oldPackageTo != null) {
              ctx.getString(
                R.string.halbtax_plus_card_refilled_new_credit,
                formatCoordinate(30, totalAmount),
              )
            }
            else {
              ctx.getString(
                R.string.halbtax_plus_payment_remaining_credit,
                formatCoordinate(30, currentBalance ?: totalAmount),
              )
            }
          }
          else -> null
        }
      }
    }
  }

  /**
   * Begins with the redeemable-from text and then replaces it per validity; FUTURE keeps it, and
   * so does REFILL selection while the refill waits, since that package has not started.
   */
  fun validityText(context: Context, selection: ValiditySelection): String {
    val dateFrom = convertDateString(packageValidFrom(selection))
    // A date that convertDateString cannot convert is shown as an empty string.
    var text = context.getString(R.string.halbtax_plus_overview_redeemable_from, dateFrom ?: "")
    val dateUntil = packageValidUntil(selection)?.run {
      convertDateString(this)
    }
    when (validity) {
      Validity.EXPIRED -> {
        text = context.getString(R.string.halbtax_plus_overview_expired_on, dateUntil)
      }

      Validity.FUTURE -> {
      }

      Validity.REFILLED_NOT_YET_VALID -> {
        if (selection != ValiditySelection.REFILL) {
          dateUntil?.let { date ->
            context.getString(
              R.string.halbtax_plus_overview_redeemable_until,
              date,
            )?.let { text = it }
          }
        }
      }

      Validity.VALID -> {
        dateUntil?.let { date ->
          context.getString(R.string.halbtax_plus_overview_redeemable_until, date)
            ?.let { text = it }
        }
      }
    }

    return text
  }

  /**
   * The difference is negative once to has passed, so expired contracts also return true; null or
   * unparseable to returns false. The Long literal keeps days * 86400000 from overflowing Int,
   * e.g. 30 days is 2592000000 ms.
   */
  fun willBeExpiredIn(days: Int, ref: Calendar = currentCalendar()): Boolean =
    to?.let {
      val toTime = it.parseIsoDate()
      toTime != null && (toTime - ref.timeInMillis) < (days * (24 * 60 * 60 * 1000L))
    } == true

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each nullable Int is written as a 0/1 flag followed by the value only when present; strings go
   * through writeString, which accepts null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeInt(totalAmount)
    if (currentBalance == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(currentBalance)
    }
    parcel.writeInt(bonusStartsAt)
    parcel.writeString(from)
    parcel.writeString(to)
    parcel.writeString(contractId)
    parcel.writeString(state.name)
    parcel.writeString(alias)
    parcel.writeString(refillDate)

    if (refillAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(refillAmount)
    }

    if (oldPackageBalance == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(oldPackageBalance)
    }
    parcel.writeString(oldPackageTo)

    if (oldPackageTotalAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(oldPackageTotalAmount)
    }

    if (oldPackagePaidAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(oldPackagePaidAmount)
    }

    parcel.writeString(newPackageFrom)

    // Layout is flag, count, then each option written inline by its own writeToParcel, matching
    // the reader's per-item createFromParcel.
    if (refillOptions == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(refillOptions.size)

      for (option in refillOptions) {
        option.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(refillProblem)

    if (refillTotalAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(refillTotalAmount)
    }
    // The Boolean is stored as 1 or 0; the reader treats any non-zero value as true.
    parcel.writeInt(if (refillPendingPayment) 1 else 0)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<HtaPlusBalanceInfo> =
      object : Parcelable.Creator<HtaPlusBalanceInfo> {
        // Reads in exactly the order writeToParcel wrote; the !! reads match fields that are
        // written from non-null properties.
        override fun createFromParcel(source: Parcel): HtaPlusBalanceInfo {
          val name = source.readString()!!
          val totalAmount = source.readInt()
          val currentBalance = if (source.readInt() == 0) null else source.readInt()
          val bonusStartsAt = source.readInt()
          val from = source.readString()!!
          val to = source.readString()
          val contractId = source.readString()!!
          // valueOf throws IllegalArgumentException for a name that is not a constant.
          val state = ContractState.valueOf(source.readString()!!)
          val alias = source.readString()
          val refillDate = source.readString()
          val refillAmount = if (source.readInt() == 0) null else source.readInt()
          val oldPackageBalance = if (source.readInt() == 0) null else source.readInt()
          val oldPackageTo = source.readString()
          val oldPackageTotalAmount = if (source.readInt() == 0) null else source.readInt()
          val oldPackagePaidAmount = if (source.readInt() == 0) null else source.readInt()
          val newPackageFrom = source.readString()

          val refillOptions = if (source.readInt() == 0) null else {
            val size = source.readInt()
            // Reads size options one after another from the same parcel position.
            List(size) {
              parcelableCreator<HtaPlusRefillOption>().createFromParcel(source)
            }
          }
          val refillProblem = source.readString()
          val refillTotalAmount = if (source.readInt() == 0) null else source.readInt()
          val refillPendingPayment = source.readInt() != 0

          return HtaPlusBalanceInfo(
            name,
            totalAmount,
            currentBalance,
            bonusStartsAt,
            from,
            to,
            contractId,
            state,
            alias,
            refillDate,
            refillAmount,
            oldPackageBalance,
            oldPackageTo,
            oldPackageTotalAmount,
            oldPackagePaidAmount,
            newPackageFrom,
            refillOptions,
            refillProblem,
            refillTotalAmount,
            refillPendingPayment,
          )
        }

        override fun newArray(size: Int): Array<HtaPlusBalanceInfo?> = arrayOfNulls(size)
      }

    /**
     * Sample data for previews; refilled and refillable switch the old-package fields and the
     * refill offer fields independently, and each is null when its flag is false.
     */
    fun mock(refilled: Boolean = false, refillable: Boolean = false) = HtaPlusBalanceInfo(
      "Halftax Plus 1000",
      100000,
      43220,
      80000,
      "2024-06-27",
      "2025-06-24",
      "",
      ContractState.ACTIVATED,
      null,
      refillDate = "2025-06-27".takeIf { refillable },
      refillAmount = 43220.takeIf { refillable },
      oldPackageBalance = 43220.takeIf { refilled },
      oldPackageTo = "2024-06-27".takeIf { refilled },
      oldPackagePaidAmount = null,
      newPackageFrom = "2025-06-24".takeIf { refilled },
      refillOptions = HtaPlusRefillOption.mock().takeIf { refillable },
    )
  }
}
