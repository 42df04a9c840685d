/*
 * Holds a single process-wide SDK instance. getOrCreate returns the existing instance, applying
 * any new parameters to it, or builds one through SdkInstanceHolder and stores it. reset drops the
 * reference so that the next call builds a new one. Both methods are synchronized on this object,
 * and the volatile field lets readers outside the lock see the latest instance.
 */
package com.zalririx.sdk.internal

import android.app.Activity
import android.content.Context
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

object ZalririxSdkFactory {

    @Volatile
    internal var instance: ZalririxSdkImpl? = null

    @Synchronized
    fun getOrCreate(
        context: Context,
        parameters: ZalririxSdkParameters?
    ): ZalririxSdk {
        val sdk = instance
        if (sdk != null) {
            val message = "An instance of the SDK is already available with: " + sdk.toDebugString()
            Logger2.debug("ZalririxSdkFactory", message)

            // Null parameters leave the existing instance unchanged.
            if (parameters != null) {
                sdk.updateParameters(parameters)
            }
            return sdk
        }

        // This check runs only on first creation; once an instance exists, any context is accepted
        // and ignored.
        if (context is Activity) throw IllegalArgumentException("Do not pass activity instance as context here, instead use activity.getApplicationContext()")

        val sdkIntern = ZalririxSdkImpl(
            SdkInstanceHolder.getOrCreate(context, parameters)
        )
        Logger2.debug(
            "ZalririxSdkFactory",
            "SDK initialised from threadId=" + Thread.currentThread().id + " with " + sdkIntern.toDebugString()
        )
        instance = sdkIntern
        return sdkIntern
    }

    @Synchronized
    fun reset() {
        instance = null
    }
}
