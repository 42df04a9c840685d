package ch.mnc.zvv.oneapp.business.profile

import app.network.ApiClient

/**
 * Fetches the receipt summary for the given user ID from the API.
 *
 * @param userId The unique identifier for the user.
 * @param profileActivity The current activity, used to access the ViewModel for receipt type and date ranges.
 * @return The result of the API call.
 */
suspend fun ReceiptsSummaryFetcher(
	userId: String,
	profileActivity: TravelsDetailsActivity,
) = ApiClient.getApi().getReceiptsSummary(
		userId,
		profileActivity.viewModel.receiptType,
		profileActivity.viewModel.travels.dateTimeFrom,
		profileActivity.viewModel.travels.dateTimeTo,
		"sbb"
)
