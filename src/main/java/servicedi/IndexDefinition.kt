/*
 * Creates the check-in services from an integer kind, with a new instance on each invocation.
 */
package servicedi

import ch.mnc.zvv.oneapp.business.cico.services.BeOutListener
import ch.mnc.zvv.oneapp.business.cico.services.CicoAccessChecker
import ch.mnc.zvv.oneapp.business.cico.services.CicoJourneyRepository
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionManager
import ch.mnc.zvv.oneapp.business.cico.services.CicoSupportService
import ch.mnc.zvv.oneapp.business.cico.services.CommunityConfigHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The single definitions of the check-in services that take no dependencies, picked by [kind]. */
class IndexDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Kinds 24 to 28 pick a service; any other kind, including unknown ones, yields a
     * CicoJourneyRepository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        24 -> CicoAccessChecker()
        25 -> CommunityConfigHolder()
        26 -> BeOutListener()
        27 -> CicoSessionManager()
        28 -> CicoSupportService()
        else -> CicoJourneyRepository()
    }
}
