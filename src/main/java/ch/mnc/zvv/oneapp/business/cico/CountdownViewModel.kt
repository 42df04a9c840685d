package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableInt
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService
import di.AppComposables
import java.util.Calendar
import java.util.Date

/**
 * ViewModel counting down the time left
 */
class CountdownViewModel(application: Application, timeLeft: Date, callback: () -> Unit) :
    BaseViewModel(application) {

    /**
     * Tracking service
     */
    @JvmField val sessionService = AppComposables.lazyInject(CicoTrackingService::class.java)

    /**
     * Milliseconds left until the given time
     */
    @JvmField val timeLeftMillis = timeLeft.time - Calendar.getInstance().timeInMillis

    /**
     * Interval in milliseconds
     */
    private val intervalMillis = 10000

    /** The interval as the progress binding reads it: the progress bar's maximum. */
    @JvmField
    val tickIntervalMillis = intervalMillis

    /**
     * Observable field for total seconds left
     */
    @JvmField
    val secondsLeft = ObservableInt()

    /**
     * Observable state holder
     */
    @JvmField
    val stateHolder = androidx.databinding.ObservableField<Any?>()

    /**
     * Initial configuration
     */
    init {
        // Start countdown; it stops when this view model is cleared, with its dialog
        val countdown = CheckInCountdownTimer(
            this,
            callback,
            timeLeftMillis
        ).start()
        addCloseable { countdown.cancel() }
    }
}
