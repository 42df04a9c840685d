/*
 * A RelativeLayout that hosts the indicator in a ComposeView taken from an inflated layout and
 * fills it with CobrowsingIndicatorContent, passing itself as owner. That content reads the
 * configuration and the position stream from this view. DialogButtonClickListener reports
 * Confirmed or Cancelled through confirmClick, and DialogShowListener styles its dialog from the
 * same configuration.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import app.compose.ImageResource
import ch.mnc.zvv.oneapp.integration.R
import com.ralderel.sdk.core.internal.ui.dragabble.RelativeWidgetPositionData
import composables.ComposableLambda
import app.util3.MobileCoBrowsingIndicatorConfiguration
import events.CallEventBus
import io.reactivex.rxjava3.subjects.BehaviorSubject as b_2

/**
 * Indicator that is rendered by the SDK itself inside a [ComposeView].
 */
@SuppressLint("ViewConstructor")
internal class CobrowsingIndicatorView(
    activity: Activity,
    val mobileCoBrowsingIndicatorConfiguration: MobileCoBrowsingIndicatorConfiguration,
    _relativeWidgetPositionData: b_2<RelativeWidgetPositionData>,
    val confirmClick: (Any) -> Unit,
    cobrowsingIndicatorResource: CallEventBus<ImageResource>,
) : RelativeLayout(activity)
{
    /**
     * Exposes the position subject as a CallEventBus, which CobrowsingIndicatorContent maps to the
     * corner shape and the shadow flag.
     */
    val positionData: CallEventBus<RelativeWidgetPositionData> = _relativeWidgetPositionData

    init
    {
        // Passing this as root attaches the inflated views to this layout, so the findViewById
        // below searches them and must find compose_view.
        LayoutInflater.from(context).inflate(R.layout.indicator_container, this)
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent(
            content = ComposableLambda(
                CobrowsingIndicatorContent(
                    owner = this,
                    cobrowsingIndicatorResource = cobrowsingIndicatorResource
                ),
                true,
                -778991511
            ) as @androidx.compose.runtime.Composable () -> Unit
        )
    }
}
