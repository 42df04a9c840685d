package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.api.zvvticketing.Api
import ch.mnc.zvv.oneapp.models.PreorderContractResponse

/** Tells the backend that this preorder's contract is paid, which signs it; fails when the backend refuses. */
suspend fun PreorderContractResponse.signPreorderStatus(api: Api, token: String): Result<Any> = runCatching {
    api.signalContractPaid(transactionUid, token, null, "sbb")
}
