package ch.mnc.zvv.oneapp.business.home.views.tickets

/**
 * Selects the stop at the given index.
 *
 * @param index The index
 */
context(viewModel: TicketsViewModel)
suspend fun selectStop(index: Int)
{
	// The index goes straight to the stop search without a bounds check.
	viewModel.stopSearch.selectStop(index)
}
