/*
 * Wraps the view model's terms refresh as a suspending invocable object.
 */
package ch.mnc.zvv.oneapp.business.cico

class CicoRequirementsLambda(private val model: CicoRequirementsViewModel) {
    suspend operator fun invoke() {
        model.refreshTermsState()
    }
}
