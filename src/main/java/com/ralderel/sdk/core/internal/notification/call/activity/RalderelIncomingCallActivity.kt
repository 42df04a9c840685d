/*
 * Shows an incoming-call screen that can appear over the lock screen. onCreate wakes the screen,
 * asks the keyguard to dismiss, and reads the call data from the launching intent's JSON extra. It
 * then subscribes to the call event bus so that the next emitted event finishes the activity, and
 * onDestroy disposes that subscription. The Compose content is a themed full-screen surface.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.notification.call.activity.ui.theme.AppTheme
import com.ralderel.sdk.core.internal.utils.ColorUtils
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import app.util3.ColorValue
import app.util3.RenderAdapter
import app.ui.support.CallEvents
import com.ralderel.sdk.core.internal.notification.call.RalderelIncomingCallData
import io.reactivex.rxjava3.disposables.Disposable

internal class RalderelIncomingCallActivity : ComponentActivity() {
    /**
     * The delegate holds the surface background color, light grey 240, 240, 240 at full opacity;
     * the surface reads it when composing and uses the same grey if the delegate is null.
     */
    private val callState = RenderAdapter(0).also {
        it.delegate = ColorValue(240, 240, 240, 1.0f)
        ColorValue(255, 255, 255, 1.0f)
        ColorValue(255, 255, 255, 1.0f)
    }
    private val gson = Gson()
    private var incomingCallData: RalderelIncomingCallData? = null
    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    private var callEvents: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags let the window show over a locked device and turn the screen on, alongside
        // the keyguard dismissal request.
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, null)

        // The data needs to arrive from the intent of this activity
        intent.extras?.let {
            val data: RalderelIncomingCallData = gson.fromJson(it.getString("incomingCallData"), RalderelIncomingCallData::class.java)
            incomingCallData = data
        } ?: run {
            RalderelLogger.logError(
                TAG,
                "Could not start incoming call activity. No input data was found"
            )
            finish()
        }

        // Any event on the call bus closes this screen, until it is destroyed.
        callEvents = CallEvents.bus.subscribe {
            finish()
        }

        setContent {
            AppTheme.ThemedContent {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = ColorUtils.toComposeColor((callState.delegate as ColorValue?) ?: ColorValue(240, 240, 240, 1.0f))
                ) {
                    with(callState) {
                        val data = incomingCallData
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops later bus events from calling finish on an
        // activity that is being destroyed.
        callEvents?.dispose()
        super.onDestroy()
    }

    companion object {
        private val TAG = RalderelIncomingCallActivity::class.java.simpleName
    }
}
