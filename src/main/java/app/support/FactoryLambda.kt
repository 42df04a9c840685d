/*
 * Resolves Koin ViewModels for several fragments and runs two steps of a SwissPass mobile login,
 * all in one Function0 whose integer caseIndex picks the body that invoke runs. The file-wide
 * opt-in is there because the ViewModel cases call Koin API marked internal. The three Any? fields
 * carry each case's inputs untyped, and every case casts them back. secondArg becomes the fragment
 * or the login result, thirdArg the store source or the SwissPassLoginHelper, and firstArg the
 * Koin parameter value or a cancellable continuation. Cases 1 to 11 return the resolved ViewModel,
 * and cases 12 and 13 return Unit after showing an error dialog or launching the next login step
 * on appScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.support

import org.koin.core.parameter.ParametersDefinition as f2
import org.koin.android.ext.android.getKoinScope
import ch.mnc.zvv.oneapp.business.cico.CountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.DismissDateAction
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountDownFragment
import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment
import ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import org.koin.core.parameter.ParametersDefinition as DepartureBoardFactory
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
import ch.mnc.zvv.oneapp.helpers.await
import ch.mnc.zvv.oneapp.helpers.SwissPassLoginHelper
import ch.mnc.zvv.oneapp.helpers.resumeWithUserInfo
import ch.mnc.zvv.oneapp.integration.R
import app.factories.LazyProviderSwitch
import app.providers.PaymentProviderSupplier
import dialogs.DialogUtils
import kotlinx.coroutines.launch as x
import java.io.ByteArrayInputStream
import java.util.Objects

/**
 * Holds the inputs for one case, passed by position, and invoke reads them as that case's casts
 * list them. A caseIndex that no branch lists makes invoke throw IllegalArgumentException naming
 * the index.
 */
class FactoryLambda(
    val secondArg: Any?,
    val thirdArg: Any?,
    val firstArg: Any?,
    val caseIndex: Int
) : Function0<Any?> {
    // The case index selects which of the merged factory bodies runs.
    override fun invoke(): Any? {
        // Callers that need a ViewModel must cast the Any? result to the class their index
        // resolves, because the branches return unrelated types.
        return when (this.caseIndex) {
            // Case 1 resolves CountdownViewModel in the store of the LazyProviderSwitch target,
            // using the SmartStopCountDownFragment for extras and scope.
            1 -> {
                // Every cast here is an unchecked "as", so a value of the wrong type fails with
                // ClassCastException when invoke runs, not when the object is built.
                val commandFirst = this.secondArg as SmartStopCountDownFragment
                val commandSecond = this.thirdArg as LazyProviderSwitch
                val commandThird = this.firstArg as DismissDateAction
                // The store decides lifetime and sharing. Resolving the same class again against
                // the same store returns the instance already held there instead of building a new
                // one.
                val viewModelStore = (commandSecond.target as SmartStopCountDownFragment).viewModelStore
                
                // Extras and scope always come from the fragment in secondArg, even when the store
                // belongs to another owner, so that fragment's creation extras reach the factory.
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                // The two nulls pass no key and no qualifier, so the store keeps one entry per
                // ViewModel class. commandThird goes in as the parameter definition that the Koin
                // definition reads.
                resolveViewModel(
                    CountdownViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 2 resolves PaymentMethodsViewModel in the PaymentMethodOptionsFragment's store,
            // and firstArg must already be a ParametersDefinition, imported here as f2.
            2 -> {
                val commandFirst = this.secondArg as PaymentMethodOptionsFragment
                val commandSecond = this.thirdArg as LazyProviderSwitch
                val commandThird = this.firstArg as f2
                val viewModelStore = (commandSecond.target as PaymentMethodOptionsFragment).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    PaymentMethodsViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            3 -> {
                val commandFirst = this.secondArg as DepartureBoardFragment
                val commandSecond = this.thirdArg as LazyProviderSwitch
                // DepartureBoardFactory is only another import alias of ParametersDefinition, so
                // firstArg must be that type, exactly as in case 2.
                val commandThird = this.firstArg as DepartureBoardFactory
                val viewModelStore = (commandSecond.target as DepartureBoardFragment).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    DepartureBoardViewModel2::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 4 takes its store differently. MapValueSupplier is invoked, and its result must
            // be a ViewModelStoreOwner, so TrafficSummaryViewModel lives in whatever owner that
            // call returns, while extras and scope still come from LineDetailsFragment.
            4 -> {
                val commandFirst = this.secondArg as LineDetailsFragment
                val commandSecond = this.thirdArg as MapValueSupplier
                val commandThird = this.firstArg as PaymentProviderSupplier
                // The supplier is invoked again on every run of this case, and a result that is
                // not a ViewModelStoreOwner throws ClassCastException.
                val viewModelStore = (commandSecond.invoke() as androidx.lifecycle.ViewModelStoreOwner).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    TrafficSummaryViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 5 resolves MulticardViewModel in the MulticardDetailFragment store reached
            // through LazyProviderSwitch.target, with MulticardCallbackAction as the parameter
            // value.
            5 -> {
                val commandFirst = this.secondArg as MulticardDetailFragment
                val commandSecond = this.thirdArg as LazyProviderSwitch
                val commandThird = this.firstArg as MulticardCallbackAction
                val viewModelStore = (commandSecond.target as MulticardDetailFragment).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    MulticardViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 6 takes the store owner from ProfileDependencyProvider.target cast to
            // TicketFragment, and builds TicketDetailViewModel with the ScreenActionInvoker as the
            // parameter value.
            6 -> {
                val commandFirst = this.secondArg as TicketFragment
                val commandSecond = this.thirdArg as ProfileDependencyProvider
                val commandThird = this.firstArg as ScreenActionInvoker
                val viewModelStore = (commandSecond.target as TicketFragment).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    TicketDetailViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 7 resolves TravellerSelectionViewModel for TicketsDialog, again taking the
            // store from ProfileDependencyProvider.target, so the target must be that same dialog
            // type.
            7 -> {
                val commandFirst = this.secondArg as TicketsDialog
                val commandSecond = this.thirdArg as ProfileDependencyProvider
                val commandThird = this.firstArg as TicketsDialogActions
                val viewModelStore = (commandSecond.target as TicketsDialog).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    TravellerSelectionViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Cases 8 and 9 both use the parent's store from ParentViewModelProvider. The
            // ViewModels they resolve are shared with that parent, and with any other child that
            // resolves the same class there, and can outlive a single TripFragment.
            8 -> {
                val commandFirst = this.secondArg as TripFragment
                val commandSecond = this.thirdArg as ParentViewModelProvider
                val commandThird = this.firstArg as TimetableArgumentSupplier
                // The parent is read on each run, so it must already be available when invoke is
                // called.
                val viewModelStore = commandSecond.parent.viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    TripTimelineViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 9 resolves TrafficSummaryViewModel in the parent's store. Case 4 resolves the
            // same class with no key, so the two cases return one shared instance only when both
            // stores are the same object.
            9 -> {
                val commandFirst = this.secondArg as TripFragment
                val commandSecond = this.thirdArg as ParentViewModelProvider
                val commandThird = this.firstArg as StartupTaskAction
                val viewModelStore = commandSecond.parent.viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    TrafficSummaryViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Cases 10 and 11 take the same TicketActionLambda parameter type but resolve
            // different classes, each in its own fragment's store reached through
            // ProfileDependencyProvider.target.
            10 -> {
                val commandFirst = this.secondArg as TrafficTransportLinesSubscriptionFragment
                val commandSecond = this.thirdArg as ProfileDependencyProvider
                val commandThird = this.firstArg as TicketActionLambda
                val viewModelStore = (commandSecond.target as TrafficTransportLinesSubscriptionFragment).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    TrafficLineSubscriptionViewModel2::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 11 resolves TrafficMessageListViewModel for TrafficTransportMessagesFragment,
            // and its target cast must match that fragment.
            11 -> {
                val commandFirst = this.secondArg as TrafficTransportMessagesFragment
                val commandSecond = this.thirdArg as ProfileDependencyProvider
                val commandThird = this.firstArg as TicketActionLambda
                val viewModelStore = (commandSecond.target as TrafficTransportMessagesFragment).viewModelStore
                
                val defaultViewModelCreationExtras = commandFirst.defaultViewModelCreationExtras
                val koinScope = commandFirst.getKoinScope()
                
                resolveViewModel(
                    TrafficMessageListViewModel::class, 
                    viewModelStore, null, 
                    defaultViewModelCreationExtras, 
                    null, 
                    koinScope, 
                    commandThird
                )
            }
            // Case 12 handles the account status of a SwissPass login: thirdArg is the helper,
            // secondArg a DefaultClientError carrying the status, and firstArg a
            // CancellableContinuation<Boolean> that is passed on only when activation is possible.
            12 -> {
                val receiver = this.thirdArg as SwissPassLoginHelper
                val accountStatus = this.secondArg as ch.sbb.swisspass.DefaultClientError
                Objects.toString(accountStatus.accountStatus)
                
                // Only ACTIVATION_POSSIBLE continues the login. Every other status, null included,
                // ends this step with one analytics event and one message dialog.
                when (accountStatus.accountStatus) {
                    ch.sbb.swisspass.ActivationStatus.ACTIVATION_POSSIBLE -> {
                        // launch returns at once without waiting. The next step, helper.await with
                        // the continuation, runs on Dispatchers.IO in appScope, reached through
                        // AwaitSuspendLambda.
                        appScope.x(
                            kotlinx.coroutines.Dispatchers.IO, 
                            block = AwaitSuspendLambda(
                                receiver, 
                                this.firstArg as kotlinx.coroutines.CancellableContinuation<Boolean>, 
                                null
                            )
                        )
                    }
                    else -> {
                        // Each failure path dismisses the helper activity's progress dialog first,
                        // so it is gone before the message dialog appears.
                        val activity = receiver.activity
                        DialogUtils.dismissDialog(activity.progressDialog)
                        
                        // Listed statuses map to localized strings, while null and unlisted
                        // statuses get fixed English text. Every branch sends the same "end
                        // swisspass login" event with success and is_spm_activated set to "false",
                        // differing only in the error value.
                        val message = when (accountStatus.accountStatus) {
                            ch.sbb.swisspass.ActivationStatus.ACCOUNT_BLOCKED -> {
                                AnalyticsTracker.trackEvent(
                                    "TechnicalAction", 
                                    "end swisspass login", 
                                    mapOf(
                                        "is_spm_activated" to "false", 
                                        "error" to "ACCOUNT_BLOCKED", 
                                        "success" to "false"
                                    )
                                )
                                activity.getString(R.string.swisspass_mobile_account_blocked)
                            }
                            ch.sbb.swisspass.ActivationStatus.NO_SWISSPASSCARD -> {
                                AnalyticsTracker.trackEvent(
                                    "TechnicalAction", 
                                    "end swisspass login", 
                                    mapOf(
                                        "is_spm_activated" to "false", 
                                        "error" to "NO_SWISSPASSCARD", 
                                        "success" to "false"
                                    )
                                )
                                activity.getString(R.string.swisspass_mobile_no_swisspass)
                            }
                            // For example, TOO_MANY_ACTIVATION sends error=TOO_MANY_ACTIVATION and
                            // shows R.string.swisspass_mobile_too_many_activations.
                            ch.sbb.swisspass.ActivationStatus.TOO_MANY_ACTIVATION -> {
                                AnalyticsTracker.trackEvent(
                                    "TechnicalAction", 
                                    "end swisspass login", 
                                    mapOf(
                                        "is_spm_activated" to "false", 
                                        "error" to "TOO_MANY_ACTIVATION", 
                                        "success" to "false"
                                    )
                                )
                                activity.getString(R.string.swisspass_mobile_too_many_activations)
                            }
                            // This branch is needed because accountStatus is nullable. A missing
                            // status is reported with error "unknown" and a fixed English message.
                            null -> {
                                AnalyticsTracker.trackEvent(
                                    "TechnicalAction", 
                                    "end swisspass login", 
                                    mapOf(
                                        "is_spm_activated" to "false", 
                                        "error" to "unknown", 
                                        "success" to "false"
                                    )
                                )
                                "No (null) SwissPass mobile account status!"
                            }
                            else -> {
                                // Any status not listed above lands here, other than
                                // ACTIVATION_POSSIBLE, which the outer when already took. The map
                                // gets the status value itself rather than a fixed string, and the
                                // message embeds it.
                                AnalyticsTracker.trackEvent(
                                    "TechnicalAction", 
                                    "end swisspass login", 
                                    mapOf(
                                        "is_spm_activated" to "false", 
                                        "error" to accountStatus.accountStatus, 
                                        "success" to "false"
                                    )
                                )
                                "Unsupported error: ${accountStatus.accountStatus}"
                            }
                        }
                        // The message is shown on the same activity whose progress dialog was
                        // dismissed above.
                        DialogUtils.showMessageDialog(activity, message)
                    }
                }
                // Every path of this case yields Unit. The outcome reaches the user only through
                // the dialog or the launched coroutine.
                Unit
            }
            // Case 13 checks the user profile from the login response before the login may finish,
            // using the same helper and continuation fields as case 12.
            13 -> {
                val receiver = this.thirdArg as SwissPassLoginHelper
                val userInfoResponse = this.secondArg as ch.sbb.swisspass.UserInfoResponse
                val userInfo = userInfoResponse.userInfo
                val activity = receiver.activity
                
                if (userInfo != null) {
                    val ckmNumber = userInfo.ckmNumber
                    val zipcode = userInfo.zipcode
                    val tkId = userInfo.tkid
                }

                // The checks run in a fixed order and the first missing field wins. A profile
                // lacking both ckmNumber and zipcode reports only the missing ckm.
                if (userInfo == null) {
                    // Each failing check dismisses the progress dialog, records its own error text
                    // in the event, and then shows a message.
                    DialogUtils.dismissDialog(activity.progressDialog)
                    AnalyticsTracker.trackEvent(
                        "TechnicalAction", 
                        "end swisspass login", 
                        mapOf(
                            "is_spm_activated" to "false", 
                            "error" to "no customer profile", 
                            "success" to "false"
                        )
                    )
                    DialogUtils.showMessageDialog(activity, "No customer profile!")
                } 
                else if (userInfo.ckmNumber == null) {
                    DialogUtils.dismissDialog(activity.progressDialog)
                    AnalyticsTracker.trackEvent(
                        "TechnicalAction", 
                        "end swisspass login", 
                        mapOf(
                            "is_spm_activated" to "false", 
                            "error" to "missing ckm in user profile", 
                            "success" to "false"
                        )
                    )
                    // Only this check shows a localized resource string. The zipcode and tkid
                    // checks show fixed English text.
                    DialogUtils.showMessageDialogRes(activity, R.string.activation_failed_no_swisspass_card)
                } 
                else if (userInfo.zipcode == null) {
                    DialogUtils.dismissDialog(activity.progressDialog)
                    AnalyticsTracker.trackEvent(
                        "TechnicalAction", 
                        "end swisspass login", 
                        mapOf(
                            "is_spm_activated" to "false", 
                            "error" to "missing zipcode in user profile", 
                            "success" to "false"
                        )
                    )
                    DialogUtils.showMessageDialog(activity, "Incomplete customer profile (missing zipcode)!")
                } 
                else if (userInfo.tkid == null) {
                    DialogUtils.dismissDialog(activity.progressDialog)
                    AnalyticsTracker.trackEvent(
                        "TechnicalAction", 
                        "end swisspass login", 
                        mapOf(
                            "is_spm_activated" to "false", 
                            "error" to "missing tkid in user profile", 
                            "success" to "false"
                        )
                    )
                    DialogUtils.showMessageDialog(activity, "Incomplete customer profile (missing tkid)!")
                } 
                else {
                    // This branch is reached only when userInfo, ckmNumber, zipcode and tkid are
                    // all non-null. UserInfoContinuation passes the whole response, not the
                    // checked fields, to resumeWithUserInfo on Dispatchers.IO, and this branch
                    // itself does not dismiss the progress dialog.
                    appScope.x(
                        kotlinx.coroutines.Dispatchers.IO, 
                        block = UserInfoContinuation(
                            userInfoResponse, 
                            receiver, 
                            this.firstArg as kotlinx.coroutines.CancellableContinuation<Boolean>, 
                            null
                        )
                    )
                }
                // As in case 12, Unit is returned while the launched coroutine may not yet have
                // run.
                Unit
            }
            // The other indexes are library factories (see FactoryLambdaLibraryRepeats); no caller builds them.
            else -> throw IllegalArgumentException("caseIndex $caseIndex")
        }
    }
}

/** The login's next step once the account may be activated: waits until the helper is ready. */
private fun AwaitSuspendLambda(helper: SwissPassLoginHelper, continuation: kotlinx.coroutines.CancellableContinuation<Boolean>, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { helper.await(continuation) }

/** The login's next step once the profile is complete: hands the response to the helper. */
private fun UserInfoContinuation(response: ch.sbb.swisspass.UserInfoResponse, helper: SwissPassLoginHelper, continuation: kotlinx.coroutines.CancellableContinuation<Boolean>, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { helper.resumeWithUserInfo(response, continuation) }
