/*
 * A Room entity row holding app configuration fetched as one record, with every field defaulted so
 * that Settings() builds a usable empty instance. Two getters read named entries from the urls
 * map. The nested interaction center types are parcelable and resolve a group's icon name to a
 * drawable resource id through a Context.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.content.Context
import android.os.Parcelable
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * uuid defaults to a fresh random UUID string, so each instance built without one gets a new
 * primary key.
 */
@Entity
data class Settings(
    @PrimaryKey val uuid: String = UUID.randomUUID().toString(),
    val time: Long = 0,
    val lokalnetzDisplayTicketZone: Boolean = false,
    val daysOff: List<String> = listOf(),
    val blockOneappMessage: String? = null,
    val minOneappVersion: Int = 0,
    val oneappMessagesOfTheDayV2: Map<String, List<MessageOfTheDay>> = emptyMap(),
    val phoneNumberTokenObsolete: Boolean = false,
    val canceledMulticards: List<String> = listOf(),
    val allStopsFingerprint: String = "",
    val crashFixedByExistingUpdate: Boolean = false,
    val urls: Map<String, String> = emptyMap(),
    val interactionCenterGroups: List<InteractionCenterGroup> = listOf(),
    val cicoProblemReasons: List<String> = emptyList(),
    val forcedUpdateMessage: String = "",
    val immediateValidityTolerance: Long = 0L,
    val realtimeNoteKeys: List<String> = emptyList(),
    val allowStartRalderelConversation: Boolean = false,
    val hideZvvBonus: Boolean = false,
    val multicardInfoExpirationOneMonth: List<String> = listOf(),
    val multicardInfoExpirationOneWeek: List<String> = listOf(),
    val multicardExpiredAutoRefundInfoSuccess: List<String> = listOf(),
    val multicardExpiredAutoRefundInfoFailure: List<String> = listOf()
) {
    /**
     * Instances are stored grouped under string keys in oneappMessagesOfTheDayV2.
     */
    @Entity
    data class MessageOfTheDay(
        @PrimaryKey val uid: Int,
        val displaySince: Long,
        val displayUntil: Long,
        val message: String,
        val title: String
    )

    /**
     * Null when urls has no "mapZones" entry.
     */
    val mapZones: String? get() {
        return urls["mapZones"]
    }

    /**
     * Null when urls has no "spHandicap" entry.
     */
    val spHandicap: String? get() {
        return urls["spHandicap"]
    }

    @Parcelize
    data class InteractionCenterGroup(
        val uuid: Int,
        val name: String,
        val iconNameFile: String?,
        val link: String?,
        val items: List<InteractionCenterItem> = listOf()
    ) : Parcelable {
        /**
         * Null, empty or whitespace-only names give null without touching resources, and the
         * isNullOrBlank check lets iconNameFile pass on as a non-null String.
         */
        fun getDrawable(context: Context): Int? {
            if (iconNameFile.isNullOrBlank()) return null

            return mapDrawable(iconNameFile, context)
        }

        // Known icon names map to bundled drawables; anything else is looked up by resource name.
        private fun mapDrawable(iconName: String, context: Context): Int? {
            // For example, "help" yields ic_interaction_helppoint rather than a resource named
            // help.
            return when (iconName) {
                "abos-tickets" -> R.drawable.ic_interaction_abos_tickets
                "accessibility" -> R.drawable.ic_interaction_accessibility
                "help" -> R.drawable.ic_interaction_helppoint
                "faq" -> R.drawable.ic_interaction_question
                "legal" -> R.drawable.ic_interaction_rights
                "services" -> R.drawable.ic_interaction_services
                "lines-zones" -> R.drawable.ic_interaction_lines_zones
                else -> {
                    val drawableId = context.resources.getIdentifier("@drawable/$iconName", null, context.packageName)
                    if (drawableId == 0) null else drawableId
                }
            }
        }
    }

    /**
     * Parcelable like its group, so a group carrying items can be written to a Parcel as a whole.
     */
    @Parcelize
    data class InteractionCenterItem(
        val uuid: Int,
        val title: String,
        val link: String,
        val iconNameFile: String?
    ) : Parcelable
}
