/*
 * Holds settings state for payment and smart stop. The payment method is written and reloaded
 * through the payment service, cast to the Zalririx implementation. The smart-stop flag goes to
 * the listener service and is mirrored in a state flow, and location accuracy is exposed for the
 * UI.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.business.cico.services.BeOutListener
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.PaymentMethod
import di.lazyInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PaymentViewModel : ViewModel() {
    val userService = lazyInject(LocationService::class.java)
    val paymentMethodService = lazyInject(CicoPaymentService::class.java)
    val beOutService = lazyInject(BeOutListener::class.java)
    /**
     * Read from preferences on every access, defaulting to false when nothing is stored under that
     * key.
     */
    private val beOutEnabled: Boolean
        get() = AppHelpers.preferences.getBoolean("be out enabled", false)
    var job: Job? = null
    val accuracyState = MutableStateFlow(LocationAccuracy.NOT_AVAILABLE)
    /**
     * Seeded once from the stored preference when the view model is built; refreshState later also
     * requires notification permission.
     */
    val beOutEnabledState = MutableStateFlow(beOutEnabled)
    /** Each emission closes the settings screen. */
    val saveSettings = MutableSharedFlow<Unit>()

    /**
     * Saves [PaymentMethod]
     * and reloads the selected one
     */
    suspend fun savePaymentMethod(paymentMethod: PaymentMethod) {
        (paymentMethodService.value as ZalririxPaymentService).setSelectedPaymentMethod(paymentMethod.aliasPaymentMethod)
        (paymentMethodService.value as ZalririxPaymentService).loadSelectedPaymentMethod()
    }

    /**
     * Unlike refreshState, this does not check whether notifications are allowed.
     */
    fun setBeOutEnabled(value: Boolean) {
        beOutService.value.setBeOutValue(value)
        beOutEnabledState.value = value
    }

    /**
     * On resume: the selected payment method is read again, and smart stop shows as on only while
     * the system lets the app notify. Without a host activity nothing is refreshed.
     */
    fun refreshState(activity: FragmentActivity?, context: Context) {
        if (activity == null) return
        // Example: a stored true with notifications disabled yields false, while the stored
        // preference itself is left unchanged.
        beOutEnabledState.value = beOutEnabled && NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The reload is launched and not awaited, so refreshState returns before the payment
        // method is read again.
        viewModelScope.launch { (paymentMethodService.value as ZalririxPaymentService).loadSelectedPaymentMethod() }
    }

}
