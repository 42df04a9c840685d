package app.database.query

import accountstatus.AccountStatusResult
import com.zalririx.sdk.internal.K3
import com.zalririx.sdk.internal.M8
import com.zalririx.sdk.internal.Y8
import com.zalririx.sdk.internal.Yf
import com.zalririx.sdk.internal.a7_2
import com.zalririx.sdk.internal.c_2
import com.zalririx.sdk.internal.oh
import com.zalririx.sdk.internal.q4_2
import com.zalririx.sdk.internal.sa
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

/**
 * The check-in SDK's obfuscated lambdas that R8 merged into TaskDispatcher (ids 0 to 21), as they stood. Their
 * classes are in no file; left out of the build as a repeat of the SDK's code.
 */
internal class TaskDispatcherLibraryRepeats(val taskId: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when(taskId) {
        0 -> M8.m(param as String)
        1 -> M8.n(param as String)
        2 -> M8.o(param as String)
        3 -> M8.p(param as String)
        4 -> Y8.b(param as AccountStatusResult)
        5 -> Y8.a(param as AccountStatusResult)
        6 -> Yf.d(param as TrackerData)
        7 -> Yf.b(param as TrackerData)
        8 -> Yf.f(param as TrackerData)
        9 -> Yf.g(param as TrackerData)
        10 -> Yf.e(param as TrackerData)
        11 -> Yf.c(param as TrackerData)
        12 -> Yf.a(param as TrackerData)
        13 -> a7_2.b(param as K3)
        14 -> a7_2.a(param as K3)
        15 -> c_2.a(param as Void?)
        16 -> c_2.b(param as Void?)
        // The cast picks the oh.a overload. Here it takes a nullable Long, while branch 18 takes
        // an AccountStatusResult.
        17 -> oh.a(param as Long?)
        18 -> oh.a(param as AccountStatusResult)
        19 -> oh.b(param as AccountStatusResult)
        // This is the only branch that passes param through uncast.
        20 -> q4_2.a(param)
        21 -> sa.a(param as Boolean?)
        else -> null
    }
}
