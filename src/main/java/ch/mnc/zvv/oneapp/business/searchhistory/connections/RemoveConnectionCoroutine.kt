package ch.mnc.zvv.oneapp.business.searchhistory.connections

/**
 * Deletes a history row's connection through the fragment view model's DAO.
 */
suspend fun ConnectionsHistoryFragment.remove(item: ConnectionItemViewModel) {
    viewModel.repository.connectionDao.delete(item.connection)
}
