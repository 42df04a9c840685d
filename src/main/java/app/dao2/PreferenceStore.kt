/*
 * Wraps a Context and a preferences file name so that strings can be read from and written to
 * encrypted shared preferences. The store is reopened through a master key built on each access.
 * getString and putString both go through getEncryptedPreferences, which casts the two held
 * values, so only instances built with a Context constructor can use them. The companion maps
 * location type codes to CoordLocationType.
 */
package app.dao2

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKey.Builder as i1_2
import di.AppComposables
import app.crypto.EncryptedPreferences
import app.dao.DelegateTask as DatabaseAdapter
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import com.ralderel.sdk.core.internal.utils.RalderelLogger
// Holds two values whose meaning depends on the constructor that was used.
class PreferenceStore {
    /**
     * Holds a Context, a database, or any caller value, as set by the chosen constructor.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    val second: Any?

    constructor(o: Any?, o1: Any?) {
        first = o
        second = o1
    }


    constructor(context: Context) {
        second = "RalderelPreferences"
        first = context
    }

    /**
     * Instances from this constructor hold no Context or name, so the preference methods fail
     * their casts and end in IllegalStateException.
     */
    constructor(database: ZVVRoomDatabase_Impl) {
        first = database
        second = DatabaseAdapter(this, 16)
    }

    /**
     * The Int argument is never read; this differs from the single Context constructor only in the
     * file name.
     */
    constructor(context: Context, i: Int) {
        first = context
        second = "RalderelInternalPreferences"
    }


    /**
     * Returns null when the key is absent.
     */
    fun getString(s: String?): String? {
        return getEncryptedPreferences().getString(s, null)
    }


    /**
     * Each call builds a fresh GCM, no-padding, 256-bit key spec under the same alias, then the
     * master key, then opens the named file.
     */
    fun getEncryptedPreferences(): SharedPreferences {
        val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
            .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()
        // Any failure, including a failed cast of first or second, is logged and rethrown as
        // IllegalStateException with the cause attached.
        try {
            val context = first as Context
            val name = second as String
            val keyBuilder = i1_2(context, "_androidx_security_master_key_")
            keyBuilder.setKeyGenParameterSpec(spec)
            return EncryptedPreferences.create(context, name, keyBuilder.build())
        } catch (e: Exception) {
            StringBuilder("message : ").append(e.message)
            RalderelLogger.logErrorMessage("b0", "Error on getting encrypted shared preferences")
            throw IllegalStateException("Error on getting encrypted shared preferences", e)
        }
    }


    /**
     * The write is handed to AppComposables.postToNewThread under a label, so this call does not
     * itself open the preferences.
     */
    fun putString(s: String?, s1: String?) {
        AppComposables.postToNewThread(
            {
                getEncryptedPreferences().edit().putString(s, s1).apply()
            },
            "SharedPreferencesStorage#put",
        )
    }


    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun toCoordLocationType(s: String): CoordLocationType {
            // Matching is exact and case sensitive, so a lowercase code such as adr throws
            // IllegalArgumentException.
            return when (s) {
                "ADR" -> CoordLocationType.ADR
                "POI" -> CoordLocationType.POI
                "STOP" -> CoordLocationType.STOP
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + s)
            }
        }

    }
}
