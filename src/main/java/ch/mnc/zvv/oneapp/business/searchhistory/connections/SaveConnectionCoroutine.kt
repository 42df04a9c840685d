/*
 * Stores a row's connection through the row's own injected repository.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

suspend fun ConnectionItemViewModel.save() {
    repository.saveConnection(connection)
}
