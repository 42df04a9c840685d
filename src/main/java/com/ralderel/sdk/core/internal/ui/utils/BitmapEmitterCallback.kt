package com.ralderel.sdk.core.internal.ui.utils

import android.graphics.Bitmap

import io.reactivex.rxjava3.core.MaybeEmitter as ValueEmitter

/**
 * Passes a loaded bitmap on to the emitter.
 */
class BitmapEmitterCallback(emitter: ValueEmitter<Bitmap>) : (Bitmap) -> Unit {

    @JvmField
    internal val emitter: ValueEmitter<Bitmap> = emitter

    override fun invoke(bitmap: Bitmap) {
        emitter.onSuccess(bitmap)
    }
}
