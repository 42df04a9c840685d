package com.ralderel.sdk.core.internal.ui.utils

import android.graphics.Bitmap

import reactive.ValueEmitter

/**
 * Passes a loaded bitmap on to the emitter.
 */
class BitmapEmitterCallback(emitter: io.reactivex.rxjava3.internal.operators.maybe.a_2) : (Bitmap) -> Unit {

    @JvmField
    internal val emitter: ValueEmitter = emitter

    /**
     * The cast assumes the emitter passed to the constructor is this emitter type.
     */
    override fun invoke(bitmap: Bitmap) {
        (emitter as io.reactivex.rxjava3.internal.operators.maybe.a_2).d(bitmap)
    }
}
