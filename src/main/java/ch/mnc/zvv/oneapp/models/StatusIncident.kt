package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

/**
 * Parcelize generates the parcel code from the constructor properties only, so just these five
 * fields are written and restored.
 */
@Parcelize
data class StatusIncident(
    val id: String,
    val name: String,
    val body: String?,
    val createdAt: String,
    /** The incident's progress as the backend names it; the unresolved ones are listed by it. */
    val state: String? = null,
) : Parcelable {
    /**
     * Excluded from the parcel and parsed again on every read, so only createdAt travels.
     * ISO date-time text with or without a UTC offset is accepted; anything else throws
     * DateTimeParseException.
     */
    @IgnoredOnParcel
    val creationDate: LocalDateTime
        get() = runCatching { java.time.OffsetDateTime.parse(this.createdAt).toLocalDateTime() }.getOrNull()
            ?: LocalDateTime.parse(this.createdAt)

    /** The incident's heading, as the lists show it. */
    @IgnoredOnParcel
    val title: String
        get() = name

    /** When the incident applies from: its creation time, or null when that doesn't parse. */
    @IgnoredOnParcel
    val validFrom: LocalDateTime?
        get() = runCatching { java.time.OffsetDateTime.parse(createdAt).toLocalDateTime() }.getOrNull()
            ?: runCatching { creationDate }.getOrNull()

    /** The first link of the body, where the incident is described in full. */
    @IgnoredOnParcel
    val url: String?
        get() = body?.let { Regex("href=\"([^\"]+)\"").find(it)?.groupValues?.get(1) }

    companion object {
        // Fixed sample entries, newest createdAt first. The last body holds HTML anchor markup, so
        // body text is not always plain.
        fun mockList(): List<StatusIncident> =
            listOf(
                StatusIncident(
                    id = "05tvmkmyyrtk",
                    name = "Test incident Transit App 2",
                    body =
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nam nec justo a velit vehicula bibendum eget imperdiet nisi. Integer varius malesuada enim vel varius. Donec id elit pretium, mattis odio sed, pretium sapien. Integer in lacus non enim interdum vehicula. In hac habitasse platea dictumst. Phasellus vel libero odio.",
                    createdAt = "2025-06-30T15:51:02.771+02:00",
                ),
                StatusIncident(
                    id = "kpxyf96mxvt8",
                    name = "Test incident Transit App",
                    body =
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nam nec justo a velit vehicula bibendum eget imperdiet nisi. Integer varius malesuada enim vel varius. Donec id elit pretium, mattis odio sed, pretium sapien. Integer in lacus non enim interdum vehicula. In hac habitasse platea dictumst. Phasellus vel libero odio.",
                    createdAt = "2025-06-30T15:49:44.013+02:00",
                ),
                StatusIncident(
                    id = "53h1x8bg0hvt",
                    name = "Kundendienst Transit-Contact nicht erreichbar",
                    body =
                        "Wegen einer technischen Störung ist der Kundendienst bis auf Weiteres nicht erreichbar. Wir bitten Sie um Entschuldigung. Für weitere Informationen klicken sie bitte <a href=\"https://www-int.transit.example/de/service/kundendienst.html\">hier</a>.",
                    createdAt = "2025-06-25T13:07:41.078+02:00",
                ),
            )
    }
}
