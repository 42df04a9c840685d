/*
 * Holds one history row: its connection, whether it is enabled, a tap handler, and an
 * accessibility label built from the origin and destination names.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import org.koin.java.KoinJavaComponent
import app.ui.support.UiHelpers

class ConnectionItemViewModel(
    app: Application,
    @JvmField
    val connection: Connection,
    val enabled: Boolean,
    @JvmField
    val actionHandler: (Connection) -> Unit
) : AndroidViewModel(app) {
    /**
     * Injected lazily, and save() uses it to store the connection.
     */
    val repository by KoinJavaComponent.inject<ConnectionRepository>(ConnectionRepository::class.java)
    /**
     * Formatted once at construction from the app context, so a later change of resources does not
     * update it.
     */
    @JvmField
    val accessibilityLabel: String = UiHelpers.requireAppContext().getString(
        R.string.connection_history_element_accessibility,
        connection.origin.name,
        connection.destination.name
    )

    /** The row's third argument under the name its binding (ConnectionItemBinding) reads: the row's divider is hidden. */
    @JvmField
    val hideDivider: Boolean = enabled
}
