package androidx.compose.runtime

import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch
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
import ch.mnc.zvv.oneapp.business.common.ProductType2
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
import java.util.concurrent.Callable
import provider.ValueProvider
import androidx.lifecycle.lifecycleScope

/**
 * Runs the action selected by [caseId] against [subject] and returns its result.
 */
public class DispatchingSupplier(
    val subject: Any?,
    val caseId: Int,
) : () -> Any? {
    /**
     * The result depends on caseId. Several cases return Unit, and others return whatever the
     * selected call returns. Every case casts subject, so a subject of the wrong type throws
     * ClassCastException.
     */
    override operator fun invoke(): Any? =
        when (caseId) {
            4 ->
                (subject as Callable<*>).call()
            5 ->
                with(subject as Runnable) {
                    run()
                }
            10 ->
                androidx.databinding.ObservableField(
                    with(subject as ch.mnc.zvv.oneapp.business.abos.AboItem) {
                        // k_2 receives null for every abo that is not a bonus flex abo.
                        if (abo.isBonusFlex()) {
                            BonusPassFlex(abo)
                        } else {
                            null
                        }
                    },
                )
            11 ->
                with(subject as ch.mnc.zvv.oneapp.business.abos.AboSubmenuSheetFragment) {
                    val activity = requireActivity() as ch.mnc.zvv.oneapp.business.BaseActivity
                    // Null when the wrapped product is not a Leistung or has no leistungsId. In
                    // that case no coroutine is started and no progress is shown.
                    val job: kotlinx.coroutines.Job? =
                        (product.wrappedProduct as? Leistung)
                            ?.leistungsId
                            ?.let { leistungsId ->
                                this.lifecycleScope.launch(block = ch.mnc.zvv.oneapp.business.abos.LeistungCheckCoroutine(this, leistungsId, activity, null))
                            }
                    if (job != null) {
                        activity.showProgressForJob(job, null)
                    }
                    kotlin.Unit
                }
            12 ->
                with(subject as AboOptionsActivity) {
                    // On SDK levels below 33 the deprecated untyped getters are used, and from 33
                    // on reading goes through v_2. Each !! throws if the extras or that value are
                    // missing. Only the travellers list may be null.
                    parametersOf(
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
                    parametersOf(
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
                    // The first two values are cast after the null check, so a missing value
                    // throws NullPointerException and a value of another type throws
                    // ClassCastException. The payment method type string is required as well.
                    parametersOf(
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
                    val extras = intent.extras!!
                    parametersOf(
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
                    val extras = intent.extras
                    parametersOf(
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
                    CicoHistoryAdapter(
                        application,
                        com.ralderel.sdk.core.internal.ui.utils.f_2(this, 14),
                    )
                }
            20 ->
                with(subject as CicoJourneyDetailActivity) {
                    parametersOf(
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
                    provide(800)
                }
            23 ->
                with(subject as CicoViewModel2) {
                    // Only CloseTracker resolutions are invoked, and all other resolutions are
                    // left untouched.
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
                    androidx.lifecycle.MutableLiveData(isOfflineMode)
                }
            26 ->
                parametersOf(
                    (subject as PaymentMethodOptionsFragment).isPreselected,
                    subject.hasCoupon,
                )
            27 ->
                with(subject as SearchStopRefinedActivity) {
                    val extras = intent.extras
                    // Both values tolerate missing extras and become null, and the extras are read
                    // a second time for the stop.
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
                    val refinableExtras = intent.extras
                    parametersOf(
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
                    parametersOf(
                        (
                            if (Build.VERSION.SDK_INT < 33) {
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
                    // The first three values are required and throw through !! when absent. The
                    // travellers list may be null.
                    parametersOf(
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
                                intent.extras!!.getSerializable("BUNDLE_RESOURCE_TYPE") as ProductType2?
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
