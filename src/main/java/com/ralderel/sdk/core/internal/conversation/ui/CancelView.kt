/*
 * Drop-zone card that shows the configured drop-zone text and a close icon, both in the configured
 * text colour. The config starts as a default stub; setConfig replaces it, and refresh applies the
 * text and colours again. While the card is attached to a window, it subscribes to the model's
 * floats through ViewSelectorConsumer. Each layout pass moves the card to a fixed place on the
 * screen.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import ch.mnc.zvv.oneapp.integration.R
import com.ralderel.sdk.core.internal.ui.utils.ViewSelectorConsumer
import com.ralderel.sdk.core.internal.utils.getDisplaySize
import app.util3.MobileIndicatorConfigurationStub
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class CancelView(context: Context, val model: Observable<Float>) : CardView(context, null) {
    @JvmField
    var config = MobileIndicatorConfigurationStub()
    val messageView: TextView
    val closeView: ImageView
    var subscription: Disposable? = null

    init {
        View.inflate(context, R.layout.cancel_element, this)
        messageView = findViewById(R.id.message)
        closeView = findViewById(R.id.img_close)
        // This first refresh uses the default stub config, because setConfig can only be called
        // once construction has finished.
        refresh()
        elevation = 3.0f
        radius = 15.0f
    }

    fun refresh() {
        val text = config.dropZoneText
        messageView.setText(text)
        messageView.setTextColor(config.dropZoneTextColor.toColorInt())
        val color = config.dropZoneTextColor.toColorInt()
        closeView.setColorFilter(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disposing first means that attaching again without a detach cannot leave two
        // subscriptions running.
        subscription?.dispose()
        subscription = model.hide().subscribe(ViewSelectorConsumer(this, 18))
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.dispose()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val sz = getDisplaySize(context)
        val screenWidth = sz.x
        val screenHeight = sz.y
        // The card is centred horizontally and placed an eighth of the screen height above the
        // bottom. For example, on a 1080×1920 screen with a width of 400, x = 540 − 200 = 340 and
        // y = 1920 − 240 = 1680.
        x = screenWidth / 2f - width / 2f
        y = screenHeight - screenHeight / 8f

    }

    fun setConfig(config: MobileIndicatorConfigurationStub) {
        this.config = config
        refresh()
    }
}
