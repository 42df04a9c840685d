package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

/** After the signed purchase or refill: home with the success message, balances reloaded on a refill. */
internal fun HalftaxPlusPurchaseSummaryActivity.launchPaymentSuccess() = showPurchaseResult(this)
