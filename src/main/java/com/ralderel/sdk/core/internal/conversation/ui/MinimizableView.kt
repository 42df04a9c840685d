/*
 * Shows a floating conversation indicator in its own application window above an activity. The
 * constructor inflates the layout and fills its ComposeView with content that reads the shared
 * participant, unread-count, image and configuration states, so outside updates to those states
 * redraw the indicator. Taps on the view are pushed into a subject whose stream keeps only the
 * first tap in each 300 ms. Call show first: it records the window manager, and removeIndicator
 * does nothing until that is set.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.work.impl.w_2
import ch.mnc.zvv.oneapp.integration.R
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableOverlay
import com.ralderel.sdk.core.internal.utils.ColorUtils
import compose.BottomSheetHost
import events.CallEventBus
import io.reactivex.rxjava3.core.Observable as g
import io.reactivex.rxjava3.subjects.PublishSubject as d_2
import app.util3.MobileIndicatorConfigurationStub
import app.compose.ImageResource
import model.ParticipantInfo
import app.rx.schedulers.SchedulerDefaults
import java.util.Objects
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class MinimizableView(
    context: Context,
    private val mobileIndicatorConfiguration: CallEventBus<MobileIndicatorConfigurationStub>,
    private val participantInfo: State<ParticipantInfo>,
    private val _unreadMessagesCount: MutableIntState,
    private val _imageResource: State<ImageResource?>,
) :
    RelativeLayout(context) {
    /**
     * Set only by show, after addView succeeds; while it is null, removeIndicator does nothing.
     */
    private var windowManager: WindowManager? = null

    /** The window manager that shows this view, once it is shown. */
    val viewManager: WindowManager? get() = windowManager
    private var dragHelper: DraggableOverlay? = null
    /**
     * Receives one Click for every tap that clickListener sees.
     */
    private val clickSubject = d_2.create<MinimisedIndicatorAction.Click>()
    /**
     * Clicks from clickSubject passed through throttleFirst: a click passes, and later clicks in
     * the next 300 ms are dropped. For example, taps at 0, 100 and 350 ms emit at 0 and 350.
     */
    private val input: g<MinimisedIndicatorAction.Click>

    /**
     * Position handed to the composable; it starts at (0, 0) and nothing in this class changes it.
     */
    private val position: MutableState<Point>

    private val clickListener = OnClickListener {
        clickSubject.onNext(
            MinimisedIndicatorAction.Click)
    }

    /**
     * input and position are assigned before setContent, so the content lambda only ever sees an
     * initialized position state.
     */
    init {
        val unit = TimeUnit.MILLISECONDS
        val scheduler = SchedulerDefaults.computation
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        input = clickSubject.throttleFirst(300L, unit, scheduler)

        position = mutableStateOf(Point(0, 0))

        // Inflating with this view as the root attaches the layout's children here, which lets
        // findViewById below find compose_view.
        LayoutInflater.from(this.context).inflate(R.layout.minimizable_layout, this)

        val view: View = findViewById(R.id.compose_view)
        // Throws ClassCastException if the layout's compose_view is not a ComposeView.
        val composeView = view as ComposeView
        composeView.setContent {
            // remember keeps the same State objects across recompositions. Reading their values
            // inside the content subscribes to them, so changing them from outside recomposes the
            // indicator.
            val participant = remember { participantInfo }
            // Indicator size and badge colours below come from this State; a fresh
            // MobileIndicatorConfigurationStub is passed as its second argument.
            val mobileIndicatorConfig =
                BottomSheetHost.collectAsState(mobileIndicatorConfiguration,
                    MobileIndicatorConfigurationStub())
            val unreadMessagesCount = remember { _unreadMessagesCount }
            val indicatorPosition = remember { position }
            val imageResource = remember { _imageResource }

            w_2.h(
                unreadMessages = unreadMessagesCount.intValue,
                mobileIndicatorConfig.value.indicatorSize.toFloat(),
                ColorUtils.toComposeColor(mobileIndicatorConfig.value.badgeForeground),
                ColorUtils.toComposeColor(mobileIndicatorConfig.value.badgeBackground),
                position = indicatorPosition.value,
                isExtended = false,
                action = NoOpAction.instance,
                content = {
                    ConversationIconComposable(
                        participant,
                        imageResource,
                        mobileIndicatorConfig
                    )
                })
        }

        // Clicks anywhere on this view go through clickListener into clickSubject.
        setOnClickListener(clickListener)
    }

    /** Shows the indicator in its own window over [activity], at the bottom end. */
    fun show(activity: Activity) {
        // Uses the activity's own window manager; the window type below is TYPE_APPLICATION.
        val manager = activity.windowManager
        // The window wraps the indicator's size. FLAG_NOT_FOCUSABLE leaves key input to the
        // windows behind it, and TRANSLUCENT keeps the pixels around the indicator transparent.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        )
        // Pins the window to the bottom end: the right edge in left-to-right layouts and the left
        // edge in right-to-left ones.
        params.gravity = Gravity.BOTTOM or Gravity.END
        // Adding the same view again while it is still shown throws, so show must not be called
        // twice without a removal in between.
        manager.addView(this, params)
        windowManager = manager
    }

    /**
     * Removes the view synchronously. The attached check skips removal when the view was never
     * added or is already gone. windowManager is kept, so a later show and removeIndicator still
     * work.
     */
    fun removeIndicator() {
        windowManager?.takeIf {
            isAttachedToWindow
        }?.removeViewImmediate(this)
    }
}
