/*
 * Gathers several unrelated callbacks in one class, and each one casts the untyped target field to
 * the collaborator it needs. As a Consumer it launches a live-chat request task, and as a Function
 * it either pairs a permission result with an activity or rescales a bitmap. As a success listener
 * it forwards the result to a function target, and as a layout listener it moves a floating view.
 * The messaging methods treat target as the web view bridge: callWithResponse and emitEvent build
 * payloads and hand them to postMessage, which keeps each subscription in the bridge's
 * disposables. The companion singleton uses its own listeners set as target, and
 * requestPermissions registers its result forwarders in that set.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.WindowManager

import java.lang.Exception as FailedApiException
import java.util.function.Consumer
import java.util.function.Function
import imaging.BitmapScaler
import kotlin.Pair as CallbackPair
import kotlin.Pair

import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager as LiveChatListener
import ch.mnc.zvv.oneapp.business.livechat.LiveChatRequestTask
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import kotlinx.coroutines.launch

import com.google.android.gms.tasks.OnSuccessListener
import com.ralderel.sdk.core.internal.conversation.ui.MinimizableView as FloatingView
import com.ralderel.sdk.core.internal.ui.dragabble.LayoutParamsListener
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.core.internal.webview.PassSaveContinuation as ExceptionCallback
import com.ralderel.sdk.core.internal.webview.MessageType
import com.ralderel.sdk.core.internal.webview.ArticleItem as SuccessCallback
import com.ralderel.sdk.core.internal.webview.WebViewController as WebViewBridge
import com.ralderel.sdk.core.internal.webview.LogTags

import java.util.Arrays
import java.util.HashSet
import java.util.Objects
import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation whose behaviour is selected by [kind].
 */
open class MultiTypeHolder : Consumer<Any?>, OnSuccessListener<Any?>, Function<Any?, Any>,
    LayoutParamsListener {

    /**
     * Only apply reads this: 17 selects the permission pairing, and any other value selects bitmap
     * scaling.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this to a different type, so the method a caller uses must match what
     * target holds, or a ClassCastException follows.
     */
    @JvmField
    var target: Any? = null

    /** The permission listeners waiting for a result; the kind 0 holder's target. */
    @JvmField
    val listeners = HashSet<Any>()

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    fun addCallback(msg: String?, t: FailedApiException) {
        RalderelLogger.debug(LogTags.TAG, "Sending exception back to javascript")
        // The exception's message becomes the payload of a DEVICE_RESPONSE_EXCEPTION, tagged with
        // msg.
        sendResponse(msg, t.message, false)
    }

    fun sendResponse(msg: String?, `object`: String?, success: Boolean) {
        val type = if (success) MessageType.DEVICE_RESPONSE else MessageType.DEVICE_RESPONSE_EXCEPTION
        (target as WebViewBridge).messenger.postMessage(type, arrayOf(msg, `object`))
    }

    override fun accept(t: Any?) {
        // The consumed value is ignored; the task gets target as the live-chat manager and runs in
        // the shared app scope under its exception handler.
        CoroutineExtensions.appScope.launch(
            CoroutineExtensions.exceptionHandler(),
            block = LiveChatRequestTask(target as LiveChatListener, null),
        )
    }

    override fun apply(o: Any?): Any {
        return when (kind) {
            17 -> {
                val granted = o as Boolean
                val activity = target as Activity
                Objects.toString(activity)
                Pair(granted, activity)
            }
            else -> {
                val value = o as Bitmap
                (target as BitmapScaler).run {
                    // Both axes use the same factor, so a factor of 0.5 turns a 200x100 bitmap
                    // into 100x50.
                    val scale = scaleFactor()
                    val matrix = Matrix().apply {
                        postScale(scale, scale)
                    }
                    // createBitmap rejects a zero width or height, so an empty input yields a 1x1
                    // ARGB_8888 bitmap instead.
                    if (value.height == 0 || value.width == 0) {
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(
                            value,
                            0,
                            0,
                            value.width,
                            value.height,
                            matrix,
                            true
                        )
                    }
                }
            }
        }
    }

    override fun onLayoutParamsUpdated(updatedParams: WindowManager.LayoutParams) {
        (target as FloatingView).apply {
            // Only a view that has a parent is updated, because updateViewLayout throws for a view
            // not added to the window manager.
            if (parent != null) {
                viewManager?.updateViewLayout(this, updatedParams)
            }
        }
    }

    override fun onSuccess(s: Any?) {
        (target as (Any?) -> Unit).invoke(s)
    }

    fun postMessage(responseType: MessageType, data: Array<out String?>) {
        val subscribe = (target as WebViewBridge).disposables
        val source = androidx.work.impl.f0_2(1, data, responseType)
        // No subscribeOn is set, so the callable runs on the subscribing thread, and only the
        // delivery of its result moves to the main thread.
        val observable = io.reactivex.rxjava3.core.Observable.fromCallable(source as java.util.concurrent.Callable<Any>)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val observer = observable.subscribe(
            com.patloew.colocation.e_2(this, 4),
            com.ralderel.sdk.core.internal.utils.ErrorLogger
        )
        // Holding the subscription here lets the bridge cancel an undelivered message when it
        // disposes its disposables.
        subscribe.add(observer)
    }

    fun callWithResponse(
        type: String?,
        action: String?,
        payload: Array<String>?,
        onSuccess: SuccessCallback?,
        onException: ExceptionCallback?
    ) {
        val requestId = UUID.randomUUID().toString()
        val payloadJson = JSONArray().apply {
            // A null payload sends an empty JSON array.
            for (arg in payload ?: arrayOf()) {
                put(arg)
            }
        }

        // The fields go in the order id, type, action and JSON payload, so the payload ["a","b"]
        // is sent as the string ["a","b"].
        val sendResult = arrayOf(requestId, type, action, payloadJson.toString())
        with(target as WebViewBridge) {
            // The callbacks are stored before posting, so a reply cannot arrive before its entry
            // exists; the map is guarded by its own monitor.
            synchronized(pendingCalls) {
                pendingCalls.put(requestId, CallbackPair(onSuccess, onException))
            }
        }

        postMessage(MessageType.CALL_WITH_RESPONSE, sendResult)
    }

    fun emitEvent(data: Any?, moduleId: String?, channel: String?) {
        val json = JSONObject().apply {
            try {
                put("module", moduleId)
                put("name", channel)
                put("data", data)
            } catch (ex: JSONException) {
                // Any JSONException is rethrown as an unchecked exception, so callers are not
                // forced to catch it.
                throw IllegalArgumentException("No valid event!?!", ex)
            }
        }
        postMessage(MessageType.EMIT_EVENT, arrayOf(json.toString()))
    }

    fun requestPermissions(
        activity: Activity?,
        neededPermissions: Array<String>,
        requestCode: Int,
        permissionListener: PermissionResultListener
    ) {
        if (activity == null) {
            RalderelLogger.logWarning(
                MultiTypeHolder::class.java.simpleName,
                "requestPermissions called without any active activity! Permission will not be requested and listeners will be called as if the request was denied."
            )
            // With no activity nothing is registered, and every permission is reported as denied
            // right away; two permissions, for example, give [DENIED, DENIED].
            val denied = IntArray(neededPermissions.size)
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED)
            permissionListener.onPermissionsResult(requestCode, neededPermissions, denied)
            return
        }

        val handler = PermissionResultForwarder(this, requestCode, permissionListener)
        // Locks this holder while adding, so target must be the listeners set, as it is on the
        // getInstance holder.
        synchronized(this) {
            (target as HashSet<Any>).add(handler)
        }

        val requestIntent = Intent(activity, PermissionRequestActivity::class.java).apply {
            putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS_TO_REQUEST, neededPermissions)
            putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS_REQUEST_CODE, requestCode)
        }
        // PermissionRequestActivity makes the request using the permissions and request code
        // passed as extras, while the forwarder waits in the set for the result.
        activity.startActivity(requestIntent)
    }

    companion object {

        @JvmField
        var instance: MultiTypeHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiTypeHolder {
            // The method is synchronized, so concurrent first calls create only one holder, and
            // using its own set as target lets requestPermissions work on it.
            if (instance == null) {
                instance = MultiTypeHolder(0, false).also {
                    it.target = it.listeners
                }
            }
            return instance!!
        }
    }
}
