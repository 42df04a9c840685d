/*
 * Bottom sheet that offers picture, video, document and audio sources, styled from a CameraStyle.
 * The constructor flags decide which rows are shown, and each row's OptionClickListener passes an
 * Intent to callback. The audio row also needs an installed sound recorder. All views are looked
 * up after the layout is set, and every required one is asserted non-null.
 */
package com.ralderel.sdk.core.internal.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import android.webkit.ValueCallback

class ShareBottomSheet (
    activity: Activity,
    accessAudio : Boolean,
    accessImage : Boolean,
    accessVideo : Boolean,
    val callback : ValueCallback<Intent>,
    val uiConfig : CameraStyle
) : BottomSheetDialog(activity) {

    /**
     * Holds the activity itself. OptionClickListener uses its package manager to resolve the audio
     * recorder.
     */
    val activityContext: Context = activity

    init
    {
        val strings = uiConfig.labels

        // Must run first, because every findViewById below searches this layout.
        setContentView(R.layout.bottom_sheet)

        val bottomSheet = findViewById<View>(R.id.bottom_sheet_container)
        // Safe calls here: a missing container or background only skips the tint, while the views
        // below throw NullPointerException if absent.
        bottomSheet?.background?.setTintList(ColorStateList.valueOf(uiConfig.secondaryButtonBackgroundColor))

        findViewById<TextView>(R.id.title_upload)!!.apply {
            text = strings.additionalPolicy
            setTextColor(uiConfig.secondaryButtonTextColor)
        }


        // All four rows share one background colour, and rows 1 to 4 are picture, video, document
        // and audio.
        val layout1 = findViewById<View>(R.id.camera_option)!!
        layout1.setBackgroundColor(uiConfig.buttonBackgroundColor)
        val layout2 = findViewById<View>(R.id.video_option)!!
        layout2.setBackgroundColor(uiConfig.buttonBackgroundColor)
        val layout3 = findViewById<View>(R.id.doc_option)!!
        layout3.setBackgroundColor(uiConfig.buttonBackgroundColor)
        val layout4 = findViewById<View>(R.id.audio_option)!!
        layout4.setBackgroundColor(uiConfig.buttonBackgroundColor)




        // Label mapping: target for camera, resetup for document, deploymentInfo for video,
        // context for audio.
        val cameraTxt = findViewById<TextView>(R.id.bottom_sheet_camera_txt)!!
        cameraTxt.apply {
            text = strings.target
            setTextColor(uiConfig.buttonTextColor)
        }
        val documentTxt = findViewById<TextView>(R.id.bottom_sheet_doc_txt)!!
        documentTxt.apply {
            text = strings.resetup
            setTextColor(uiConfig.buttonTextColor)
        }
        val videoTxt = findViewById<TextView>(R.id.bottom_sheet_video_txt)!!
        videoTxt.apply {
            text = strings.deploymentInfo
            setTextColor(uiConfig.buttonTextColor)
        }
        val audioTxt = findViewById<TextView>(R.id.bottom_sheet_audio_txt)!!
        audioTxt.apply {
            text = strings.context
            setTextColor(uiConfig.buttonTextColor)
        }

        findViewById<ShapeableImageView>(R.id.bottom_sheet_camera_btn)!!.drawable.setTintList(ColorStateList.valueOf(uiConfig.buttonTextColor))
        // The document row has no flag and is never hidden.
        layout1.visibility = if (accessImage) View.VISIBLE else View.GONE

        findViewById<ShapeableImageView>(R.id.bottom_sheet_video_btn)!!.drawable.setTintList(ColorStateList.valueOf(uiConfig.buttonTextColor))
        layout2.visibility = if (accessVideo) View.VISIBLE else View.GONE
        findViewById<ShapeableImageView>(R.id.bottom_sheet_doc_btn)!!.drawable.setTintList(ColorStateList.valueOf(uiConfig.buttonTextColor))
        findViewById<ShapeableImageView>(R.id.bottom_sheet_audio_btn)!!.drawable.setTintList(ColorStateList.valueOf(uiConfig.buttonTextColor))
        // Hidden by default. It is shown only when accessAudio is true and a sound-recording
        // activity resolves, the same check OptionClickListener repeats on tap.
        layout4.visibility = View.GONE
        if (accessAudio) {
            layout4.visibility = View.VISIBLE
            if (activityContext.let { Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION).resolveActivity(it.packageManager) } == null) {
                layout4.visibility = View.GONE
            }
        }






        // Codes 0 to 2 match OptionClickListener's explicit branches, and 3 falls through to its
        // else branch for audio.
        layout1.setOnClickListener(OptionClickListener(this, 0))
        layout2.setOnClickListener(OptionClickListener(this, 1))
        layout3.setOnClickListener(OptionClickListener(this, 2))
        layout4.setOnClickListener(OptionClickListener(this, 3))

    }

}
