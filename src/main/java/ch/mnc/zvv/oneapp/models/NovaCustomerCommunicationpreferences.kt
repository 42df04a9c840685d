/*
 * Holds a customer's reminder channels, contact details and language, and lets them be passed
 * between Android components as a Parcelable. writeToParcel stores each enum by its name and each
 * string as it is. The nested Creator reads them back in the same order and rebuilds the enums
 * with valueOf. Both enums build their toString text by looking up a string resource through
 * UiHelpers.requireAppContext().
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.integration.R
import com.google.gson.annotations.SerializedName

data class NovaCustomerCommunicationpreferences(
        val yearlyAboReminder: Medium,
        var monthlyAboReminder: Medium,
        var generalReminder: Medium,
        var mobileNumber: String?,
        var communicationEmail: String?,
        var communicationLanguage: Language
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel layout. createFromParcel reads the same six strings in
     * exactly this order, so adding, removing or reordering a field must change both sides
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(yearlyAboReminder.name)
            writeString(monthlyAboReminder.name)
            writeString(generalReminder.name)
            writeString(mobileNumber)
            writeString(communicationEmail)
            writeString(communicationLanguage.name)

        }
    }

    class Creator : Parcelable.Creator<NovaCustomerCommunicationpreferences> {
        /**
         * Any enum slot holding null or an unknown name throws. readString()!! fails on null, and
         * valueOf throws IllegalArgumentException for a name that matches no constant, such as one
         * written before a constant was renamed.
         */
        override fun createFromParcel(parcel: Parcel): NovaCustomerCommunicationpreferences {
            return NovaCustomerCommunicationpreferences(
                    Medium.valueOf(parcel.readString()!!),
                    Medium.valueOf(parcel.readString()!!),
                    Medium.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    Language.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NovaCustomerCommunicationpreferences?> {
            return arrayOfNulls(size)
        }
    }

    enum class Medium {
        Letter,
        Email,
        Sms,
        Inactive,
        Undefined;

        /**
         * Letter, Email, Sms and Inactive each map to their own string, and Undefined falls
         * through to the else branch.
         */
        override fun toString(): String {
            return UiHelpers.requireAppContext().getString(when (this) {
                Email -> R.string.customer_communication_preferences_reminder_type_email
                Sms -> R.string.customer_communication_preferences_reminder_type_sms
                Letter -> R.string.customer_communication_preferences_reminder_type_letter
                Inactive -> R.string.customer_communication_preferences_reminder_type_inactive
                else -> R.string.customer_communication_preferences_reminder_type_undefined
            })
        }
    }

    enum class Language {
        @SerializedName("de") DE,
        @SerializedName("fr") FR,
        @SerializedName("it") IT,
        @SerializedName("en") EN,
        undefined;

        /**
         * Only EN, FR and IT have their own labels. DE and undefined both reach else and show the
         * German label.
         */
        override fun toString(): String {
            return UiHelpers.requireAppContext().getString(when (this) {
                EN -> R.string.customer_communication_preferences_language_en
                FR -> R.string.customer_communication_preferences_language_fr
                IT -> R.string.customer_communication_preferences_language_it
                else -> R.string.customer_communication_preferences_language_de
            })
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaCustomerCommunicationpreferences> = Creator()
    }
}
