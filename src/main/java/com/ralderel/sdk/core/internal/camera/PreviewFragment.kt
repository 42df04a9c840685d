/*
 * Shows a preview of captured media with send and retry buttons styled from the CameraStyle JSON
 * in the hosting activity's intent. The share type extra picks the picture or the video layout.
 * Only the video layout gets a playable VideoView with media controls. Both buttons report through
 * ButtonClickListener to listener, with true for send and false for retry.
 */
package com.ralderel.sdk.core.internal.camera

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import share.ShareType

class PreviewFragment: Fragment() {

    /**
     * Set by the host before the buttons are tapped; while null, send and retry do nothing.
     */
    var listener : BooleanResultListener? = null
    /**
     * Assigned only for the video layout; reading it in picture mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoView: VideoView
    lateinit var sendIcon: ShapeableImageView
    lateinit var retryIcon: ShapeableImageView
    lateinit var sendText: TextView
    lateinit var retryText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        var view: View
        // The "ui_config" extra is required: Gson returns null for a null string, and the first
        // read of jsonConfig then throws.
        val jsonConfig = Gson().fromJson(
            requireActivity().intent.getStringExtra("ui_config"),
            CameraStyle::class.java
        )

        val contentType = requireActivity().intent.getStringExtra(ShareType::class.simpleName)

        //Creating layout
        contentType.let {
            // A missing extra, or any type other than VIDEO, falls back to the picture layout. A
            // name that is not a ShareType constant makes valueOf throw IllegalArgumentException.
            if (it == null || ShareType.valueOf(it) != ShareType.VIDEO)
                view = inflater.inflate(R.layout.activity_picture_preview, container, false)
            else {
                view = inflater.inflate(R.layout.activity_video_preview, container, false)
                videoView = view.findViewById(R.id.video)
                // Action 2 reaches ButtonClickListener's else branch, so a tap restarts a stopped
                // video.
                videoView.setOnClickListener(ButtonClickListener(this, 2))
                // The controller is anchored to the video view and drives it as its media player,
                // giving on-screen playback controls.
                val videoMediaController = MediaController(activity)
                videoMediaController.setAnchorView(videoView)
                videoMediaController.setMediaPlayer(videoView)
                videoView.setMediaController(videoMediaController)
            }
        }

        //Implementing send button
        sendIcon = view.findViewById(R.id.send_icon)
        sendText = view.findViewById(R.id.send_text)
        // Send uses labels.action, and retry below uses labels.op.
        sendText.text = jsonConfig.labels.action
        sendText.setTextColor(
            ColorStateList.valueOf(
                jsonConfig.buttonTextColor
            )
        )
        // The icons are tinted with the same colour as the text.
        sendIcon.drawable.setTintList(ColorStateList.valueOf(jsonConfig.buttonTextColor))
        // The pressed background colour is used as the stroke colour of the button background.
        view.findViewById<ShapeableImageView>(R.id.send_background).apply {
            setBackgroundColor(jsonConfig.buttonBackgroundColor)
            setStrokeColor(ColorStateList.valueOf(jsonConfig.buttonPressedBackgroundColor))
            strokeWidth = jsonConfig.buttonCornerRadius
            // Action 0 reports true to listener.
            setOnClickListener(ButtonClickListener(this@PreviewFragment, 0))
        }

        //Implementing retry button
        retryIcon = view.findViewById(R.id.retry_icon)
        retryText = view.findViewById(R.id.retry_text)
        retryText.text = jsonConfig.labels.op
        retryText.setTextColor(
            ColorStateList.valueOf(
                jsonConfig.buttonTextColor
            )
        )
        retryIcon.drawable.setTintList(ColorStateList.valueOf(jsonConfig.buttonTextColor))
        view.findViewById<ShapeableImageView>(R.id.retry_background).apply {
            setBackgroundColor(jsonConfig.buttonBackgroundColor)
            setStrokeColor(ColorStateList.valueOf(jsonConfig.buttonPressedBackgroundColor))
            strokeWidth = jsonConfig.buttonCornerRadius
            // Action 1 reports false to listener.
            setOnClickListener(ButtonClickListener(this@PreviewFragment, 1))
        }

        return view
    }
}
