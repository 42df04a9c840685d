// Cases of the R8-merged lambda class DayIteratorFunction that belong to the bundled SDKs'
// merged code (the payment SDK's Uf and og, the check-in SDK's HttpRequest) and to e0.c_2. No
// caller of DayIteratorFunction in the source uses them; cases 9 to 11 repeat the lambdas that
// CommuterRoute and TripResponse.NoteList now hold inline. Kept as they stood; not compiled.
package ch.mnc.zvv.oneapp.compose.components

import ch.datatrans.payment.Uf
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.TripResponse
import java.time.LocalDate
import ch.datatrans.payment.og
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import retrofit2.Response

private fun dayIteratorFunctionRepeats(caseId: Int, p1: Any?): Any? {
        when (caseId) {
            9 -> {
                return CommuterRoute.mapDate(p1 as LocalDate)
            }

            10 -> {
                return TripResponse.NoteList.mapNote(p1 as TripResponse.Note)
            }

            11 -> {
                return TripResponse.NoteList.mapMatch(p1 as MatchResult)
            }

            21 -> {
                return HttpRequest.a(p1 as Response<*>)
            }

            23 -> {
                return e0.c_2(p1 as Map<*, *>)
            }

            27 -> {
                return Uf.a(p1 as String)
            }

            28 -> {
                return og.a(p1 as String)
            }

        }
        return null
}
