/*
 * Stores one ticket as a Room entity that can also be passed in a Parcel, adding e-ticket,
 * validity, refund and reservation data to the fields it inherits from AnyMaterial. validityState
 * and willBeExpiredIn compare the validity timestamps and the sav fields against the current
 * calendar. verticalInfo builds multi-line text from string resources. qrCode turns the Base64
 * eticketPayload into a black-and-white QR bitmap. The companion Parceler writes and reads every
 * field in one fixed order, so write and create must always be edited together, and Person and
 * Reservation cross the parcel as Gson JSON strings.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import ch.mnc.zvv.oneapp.business.timetable.TimetableExtras
import ch.mnc.zvv.oneapp.extensions.clearSecondsAndMillis
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTimeSeconds
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.nio.charset.Charset
import java.util.Calendar
import java.util.UUID
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import parcels.readBooleanValue
import parcels.readIntegerValue
import parcels.readLongValue
import app.ui.support.UiHelpers
import timber.log.Timber

/**
 * Because the companion object implements Parceler, its create and write are used to parcel this
 * class instead of per-property code.
 */
@Parcelize
@Entity
class Ticket(
    @PrimaryKey var uuid: String = UUID.randomUUID().toString(),
    var eticketId: String? = null,
    var eticketPayload: String? = null,
    var validFrom: Long? = null,
    var validUntil: Long? = null,
    var fromTripCtxRecon: String? = null,
    var person: Person? = null,
    var multicardTransactionAccessToken: String? = null,
    var transactionAccessToken: String? = null,
    var isHidden: Boolean = false,

    // for devalueable tickets
    var devaluationTime: Long? = null,

    var removedFromFavorites: Boolean = false,

    var savDescriptionLines: List<String>? = null,
    var savLastValidTime: Long? = null,
    var cico: Boolean = false,
    var reservation: Reservation? = null

) : AnyMaterial(), Parcelable {

    /**
     * An empty eticketId counts the same as a missing one.
     */
    val hasETicket get() = !eticketId.isNullOrEmpty()

    /**
     * Null when validFrom is unset; otherwise the epoch millis go through
     * formatUserDateOrDateTime.
     */
    fun getValidFromFormatted() = validFrom?.let { formatUserDateOrDateTime(it) }

    fun getValidUntilFormatted() = validUntil?.let { formatUserDateOrDateTime(it) }

    /**
     * Checks run in a fixed order: a set savDate overrides the whole validity window. After that,
     * validFrom and validUntil must be non-null or the non-null assertions throw.
     */
    val validityState: ValidityState get() {
        val now = currentCalendar().timeInMillis

        // With savDate set, the ticket stays Valid only while now is strictly before
        // savLastValidTime; a missing savLastValidTime means Refunded at once.
        if (savDate != null) {
            savLastValidTime?.let {
                if (now < it) return ValidityState.Valid
            }

            return ValidityState.Refunded
        }

        // The start is validFrom after clearSecondsAndMillis, so it is compared at a coarser time
        // than validUntil, which is used unchanged.
        val validFromCalendar = currentCalendar().apply {
            timeInMillis = validFrom!!
            clearSecondsAndMillis(this)
        }

        if (now < validFromCalendar.timeInMillis) {
            return ValidityState.ValidInFuture
        }

        // The end is exclusive of expiry: when now equals validUntil exactly, the ticket is still
        // Valid.
        if (now > validUntil!!) {
            return ValidityState.Expired
        }

        return ValidityState.Valid
    }

    /**
     * Picks one of three layouts: cico tickets show reference and fqCode, tickets with a
     * leistungReference add purchase time and eticketId, and all others show devaluation time,
     * eticketId and fqCode.
     */
    val verticalInfo: String get() {

        if (cico) {
            // The argument leistungReference still reads the property, because a local val is not
            // in scope inside its own initializer; the local shadows it only afterwards.
            val leistungReference = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_nova_ref, leistungReference)
            val fqCode = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_fq_code, this.fqCode)
            // Continuation lines of the raw string start at column 0 so the joined lines carry no
            // leading spaces.
            return """$leistungReference
$fqCode"""
        }

        if (leistungReference != null) {

            // A missing purchaseTime becomes an empty string in the resource text rather than the
            // word null.
            val timeStr = purchaseTime?.let { formatTechnicalDateTimeSeconds(it) }
            val purchaseTime = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_purchase_time, timeStr ?: "")
            val leistungId = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_leistung_id, eticketId)
            val leistungReference = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_nova_ref, leistungReference)
            val fqCode = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_fq_code, this.fqCode)
            return """$purchaseTime
$leistungId
$leistungReference
$fqCode"""

        }

        val timeStr = devaluationTime?.let { formatTechnicalDateTimeSeconds(it) }
        val devaluationTime = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_devaluation_time, timeStr ?: "")
        val leistungId = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_leistung_id, eticketId)
        val fqCode = UiHelpers.requireAppContext().getString(R.string.tickets_qr_info_fq_code, this.fqCode)

        return """$devaluationTime
$leistungId
$fqCode"""
    }


    /**
     * Generate a QR-code image for this ticket. The image is a quadratic bitmap of the chosen size.
     */
    fun qrCode(size: Int): Pair<Int, Bitmap> {
        // ISO-8859-1 maps each decoded byte to exactly one char, so the byte values reach the QR
        // encoder unchanged; malformed Base64 makes Base64.decode throw IllegalArgumentException.
        val content = String(Base64.decode(eticketPayload, Base64.NO_WRAP), Charset.forName("ISO-8859-1"))

        val bitMatrix: BitMatrix
        try {
            // This throws at illegal content.
            val multiFormatWriter = MultiFormatWriter()
            bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, size, size)
        } catch (e: WriterException) {
            Timber.e("Content cannot be legally encoded in this format - should never happen $e")
            // The checked WriterException is wrapped so callers only face an unchecked
            // IllegalArgumentException.
            throw IllegalArgumentException(e)
        }

        // Pixels are row-major, index y * size + x, matching the stride of size passed to
        // setPixels below.
        val pixels = IntArray(size * size)
        // Holds the row just above the first row, scanning top to bottom, that contains a dark
        // module; for a first dark module in row 12 it becomes 11, and in row 0 it becomes -1.
        var topTrimU : Int? = null
        for (y in 0 until size) {
            val offset = y * size
            for (x in 0 until size) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE

                // row just above the first dark module
                if (topTrimU == null && bitMatrix.get(x, y)) {
                    topTrimU = y - 1
                }
            }
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        // The pair is the top trim row and the bitmap; a matrix with no dark module leaves
        // topTrimU null and the assertion throws.
        return Pair(topTrimU!!, bitmap)

    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0

    /**
     * Lists only some of the ticket's own fields, followed by the inherited toString.
     */
    override fun toString(): String {
        return "Ticket(uuid='$uuid', devaluationTime=$devaluationTime, eticketId=$eticketId, eticketPayload=$eticketPayload, validFrom=$validFrom, validUntil=$validUntil, person=$person, multicardTransactionAccessToken=$multicardTransactionAccessToken, transactionAccessToken=$transactionAccessToken, isHidden=$isHidden, ${super.toString()})"
    }

    //Note: savLastValidTime, when set, takes priority over validUntil
    fun willBeExpiredIn(days: Int, ref: Calendar = currentCalendar() ) : Boolean {
        // Example: days = 2 and lastValidFor 36 hours after ref gives 129600000 < 172800000, so
        // true; a time already past is negative and also true; with both times null the result is
        // false.
        val lastValidFor = (savLastValidTime ?: validUntil)
        // Multiplying the Int days by the Long literal is done in Long, so large day counts do not
        // overflow Int.
        return lastValidFor != null && lastValidFor - ref.timeInMillis < days * 86400000L
    }

    companion object : Parceler<Ticket> {
        /**
         * Every read below must follow the exact order of write; a shift of one value misreads all
         * later fields.
         */
        override fun create(parcel: Parcel): Ticket {
            // Only the first eleven values fit constructor parameters; the inherited and later
            // fields are assigned in the apply block.
            val ticket = Ticket(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                readLongValue(parcel),
                readLongValue(parcel),
                parcel.readString(),
                Gson().fromJson<Person>(
                    parcel.readString(),
                    object : TypeToken<Person>() {
                    }.type
                ),
                parcel.readString(),
                parcel.readString(),
                readBooleanValue(parcel) == true,
                readLongValue(parcel)
            )

            return ticket.apply {
                leistungId = parcel.readString()
                purchaseTime = readLongValue(parcel)
                classAndPriceCategory = parcel.readString()
                leistungReference = parcel.readString()
                price = parcel.readString()
                fqCode = parcel.readString()
                // klass is stored by enum name, and valueOf throws on a name that
                // ProductOptionsClass does not define.
                klass = parcel.readString()?.let { ProductOptionsClass.valueOf(it) }
                halfFare = readBooleanValue(parcel)

                // Below API 33 the class-loader form of readArrayList is used; from API 33 on the
                // list is read through TimetableExtras.readDescriptionLines.
                if (Build.VERSION.SDK_INT < 33) {
                    descriptionLines = parcel.readArrayList(DescriptionLine::class.java.classLoader) as ArrayList<DescriptionLine>
                } else {
                    descriptionLines = TimetableExtras.readDescriptionLines(parcel, DescriptionLine::class.java.classLoader) as ArrayList<DescriptionLine>
                }
                additionalInfo = parcel.readString()

                productNumber = readIntegerValue(parcel)
                productType = parcel.readString()
                durationValue = readIntegerValue(parcel)
                durationUnit = parcel.readString()
                zones = parcel.readString()

                didokFrom = readIntegerValue(parcel)
                didokTo = readIntegerValue(parcel)
                viaList = parcel.readString()

                priceLevel = readIntegerValue(parcel)

                savLeistungReference = parcel.readString()
                savDate = readLongValue(parcel)

                removedFromFavorites = readBooleanValue(parcel) == true
                cico = readBooleanValue(parcel) == true
                isThirdParty = readBooleanValue(parcel) == true
                // The cast assumes a non-null value, which write ensures by substituting
                // Medium.E_TICKET.
                carrierMedium = parcel.readValue(Medium::class.java.classLoader) as Medium

                if (Build.VERSION.SDK_INT < 33) {
                    savDescriptionLines = parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?
                } else {
                    savDescriptionLines = TimetableExtras.readStringList(parcel, String::class.java.classLoader) as ArrayList<String>?
                }
                savLastValidTime = readLongValue(parcel)
                // type is stored as the ServiceType name, so renaming an enum constant breaks
                // reading older parcels.
                type = parcel.readString()?.let { ServiceType.valueOf(it) }
                reservation = Gson().fromJson<Reservation>(
                    parcel.readString(),
                    object : TypeToken<Reservation>() {
                    }.type
                )
            }
        }

        /**
         * Nullable numbers and Booleans go through writeValue so that null survives and is matched
         * by the read helpers on the create side.
         */
        override fun Ticket.write(parcel: Parcel, flags: Int) {
            parcel.writeString(uuid)
            parcel.writeString(eticketId)
            parcel.writeString(eticketPayload)
            parcel.writeValue(validFrom)
            parcel.writeValue(validUntil)
            parcel.writeString(fromTripCtxRecon)
            // Gson writes a null person as the JSON literal null, which fromJson turns back into
            // null.
            parcel.writeString(Gson().toJson(person))
            parcel.writeString(multicardTransactionAccessToken)
            parcel.writeString(transactionAccessToken)
            parcel.writeValue(isHidden)
            parcel.writeValue(devaluationTime)

            parcel.writeString(leistungId)
            parcel.writeValue(purchaseTime)
            parcel.writeString(classAndPriceCategory)
            parcel.writeString(leistungReference)
            parcel.writeString(price)
            parcel.writeString(fqCode)
            parcel.writeString(klass?.name)
            parcel.writeValue(halfFare)
            // descriptionLines and savDescriptionLines are written with writeList and read back as
            // ArrayList.
            parcel.writeList(descriptionLines)
            parcel.writeString(additionalInfo)

            parcel.writeValue(productNumber)
            parcel.writeString(productType)
            parcel.writeValue(durationValue)
            parcel.writeString(durationUnit)
            parcel.writeString(zones)

            parcel.writeValue(didokFrom)
            parcel.writeValue(didokTo)
            parcel.writeString(viaList)

            parcel.writeValue(priceLevel)

            parcel.writeString(savLeistungReference)
            parcel.writeValue(savDate)

            parcel.writeValue(removedFromFavorites)
            parcel.writeValue(cico)
            parcel.writeValue(isThirdParty)
            // A null carrierMedium is written as Medium.E_TICKET, so after a round trip it is
            // never null.
            parcel.writeValue(carrierMedium ?: Medium.E_TICKET)

            parcel.writeList(savDescriptionLines)
            parcel.writeValue(savLastValidTime)
            parcel.writeString(type?.name)
            parcel.writeString(Gson().toJson(reservation))
        }
    }
}
