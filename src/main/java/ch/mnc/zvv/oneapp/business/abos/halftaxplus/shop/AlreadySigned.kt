package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

/** An offer the user has signed already carries its contract state. */
val HtaPlusContractOffer.alreadySigned: Boolean
    get() = !isWaitingToBeSigned()
