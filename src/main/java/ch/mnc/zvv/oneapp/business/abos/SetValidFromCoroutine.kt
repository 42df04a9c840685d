/*
 * Searches for a refund offer for the date through the activity's view model; a null date throws
 * at the !! assertion.
 */
package ch.mnc.zvv.oneapp.business.abos

suspend fun setValidFrom(activity: AboRefundLastValidityActivity, newValidFrom: Long?) = activity.viewModel.findRefundOffer(newValidFrom!!)
