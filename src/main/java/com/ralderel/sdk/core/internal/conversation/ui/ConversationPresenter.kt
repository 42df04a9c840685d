package com.ralderel.sdk.core.internal.conversation.ui

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import callbacks.AvatarActiveMapper
import callbacks.MobileIndicatorConsumer
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import ch.mnc.zvv.oneapp.business.timetable.TimetableCallback2
import com.ralderel.sdk.core.internal.ui.utils.ViewSelectorConsumer
import com.ralderel.sdk.core.internal.utils.GlobalState
import com.ralderel.sdk.core.internal.utils.getRealDisplaySize
import common.SelectorConsumer
import model.ParticipantInfo
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Feeds several observables into Compose state and the overlay. Every subscription is collected in
 * disposables.
 */
class ConversationPresenter(context: Context,
                                     mobileIndicatorObservable:ja.d_2<*>,
                                     avatarActiveObservable:ja.d_2<*>,
                                     webViewDrawingCache:ja.d_2<*>,
                                     remoteIdObservable:ja.d_2<*>,
                                     val ticketSource:TicketActionLambda?,
                                     val onClickHandler:TimetableCallback2) {
    var avatarComponent: MinimizableView? = null
    var subscription: io.reactivex.rxjava3.internal.observers.f_2<*>? = null
    val unreadCountState: MutableIntState = mutableIntStateOf(0)
    val overlayState: MutableState<ComposableLambda?> = mutableStateOf<ComposableLambda?>(null)

    val infoState: MutableState<ParticipantInfo> =
        mutableStateOf(ParticipantInfo("","unknown", "UK", "", "#FF8888"))
    val disposables = ka.b_2(0)
    /**
     * Measured once at construction and not refreshed here.
     */
    var screenSize: Point = getRealDisplaySize(context)
    val mainHandler = Handler(Looper.getMainLooper())
    val overlayController = OverlayController(context)

    init {
        // Follows the current activity while one is present
        val applicationStatus = GlobalState.applicationStateProvider.activitySubject()
        val f = io.reactivex.rxjava3.internal.operators.observable.n_2(applicationStatus, CheckedStateListener.offer, 1)
        // apply throws on an empty Optional, so the presence stage must stay ahead of it.
        val d = io.reactivex.rxjava3.internal.operators.observable.n_2(f, CheckedStateListener.context, 2)
            .m(AvatarActiveMapper(this,avatarActiveObservable))

        val snackbarIndicatorAction = MobileIndicatorConsumer(this,context,mobileIndicatorObservable)
        val unit = TimeUnit.MILLISECONDS
        val scheduler = ta.e_2.a
        // Fails early with a named message rather than deep inside the chain.
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        val snackbarSubscription = io.reactivex.rxjava3.internal.observers.f_2(androidx.appcompat.app.h0_2(this, 14), oa.b_2.e, oa.b_2.c)
        // Failures other than NullPointerException are reported and rethrown wrapped in one
        try {
            val serialized = ra.a_2(snackbarSubscription)
            val worker = scheduler.a()
            // Uses a 100 ms interval on a worker taken from scheduler.
            val throttled = io.reactivex.rxjava3.internal.operators.observable.f_2(serialized, 100L, worker)
            try {
                d.j(io.reactivex.rxjava3.internal.operators.observable.l_2(throttled, snackbarIndicatorAction, oa.b_2.d))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                k9.b_2.X(e)
                qc.d_2.j(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            k9.b_2.X(e)
            qc.d_2.j(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }

        val minimizeSubscription = io.reactivex.rxjava3.internal.observers.f_2(SelectorConsumer(this, 16), oa.b_2.e, oa.b_2.c)
        mobileIndicatorObservable.j(minimizeSubscription)

        val unreadCountSubscription = io.reactivex.rxjava3.internal.observers.f_2(CheckedStateListener(), oa.b_2.e, oa.b_2.c)
        webViewDrawingCache.j(unreadCountSubscription)

        val infoSubscription = io.reactivex.rxjava3.internal.observers.f_2(ViewSelectorConsumer(this, 19), oa.b_2.e, oa.b_2.c)
        remoteIdObservable.j(infoSubscription)

        // All four observers are registered together so they can be released as a group.
        disposables.c(snackbarSubscription, minimizeSubscription, unreadCountSubscription, infoSubscription)
    }

    companion object{
        @JvmField
        var endSessionLabel="End support session"
    }
}
