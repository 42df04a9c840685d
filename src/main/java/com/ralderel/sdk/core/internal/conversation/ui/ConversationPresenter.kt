/*
 * Holds the Compose state and the floating view for a conversation avatar, and wires up its input
 * streams in init. The current-activity subject is narrowed to present activities and switched
 * through AvatarActiveMapper together with avatarActiveObservable. Each result passes through
 * MobileIndicatorConsumer and is then throttled. The mobile-indicator, drawing-cache and remote-id
 * streams each get an observer of their own. The OverlayController and screenSize are both built
 * once from the context given to the constructor.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.content.Context
import android.graphics.Bitmap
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit

class ConversationPresenter(context: Context,
                                     mobileIndicatorObservable:Observable<*>,
                                     avatarActiveObservable:Observable<*>,
                                     webViewDrawingCache:Observable<*>,
                                     remoteIdObservable:Observable<*>,
                                     val ticketSource:TicketActionLambda?,
                                     val onClickHandler:TimetableCallback2) {
    /**
     * Stays null until it is assigned outside this class; AvatarResetAction sets it back to null.
     */
    var avatarComponent: MinimizableView? = null

    /** The conversation's floating view while it is shown. */
    val view: MinimizableView? get() = avatarComponent
    var subscription: LambdaObserver<*>? = null
    val unreadCountState: MutableIntState = mutableIntStateOf(0)
    val overlayState: MutableState<ComposableLambda?> = mutableStateOf<ComposableLambda?>(null)

    val infoState: MutableState<ParticipantInfo> =
        mutableStateOf(ParticipantInfo("","unknown", "UK", "", "#FF8888"))
    val disposables = CompositeDisposable()
    /**
     * The real display size, read once at construction; nothing in this class updates it
     * afterwards.
     */
    var screenSize: Point = getRealDisplaySize(context)
    val mainHandler = Handler(Looper.getMainLooper())
    val overlayController = OverlayController(context)

    init {
        // Follows the current activity while one is present
        val applicationStatus = GlobalState.applicationStateProvider.activitySubject
        val f = applicationStatus.filter(CheckedStateListener.offer)
        // When a new activity arrives, switchMap disposes the inner stream of the previous one, so
        // only the latest activity's avatar stream stays active.
        val d = f.map(CheckedStateListener.context)
            .switchMap(AvatarActiveMapper(this,avatarActiveObservable))

        val snackbarIndicatorAction = MobileIndicatorConsumer(this,context,mobileIndicatorObservable)
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // None of the four observers has an error callback, so an error from any stream goes to
        // RxJavaPlugins.onError instead of being handled here.
        val snackbarSubscription = LambdaObserver<Any>(androidx.appcompat.app.h0_2(this, 14), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Failures other than NullPointerException are reported and rethrown wrapped in one
        try {
            try {
                // doOnNext runs before throttleFirst, so the indicator consumer sees every item,
                // while the observer gets only the first item in each 100 ms window. For example,
                // items at 0, 40 and 130 ms reach the observer at 0 and 130 ms.
                d.doOnNext(snackbarIndicatorAction).throttleFirst(100L, unit, scheduler).subscribe(snackbarSubscription)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                // throwIfFatal lets fatal JVM errors escape unwrapped before anything is reported.
                Exceptions.throwIfFatal(e)
                RxJavaPlugins.onError(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }

        val minimizeSubscription = LambdaObserver<Any>(SelectorConsumer(this, 16), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        mobileIndicatorObservable.subscribe(minimizeSubscription)

        val unreadCountSubscription = LambdaObserver<Bitmap>(CheckedStateListener(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        (webViewDrawingCache as Observable<Bitmap>).subscribe(unreadCountSubscription)

        val infoSubscription = LambdaObserver<Any>(ViewSelectorConsumer(this, 19), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        remoteIdObservable.subscribe(infoSubscription)

        // Disposing disposables ends all four subscriptions at once; the constructor itself never
        // disposes them.
        disposables.addAll(snackbarSubscription, minimizeSubscription, unreadCountSubscription, infoSubscription)
    }

    companion object{
        @JvmField
        var endSessionLabel="End support session"
    }
}
