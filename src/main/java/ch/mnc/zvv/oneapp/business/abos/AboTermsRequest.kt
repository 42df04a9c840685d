package ch.mnc.zvv.oneapp.business.abos

/**
 * The terms a travelcard screen asks for. Each type reads the settings' urls whose key starts
 * with its urlKeyPrefix.
 */
object AboTermsRequest {
    enum class Type(val urlKeyPrefix: String) {
        AMBASSADOR("termsAmbassador"),
    }
}
