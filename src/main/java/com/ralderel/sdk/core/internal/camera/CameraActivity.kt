package com.ralderel.sdk.core.internal.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.integration.R
import com.otaliastudios.cameraview.CameraListener
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import share.ShareType
import java.io.File

/**
 * Takes a photo or a video for the chat, shows it in PreviewFragment and returns its file URI as
 * the result once the user sends it. The ShareType extra picks photo or video.
 */
class CameraActivity : AppCompatActivity() {

    val logTag: String = CameraActivity::class.java.simpleName
    lateinit var cameraView: CameraView

    /** The photo just taken, until it is sent or taken again. */
    var fallbackCamera: PictureResult? = null

    /** The video just recorded, until it is sent or recorded again. */
    var mWorkingCacheStorage: VideoResult? = null

    var shareType: ShareType = ShareType.PICTURE
    var preview: PreviewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ralderel_activity_camera)
        shareType = intent.getStringExtra(ShareType::class.simpleName)?.let { ShareType.valueOf(it) } ?: ShareType.PICTURE
        cameraView = CameraViewFinder(this).invoke()
        cameraView.setLifecycleOwner(this)
        cameraView.setMode(if (shareType == ShareType.VIDEO) Mode.VIDEO else Mode.PICTURE)
        cameraView.addCameraListener(CaptureListener())
        findViewById<View>(R.id.capture_button).setOnClickListener {
            when {
                shareType == ShareType.PICTURE -> cameraView.takePicture()
                cameraView.isTakingVideo -> cameraView.stopVideo()
                else -> CameraActions(this, 0).run()
            }
        }
    }

    /** A new file in the cache, which RalderelFileProvider shares. */
    fun createMediaFile(): File =
        File(cacheDir, "ralderel_" + System.currentTimeMillis() + if (shareType == ShareType.VIDEO) ".mp4" else ".jpg")

    fun onPictureSaved(file: File?) {
        if (file == null) {
            RalderelLogger.logError(logTag, "Could not save the picture.")
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    /** Shows the preview of what was taken; send hands it back, retry returns to the camera. */
    private fun showPreview(onShown: (PreviewFragment) -> Unit) {
        val fragment = PreviewFragment()
        fragment.listener = BooleanResultListener { send ->
            if (send) {
                CameraActions(this, if (shareType == ShareType.VIDEO) 2 else 1).run()
            } else {
                if (shareType == ShareType.VIDEO) CameraActions(this, 3).run()
                hidePreview()
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.preview_container, fragment).commitNow()
        findViewById<View>(R.id.preview_container).visibility = View.VISIBLE
        preview = fragment
        onShown(fragment)
    }

    private fun hidePreview() {
        preview?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        preview = null
        findViewById<View>(R.id.preview_container).visibility = View.GONE
    }

    private inner class CaptureListener : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            fallbackCamera = result
            showPreview { fragment ->
                val imageView = fragment.requireView().findViewById<ImageView>(R.id.image)
                result.toBitmap { bitmap ->
                    if (bitmap != null) {
                        // Landscape images are fitted, others cropped
                        imageView.scaleType =
                            if (bitmap.width > bitmap.height) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                        imageView.setImageBitmap(bitmap)
                    }
                }
            }
        }

        override fun onVideoTaken(result: VideoResult) {
            mWorkingCacheStorage = result
            showPreview { fragment ->
                fragment.videoView.setVideoURI(Uri.fromFile(result.file))
                fragment.videoView.setOnPreparedListener(StartOnPreparedListener())
            }
        }
    }
}
