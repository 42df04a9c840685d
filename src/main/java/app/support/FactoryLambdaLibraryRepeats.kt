package app.support

import org.koin.core.parameter.ParametersDefinition as f2
import org.koin.android.ext.android.getKoinScope
import ch.mnc.zvv.oneapp.business.cico.CountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.DismissDateAction
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountDownFragment
import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment
import ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFactory
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel2
import ch.mnc.zvv.oneapp.business.livechat.ChatInitError
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.business.map.MapValueSupplier
import ch.mnc.zvv.oneapp.business.map.StartupTaskAction
import ch.mnc.zvv.oneapp.business.multicards.MulticardCallbackAction
import ch.mnc.zvv.oneapp.business.multicards.MulticardDetailFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileDependencyProvider
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialogActions
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.timetable.ParentViewModelProvider
import ch.mnc.zvv.oneapp.business.timetable.TimetableArgumentSupplier
import ch.mnc.zvv.oneapp.business.timetable.TripFragment
import ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel2
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportMessagesFragment
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.helpers.AwaitSuspendLambda
import ch.mnc.zvv.oneapp.helpers.SwissPassLoginHelper
import ch.mnc.zvv.oneapp.helpers.UserInfoContinuation
import ch.mnc.zvv.oneapp.integration.R
import app.factories.LazyProviderSwitch
import app.providers.PaymentProviderSupplier
import dialogs.DialogUtils
import kotlinx.coroutines.x
import java.io.ByteArrayInputStream
import java.util.Objects

/**
 * The library code that R8 merged into FactoryLambda, as it stood: kotlin-reflect's area, protobuf extension
 * reading and Java supertype lookup. FactoryLambda keeps the program's factories; their callers call the library
 * directly. Left out of the build as a repeat of library code.
 */
internal abstract class FactoryLambdaLibraryRepeats(
    val secondArg: Any?,
    val thirdArg: Any?,
    val firstArg: Any?,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * Argument positions are shuffled: manager lands in firstArg, value in secondArg and element
     * in thirdArg, which is the order case 0 reads them back in.
     */
    constructor(manager: AgbManager, value: md.n_2, element: yb.n0_2) : this(value, element, manager, 0)

    override fun invoke(): Any? {
        return when (this.caseIndex) {
            // Passes the three arguments back in constructor order, undoing the shuffle of the
            // secondary constructor.
            0 -> Area(this.firstArg as AgbManager, this.secondArg as md.n_2, this.thirdArg as yb.n0_2)
            14 -> {
                val visitor = this.secondArg as kotlin.reflect.jvm.internal.impl.protobuf.x_2
                val inputStream = this.thirdArg as ByteArrayInputStream
                val serializerProtocol = this.firstArg as ld.o_2
                // The extensions come from the protocol in firstArg, so the stream in thirdArg is
                // read with that protocol's extensions.
                val protoBuf = serializerProtocol.b.a as jd.i_2
                val extensions = protoBuf.p
                
                (visitor as kotlin.reflect.jvm.internal.impl.protobuf.c_2).c(inputStream, extensions)
            }
            else -> {
                val supertype = this.secondArg as nd.v_2
                val reflection = this.thirdArg as sb.x_2
                val type = this.firstArg as sb.b0_2
                
                // Three cases throw ChatInitError: a type constructor that is not yb.e_2, a null
                // result from sb.y1_2.k, and a Java class that is neither the superclass nor a
                // direct interface of type.b.
                val typeConstructor = supertype.s0().f()
                
                val typeDescriptor = if (typeConstructor is yb.e_2) {
                    typeConstructor
                } else {
                    throw ChatInitError("Supertype not a class: $typeConstructor")
                }
                
                // A null result is treated as an error, with no fallback.
                val javaClass = sb.y1_2.k(typeDescriptor) 
                    ?: throw ChatInitError("Unsupported superclass of $reflection: $typeConstructor")
                
                val clazz = type.b
                
                // Use the direct superclass when it matches, otherwise the matching generic interface.
                if (clazz.superclass == javaClass) {
                    // Not null here, because the superclass matched a non-null class. For a class
                    // declared as extending Base<String>, this gives Base<String> rather than the
                    // raw Base.
                    clazz.genericSuperclass!!
                } else {
                    // Only direct interfaces are searched, not those inherited through the
                    // superclass.
                    val index = clazz.interfaces.indexOf(javaClass)
                    if (index >= 0) {
                        // getGenericInterfaces lists interfaces in the same order as
                        // getInterfaces, so the index carries over. With interfaces [A, B] and
                        // javaClass B, index 1 selects the generic form of B, such as B<String>.
                        clazz.genericInterfaces[index]!!
                    } else {
                        throw ChatInitError("No superclass of $reflection in Java reflection for $typeConstructor")
                    }
                }
            }
        }
    }
}
