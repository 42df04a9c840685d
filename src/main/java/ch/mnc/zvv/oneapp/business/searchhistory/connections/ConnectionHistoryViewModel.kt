/*
 * Combines the stored and recent connections from the repository's DAO into one live pair, and
 * derives both the raw list and the row view models from it. Tapping a row writes its connection
 * into selectedConnection, where an observer picks it up.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import org.koin.java.KoinJavaComponent

class ConnectionHistoryViewModel(app: Application) : AndroidViewModel(app) {
    val repository by KoinJavaComponent.inject<ConnectionRepository>(ConnectionRepository::class.java)
    @JvmField
    val connections: LiveData<List<Connection>?>
    val selectedConnection: MutableLiveData<Connection?>
    val items: LiveData<List<ConnectionItemViewModel>>

    init {
        // Either list in the pair may be null.
        val combined = AppHelpers.combineSources(
            repository.connectionDao.allConnections,
            repository.connectionDao.allRecentConnections
        ) { allConnections: List<Connection>?, recentConnections: List<Connection>? ->
            allConnections to recentConnections
        }
        connections = combined.map { (allConnections, _) ->
            allConnections
        }
        selectedConnection = MutableLiveData<Connection?>(null)
        // A row is enabled when its connection also appears in the recent list, by equality, and
        // null lists count as empty. For example, stored [A, B] with recent [B] gives A disabled
        // and B enabled.
        items = combined.map { (allConnections, recentConnections) ->
            allConnections.orEmpty().map { connection ->
                ConnectionItemViewModel(
                    app,
                    connection,
                    recentConnections.orEmpty().contains(connection),
                    {
                        // Each row's handler captures its own connection.
                        selectedConnection.value = connection
                    }
                )
            }
        }
    }
}
