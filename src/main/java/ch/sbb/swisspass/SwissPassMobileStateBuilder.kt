/*
 * Turns the stored security element, virtual card and carrier id into a CustomerData snapshot with
 * photo, QR and barcode bitmaps, and publishes it again on a timer. stateFlow waits while
 * activation is off, then loads the security element and emits buildState's result, or an empty
 * CustomerData when nothing is stored. It then sleeps for the element's renewal interval and
 * repeats. buildState reads everything through the shared manager instance and turns each encoding
 * failure into a null bitmap instead of an exception, so one bad field does not stop the flow. The
 * time-stamped QR payload is what makes the periodic rebuild necessary.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder as SwissPassMobileClient2

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.lifecycle.Observer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import org.slf4j.LoggerFactory

class SwissPassMobileStateBuilder {

    /**
     * Shared instance through which both the flow and buildState read all stored data.
     */
    private val manager = SwissPassMobileClient2.instance

    val stateFlow: Flow<CustomerData> = flow {
        // Loops until the collecting coroutine is cancelled; the suspension below and delay are
        // where cancellation takes effect.
        while(currentCoroutineContext().isActive) {
            if (manager.activationState.value!!.not()) {
                // wait until the activation state becomes true
                suspendCancellableCoroutine<Unit> { continuation ->
                    val updateState = object : Observer<Boolean> {
                        // Ignores false updates, so only a switch to true resumes the flow; the
                        // observer removes itself first so a later true cannot resume the
                        // continuation a second time.
                        override fun onChanged(value: Boolean) {
                            if (value) {
                                manager.activationState.removeObserver(this)
                                continuation.resume(Unit)
                            }
                        }
                    }
                    // observeForever has no lifecycle owner, so the observer must be removed by
                    // hand, here on true or on cancellation; LiveData requires this call on the
                    // main thread.
                    manager.activationState.observeForever(updateState)
                    continuation.invokeOnCancellation { manager.activationState.removeObserver(updateState) }
                }
            }

            val securityElement = manager.loadSecurityElement()
            val renewTimeout = if (securityElement != null) {
                emit(buildState(securityElement))
                // The element's own renewal interval is used only when positive: 60 gives 60 s,
                // while 0 or -5 fall back to 30 s.
                securityElement.barcodeRenewalIntervalSeconds.toLong().takeIf { it > 0 } ?: 30L
            } else {
                emit(CustomerData())
                30L
            }

            // Seconds to milliseconds, e.g. 30 becomes 30000; each pass rebuilds the time-stamped
            // QR code.
            delay(renewTimeout * 1000)
        }
    }

    fun buildState(securityElement: SwissPassMobileSecurityElement?): CustomerData {
        if (securityElement == null) {
            return CustomerData()
        }
        val virtualCard = manager.loadVirtualCard()
        // Having no virtual card yet counts as in progress, which rules out availability below.
        val swissPassInProgress = manager.virtualCardExists(virtualCard).not()
        val swissPassExpired = manager.isSecurityElementExpired(securityElement)
        val swissPassAvailable = swissPassInProgress.not() && swissPassExpired.not() && manager.getSNumberOrVirtualCardId(securityElement, virtualCard).isNotEmpty()
        val appInfo = manager.loadSecurityElement()

        // convert photo data into a bitmap, photo will be null if there is no valid photo data
        val photo = run {
            // Keeps only the text before the first '=', dropping Base64 padding, which is why
            // decoding uses NO_PADDING.
            val photoData = securityElement.photo?.photoData?.let { data ->
                Base64.decode(
                    data.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0],
                    Base64.NO_PADDING
                )
            }
            when {
                photoData == null -> null
                // In case there is no jpeg signature, the photo_data is invalid
                JpegSignature.jpegSignature.let { signature ->
                    signature.indices.any { photoData[it] != signature[it] }
                } -> null

                // Check, if we have to add some extra bytes at the end,
                // to get correct results from BitmapFactory.decodeByteArray()
                photoData.size < 2 ||
                        photoData[photoData.size - 2] != 0xff.toByte() ||
                        photoData[photoData.size - 1] != 0xd9.toByte() -> {

                    // Add 2 extra bytes for fixing decode error
                    val copiedPhotoData = photoData.copyOf(photoData.size + 2)

                    // Add jpeg end signature (ff, d9)
                    copiedPhotoData[photoData.size] = 0xff.toByte()
                    // For a 1000-byte photo the copy is 1002 bytes, with ff at index 1000 and d9
                    // at index 1001.
                    copiedPhotoData[photoData.size + 1] = 0xd9.toByte()

                    // Decode
                    android.graphics.BitmapFactory.decodeByteArray(
                        copiedPhotoData,
                        0,
                        copiedPhotoData.size
                    )
                }

                // If there was no error
                // just decode the jpeg data as it is
                else -> android.graphics.BitmapFactory.decodeByteArray(
                    photoData,
                    0,
                    photoData.size
                )
            }
        }

        // load carrier id, null if none is stored
        val carrierId = manager.loadCarrierId()

        // A missing token, card id or carrier id yields an empty string, which later means no QR
        // bitmap; an IOException is logged and treated the same way.
        val qrCodeString = try {
            // A fresh millisecond timestamp on every build, so the encoded payload differs between
            // builds.
            val timestamp = System.currentTimeMillis()
            val token = securityElement.token
            val virtualCardId = virtualCard.virtualCardId
            val userId = carrierId?.id
            if (token.isNullOrEmpty() || virtualCardId.isNullOrEmpty() || carrierId == null || userId.isNullOrEmpty()) {
                ""
            } else {
                val bCardId = token.toByteArray(Charset.forName("UTF-8"))
                // Layout: version byte 1, card id bytes, 8-byte big-endian timestamp, then the
                // Base64-decoded token; e.g. a 2-byte id and a 16-byte token give 27 bytes.
                val gw2Data = concat(
                    byteArrayOf(1),
                    virtualCardId.toByteArray(),
                    ByteBuffer.allocate(Long.SIZE_BYTES).putLong(timestamp).array(),
                    Base64.decode(bCardId, Base64.DEFAULT)
                )

                // MAC over the whole gw2Data block, keyed with the user id bytes, then appended
                // after it.
                val hmac = SwissPassMobileClient2.calculateHmacSha1(gw2Data, userId.toByteArray())

                val qrData = concat(gw2Data, hmac!!)
                // NO_WRAP keeps the Base64 text free of line breaks inside the QR content.
                Base64.encodeToString(qrData, Base64.NO_WRAP)
            }
        } catch (e: IOException) {
            logger.error("getQRCodeString failed message: ${e.message}, cause: ${e.cause}", e)
            ""
        }

        // if qr code string is empty just set bitmap to null and continue on failure
        val qrCode = if (qrCodeString.isEmpty()) {
            null
        } else try {
            // Encodes with medium error correction; toQrBitmap turns the resulting matrix into the
            // bitmap.
            val qrCode = Encoder.encode(qrCodeString, ErrorCorrectionLevel.M)
            SwissPassMobileClient2.toQrBitmap(qrCode)
        } catch (exception: WriterException) {
            logger.error("Failed to create Bitmap message: ${exception.message}, cause: ${exception.cause}", exception)
            null
        }

        val sNumberOrVirtualCardId = manager.getSNumberOrVirtualCardId(securityElement, virtualCard)
        val payload = "http://card.example?S=$sNumberOrVirtualCardId"
        val dynamicCode = if (payload.length <= 16) {
            null
        } else try {
            SwissPassMobileClient2.toQrBitmap(Encoder.encode(payload, ErrorCorrectionLevel.M))
        } catch (exception: WriterException) {
            logger.error("Failed to create Bitmap message: ${exception.message}, cause: ${exception.cause}", exception)
            null
        }

        // Same id that decides availability above; an empty id means no barcode bitmap.
        val barcodeText = manager.getSNumberOrVirtualCardId(securityElement, virtualCard)
        val barcode = if (barcodeText.isEmpty()) {
            null
        } else try {
            val hints = HashMap<EncodeHintType, Any?>(1).apply {
                this[EncodeHintType.CHARACTER_SET] = "ISO-8859-1" // encoding to be used
            }
            // Requested at 128 by 50; the encoder may return a wider matrix, whose width is used below.
            val result = Code128Writer().encode(barcodeText, BarcodeFormat.CODE_128, 128, 50, hints)
            val width = result.width
            // Row-major: pixel (x, y) sits at y * width + x.
            val pixels = IntArray(width * 50)
            for (y in 0 until 50) {
                // Start of row y in the flat pixel array; e.g. with width 140, row 2 starts at
                // index 280.
                val offset = y * width
                for (x in 0 until width) {
                    // set modules are black, all others white
                    pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
                }
            }
            // Height is fixed at 50 to match the rows filled above; the stride equals width
            // because the rows are packed with no gap.
            Bitmap.createBitmap(width, 50, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, width, 0, 0, width, 50)
            }
        } catch (exception: WriterException) {
            logger.error("Failed to create Bitmap message: ${exception.message}, cause: ${exception.cause}", exception)
            null
        }

        // securityElement here is the result of the second load through the manager, not the
        // parameter.
        return CustomerData(
                securityElement = appInfo,
                virtualCardId = virtualCard,
                customerBitmap = photo,
                qrBitmap = qrCode,
                sNumberQrBitmap = dynamicCode,
                barcodeBitmap = barcode,
                swissPassAvailable = swissPassAvailable
        )
    }

    companion object {
        /**
         * One logger shared by all instances for the encoding failures above.
         */
        private val logger = LoggerFactory.getLogger(SwissPassMobileStateBuilder::class.java)
    }
}

/**
 * Joins the arrays in argument order by folding from an empty array; e.g. sizes 1, 2 and 8 give 11
 * bytes, and no arguments give an empty array.
 */
private fun concat(vararg arrays: ByteArray): ByteArray = arrays.fold(ByteArray(0)) { all, array -> all + array }
