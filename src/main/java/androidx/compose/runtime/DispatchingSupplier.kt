/*
 * Packs many unrelated zero-argument actions into a single function type. Each instance stores a
 * subject and a case number, and invoking it casts the subject to the type that case expects and
 * runs that case's code. The cases cover several kinds of work: resuming a waiting continuation,
 * repeatedly draining sets of changed scopes, cancelling scheduled jobs, launching a lookup
 * coroutine, and reading typed values out of an activity's intent extras. No state is shared
 * between cases or kept between calls. The only precondition is that the subject's runtime type
 * matches the case that was chosen.
 */
package androidx.compose.runtime

import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.abos.AboOptionsActivity
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.AboRefundLastValidityActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.business.abos.CompanionAboListActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusDetailsActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryAdapter
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel
import ch.mnc.zvv.oneapp.business.common.ViaSelectionActivity
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Stop
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.ralderel.sdk.core.internal.utils.s
import database.DatabaseDriver
import java.util.concurrent.Callable
import jobs.JobSchedulers
import jobs.SystemJobs
import kotlin.coroutines.resume
import provider.ValueProvider

/**
 * Runs the action selected by [caseId] against [subject] and returns its result.
 */
public class DispatchingSupplier(
    val subject: Any?,
    val caseId: Int,
) : () -> Any? {
    /**
     * Because caseId is fixed at construction, an instance runs the same branch on every call. A
     * subject of the wrong type fails its cast with ClassCastException before any work is done.
     * The branch's value is returned as is: a computed object for some cases, and Unit for
     * branches that only have side effects.
     */
    override operator fun invoke(): Any? =
        when (caseId) {
            0 ->
                with(subject as n2_2) {
                    // The continuation is taken from v() while the monitor of c is held, so the
                    // read and the shutdown check happen as one step.
                    val frameContinuation =
                        synchronized(c) {
                            val continuation = v()
                            // Every state ordered at or below ShuttingDown aborts the wait with an
                            // exception, so a caller waiting on this frame gets an error instead
                            // of waiting forever.
                            if (u.value <= i2_2.ShuttingDown) {
                                throw kotlinx.coroutines.a0_2.a(
                                    "Recomposer shutdown; frame clock awaiter will never resume",
                                    e,
                                )
                            }
                            continuation
                        }
                    // Resuming happens after the synchronized block has ended, so code resumed
                    // here never runs while c's monitor is held. A null continuation means there
                    // is nothing to resume.
                    frameContinuation?.resume(Unit)
                    Unit
                }
            1 ->
                with(subject as androidx.compose.runtime.snapshots.x_2) {
                    // The outer loop repeats the whole pass for as long as b() returns true, so
                    // changes that arrive during a pass are handled by a later pass.
                    do {
                        synchronized(g) {
                            // synchronized is reentrant on the same thread, so the flag c is what
                            // stops a nested call, such as one triggered from onChanged, from
                            // starting a second pass in the middle of the first. A nested call
                            // just skips the body.
                            if (!c) {
                                c = true
                                try {
                                    // Only the first f.c entries of f.a are read, so any storage
                                    // past that count is ignored.
                                    val scopeMaps = f.a
                                    val scopeMapCount = f.c
                                    for (scopeMapIndex in 0 until scopeMapCount) {
                                        val scopeMap = scopeMaps[scopeMapIndex] as androidx.compose.runtime.snapshots.w_2
                                        val changedScopes = scopeMap.g
                                        val onChanged = scopeMap.a
                                        val elements = changedScopes.b
                                        val metadata = changedScopes.a
                                        // Empty metadata gives a negative lastGroup, and the walk
                                        // below is skipped.
                                        val lastGroup = metadata.size - 2
                                        // Walks the metadata groups eight slots at a time and visits every occupied slot.
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var slots = metadata[group]
                                                // A group is skipped without touching its slots when
                                                // the masked expression equals the constant.
                                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // For every group before the last one, group -
                                                    // lastGroup is negative, its inverse is non-negative
                                                    // and ushr 31 gives 0, so 8 slots are read. At the
                                                    // last group the difference is 0, its inverse is -1
                                                    // and ushr 31 gives 1, so 7 slots are read. For
                                                    // example, with lastGroup 2, groups 0 and 1 read 8
                                                    // slots each and group 2 reads 7.
                                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slotCount) {
                                                        // Only a slot whose low byte is below 0x80 is passed
                                                        // to onChanged. Shifting right by 8 moves the next
                                                        // slot's byte into the low position.
                                                        if ((slots and 0xffL) < 0x80L) {
                                                            // The element index is group * 8 + slot. For
                                                            // example, group 2, slot 3 reads elements[19].
                                                            onChanged.invoke(elements[(group shl 3) + slot])
                                                        }
                                                        slots = slots shr 8
                                                    }
                                                    // A short count only happens at the last group, so
                                                    // this ends the walk there.
                                                    if (slotCount != 8) break
                                                }
                                                if (group == lastGroup) break
                                                group++
                                            }
                                        }
                                        // e() is called on every scope map, including ones with no
                                        // visited slots, before moving on to the next map.
                                        changedScopes.e()
                                    }
                                } finally {
                                    // Resetting c in finally means an exception thrown by
                                    // onChanged does not leave later passes skipped for good.
                                    c = false
                                }
                            }
                        }
                    } while (b())
                    Unit
                }
            2 ->
                with(subject as androidx.lifecycle.l_2) {
                    // The assignment leaves the branch's value as Unit.
                    c = null
                }
            3 ->
                androidx.lifecycle.o1_2.l(subject as androidx.lifecycle.b2_2)
            // Any exception thrown by the Callable propagates to the caller of invoke, and its
            // result becomes the return value.
            4 ->
                (subject as Callable<*>).call()
            5 ->
                with(subject as Runnable) {
                    run()
                }
            6 ->
                with(subject as DatabaseDriver) {
                    // Whatever open returns becomes the result of invoke.
                    open(":memory:")
                }
            7 ->
                with(subject as androidx.work.impl.o_2) {
                    androidx.work.impl.utils.b_2.a(this)
                    Unit
                }
            8 ->
                with(subject as androidx.work.impl.u_2) {
                    val workDatabase = c
                    val context = a
                    // On API 34 and later, all jobs of the scheduler from
                    // JobSchedulers.getJobScheduler are cancelled first. Pending jobs of the
                    // system JOB_SCHEDULER_SERVICE are then cancelled one by one on every API
                    // level.
                    if (Build.VERSION.SDK_INT >= 34) {
                        JobSchedulers.getJobScheduler(context).cancelAll()
                    }
                    val service =
                        context.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE) as android.app.job.JobScheduler
                    val pendingJobs = SystemJobs.getPendingJobs(context, service)
                    // A null or empty pending-job list skips the loop instead of failing.
                    if (!pendingJobs.isNullOrEmpty()) {
                        for (jobInfo in pendingJobs) {
                            SystemJobs.cancelJob(service, jobInfo.id)
                        }
                    }
                    androidx.room.util.a_2.j(
                        workDatabase.A().a_3,
                        false,
                        true,
                        androidx.compose.runtime.snapshots.a_2(14),
                    )
                    // The reads of c and a at the top happen before any cancellation, and the same
                    // workDatabase is used both for the call above and for this final call.
                    androidx.work.impl.j_2.b(b, workDatabase, e)
                    Unit
                }
            9 ->
                with(subject as kotlinx.coroutines.e1_2) {
                    k(null)
                    Unit
                }
            // The wrapper always receives a value: a BonusPassFlex when the abo is a bonus flex,
            // otherwise null.
            10 ->
                androidx.databinding.k_2(
                    with(subject as ch.mnc.zvv.oneapp.business.abos.AboItem) {
                        if (abo.isBonusFlex()) {
                            BonusPassFlex(abo)
                        } else {
                            null
                        }
                    },
                )
            11 ->
                with(subject as ch.mnc.zvv.oneapp.business.abos.AboSubmenuSheetFragment) {
                    // requireActivity throws if the fragment is not attached, and the cast throws
                    // if the host is not a BaseActivity. Either failure happens before anything is
                    // launched.
                    val activity = requireActivity() as ch.mnc.zvv.oneapp.business.BaseActivity
                    // A coroutine is launched only when the wrapped product is a Leistung with a
                    // non-null leistungsId. In every other case job is null and no progress is
                    // shown.
                    val job: kotlinx.coroutines.t1_2? =
                        (product.wrappedProduct as? Leistung)
                            ?.leistungsId
                            ?.let { leistungsId ->
                                kotlinx.coroutines.a0_2.x(
                                    androidx.lifecycle.o1_2.k(this),
                                    null,
                                    null,
                                    ch.mnc.zvv.oneapp.business.abos.LeistungCheckCoroutine(this, leistungsId, activity, null),
                                    3,
                                )
                            }
                    // The progress display is tied to the launched job.
                    if (job != null) {
                        activity.showProgressForJob(job, null)
                    }
                    kotlin.Unit
                }
            12 ->
                with(subject as AboOptionsActivity) {
                    // Each value is read one way below API 33 and another way from API 33 on. The
                    // !! on the first two values throws NullPointerException if the extras or the
                    // key are missing. The travellers list carries no !!, so it may reach s.H as
                    // null.
                    s.H(
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelableArrayList<Parcelable>("BUNDLE_NOVA_OFFERS")
                            } else {
                                androidx.activity.v_2.m(intent.extras!!)
                            }
                        )!!,
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
                            } else {
                                androidx.activity.v_2.v(intent.extras!!)
                            }
                        )!!,
                        if (Build.VERSION.SDK_INT < 33) {
                            @Suppress("DEPRECATION")
                            intent.extras!!.getParcelableArrayList<Parcelable>("SELECTED_TRAVELLERS")
                        } else {
                            androidx.activity.v_2.t(intent.extras!!)
                        },
                    )
                }
            13 ->
                with(subject as AboPurchaseOverviewActivity) {
                    // Both values are required: missing extras, a missing order or a missing
                    // traveller throws NullPointerException here.
                    s.H(
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
                            } else {
                                androidx.activity.v_2.x(intent.extras!!)
                            }
                        )!!,
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelable<Parcelable>("traveller")
                            } else {
                                androidx.activity.v_2.y(intent.extras!!)
                            }
                        )!!,
                    )
                }
            14 ->
                with(subject as AboRefundLastValidityActivity) {
                    // The two parcelables are also cast, so a stored value of another class fails
                    // with ClassCastException. The payment method type is a plain string, so it is
                    // read the same way on every API level.
                    s.H(
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelable<Parcelable>("BUNDLE_ABO")
                            } else {
                                androidx.activity.v_2.z(intent.extras!!)
                            }
                        )!! as ProductRefund.Abo,
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelable<Parcelable>("BUNDLE_NOVA_SAV_OFFER")
                            } else {
                                androidx.activity.v_2.A(intent.extras!!)
                            }
                        )!! as NovaSavOffer,
                        intent.extras!!.getString("BUNDLE_PAYMENT_METHOD_TYPE")!!,
                    )
                }
            15 ->
                with(subject as CompanionAboListActivity) {
                    // The traveller is read without !!, so a missing key passes null to s.H. The
                    // extras themselves must still be present.
                    val extras = intent.extras!!
                    s.H(
                        if (Build.VERSION.SDK_INT < 33) {
                            @Suppress("DEPRECATION")
                            extras.getParcelable<Parcelable>("BUNDLE_TRAVELLER")
                        } else {
                            androidx.activity.v_2.D(extras)
                        },
                    )
                }
            16 ->
                with(subject as HalftaxPlusActivationActivity) {
                    finish()
                }
            17 ->
                with(subject as HalftaxPlusSignContractActivity) {
                    // Unlike most cases here, missing extras do not throw: they produce a null
                    // offer.
                    val extras = intent.extras
                    s.H(
                        if (extras != null) {
                            (
                                if (Build.VERSION.SDK_INT < 33) {
                                    @Suppress("DEPRECATION")
                                    extras.getParcelable<Parcelable>("OFFER")
                                } else {
                                    BundleExtras.getContractOffer(extras)
                                }
                            ) as HtaPlusContractOffer?
                        } else {
                            null
                        },
                    )
                }
            18 ->
                with(subject as ZVVBonusDetailsActivity) {
                    finish()
                }
            19 ->
                with(subject as CicoHistoryActivity) {
                    // The adapter is built from the application context rather than from the
                    // activity.
                    CicoHistoryAdapter(
                        application,
                        com.ralderel.sdk.core.internal.ui.utils.f_2(this, 14),
                    )
                }
            20 ->
                with(subject as CicoJourneyDetailActivity) {
                    s.H(
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelable<Parcelable>("BUNDLE_JOURNEY")
                            } else {
                                BundleExtras.getJourney(intent.extras!!)
                            }
                        )!!,
                    )
                }
            21 ->
                with(subject as ValueProvider) {
                    // The value 800 is passed through unchanged, and provide's result is returned.
                    provide(800)
                }
            22 ->
                with(subject as androidx.compose.foundation.gestures.c0_2) {
                    // This case only reads f.value and returns it.
                    f.value
                }
            23 ->
                with(subject as CicoViewModel2) {
                    // Every CloseTracker resolution in the not-ready state is invoked, in list
                    // order. Resolutions of any other kind are ignored.
                    cicoService.trackingState.notReadyState.resolutions.forEach { resolution ->
                        if (resolution is NotReadyResolution.CloseTracker) {
                            resolution()
                        }
                    }
                }
            24 ->
                with(subject as OnboardingCicoActivity) {
                    finish()
                }
            25 ->
                with(subject as StopSearchViewModel) {
                    // The current isOfflineMode is passed to the constructor, and the new object
                    // is the result.
                    androidx.lifecycle.y0_2(isOfflineMode)
                }
            // Casting subject in the first argument smart-casts it, which is what lets the second
            // argument read hasCoupon without another cast.
            26 ->
                s.H(
                    (subject as PaymentMethodOptionsFragment).isPreselected,
                    subject.hasCoupon,
                )
            27 ->
                with(subject as SearchStopRefinedActivity) {
                    // A missing extras bundle gives a null request instead of an error.
                    val extras = intent.extras
                    val request =
                        if (extras != null) {
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                extras.getSerializable("request") as SearchRequestType?
                            } else {
                                BundleExtras.getRequest(extras)
                            }
                        } else {
                            null
                        }
                    // The extras are read a second time and null-checked again, so a missing
                    // bundle makes both values null.
                    val refinableExtras = intent.extras
                    s.H(
                        request,
                        if (refinableExtras != null) {
                            (
                                if (Build.VERSION.SDK_INT < 33) {
                                    @Suppress("DEPRECATION")
                                    refinableExtras.getParcelable<Parcelable>("refinable id")
                                } else {
                                    BundleExtras.getRefinableStop(refinableExtras)
                                }
                            ) as Stop?
                        } else {
                            null
                        },
                    )
                }
            28 ->
                with(subject as SelectNearbyStopActivity) {
                    s.H(
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                // Below API 33 the value comes back as a plain Serializable. The
                                // !! throws if the key or the extras are missing.
                                @Suppress("DEPRECATION")
                                intent.extras!!.getSerializable("stop names and distances")
                            } else {
                                BundleExtras.getStopNamesAndDistances(intent.extras!!)
                            }
                        )!!,
                    )
                }
            else ->
                with(subject as ViaSelectionActivity) {
                    // Every caseId not matched above, including negative numbers, ends up here, so
                    // a subject that is not a ViaSelectionActivity fails its cast. The offer
                    // groups, the resource type and the order are required, while the travellers
                    // list may be null.
                    s.H(
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelableArrayList<Parcelable>("BUNDLE_NOVA_RELATION_OFFER_GROUP")
                            } else {
                                BundleExtras.getNovaRelationOfferGroups(intent.extras!!)
                            }
                        )!!,
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getSerializable("BUNDLE_RESOURCE_TYPE") as ProductType?
                            } else {
                                BundleExtras.getResourceType(intent.extras!!)
                            }
                        )!!,
                        (
                            if (Build.VERSION.SDK_INT < 33) {
                                @Suppress("DEPRECATION")
                                intent.extras!!.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
                            } else {
                                androidx.activity.v_2.x(intent.extras!!)
                            }
                        )!!,
                        if (Build.VERSION.SDK_INT < 33) {
                            @Suppress("DEPRECATION")
                            intent.extras!!.getParcelableArrayList<Parcelable>("SELECTED_TRAVELLERS")
                        } else {
                            androidx.activity.v_2.t(intent.extras!!)
                        },
                    )
                }
        }
}
