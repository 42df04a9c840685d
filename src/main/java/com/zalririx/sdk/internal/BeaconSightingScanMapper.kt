/*
 * Turns each Bluetooth LE scan result into a Beacon and passes it downstream, dropping any result
 * that cannot be read. RecordParser splits the raw scan-record bytes into records, and the first
 * record whose kind converts to -1 is used. Fixed offsets from that record's start give the UUID,
 * major, minor and transmit power, while the RSSI comes from the scan result itself. Any failed
 * read gives a null beacon, so nothing is emitted for that result.
 */
package com.zalririx.sdk.internal

import android.bluetooth.le.ScanResult
import kotlinx.coroutines.flow.FlowCollector
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.math.min

internal class BeaconSightingScanMapper(private val downstream: FlowCollector<Beacon>) : FlowCollector<ScanResult> {
    override suspend fun emit(value: ScanResult) {
        // Reads size bytes from offset as one unsigned big-endian number. For bytes 0x01, 0x02 the
        // loop gives (1 shl 8) or 2 = 258.
        fun ByteArray.toInt(offset: Int, size: Int): Int {
            val byteArray = copyOfRange(offset, offset + size)

            var i = 0
            for (index in byteArray.indices) {
                i = i or (byteArray[index].toInt() and 0xFF shl 8 * (byteArray.size - index - 1))
            }

            return i
        }

        // Reads one byte as signed: 0xC5 is 197, which is above 127, so it becomes -59. A byte of
        // 127 gives null instead.
        fun ByteArray.toSignedByteOrNull(index: Int): Int? {
            return try {
                val unsignedByte = this[index].toInt() and 0xFF
                val result = if (unsignedByte > 127) {
                    unsignedByte - 256
                } else {
                    unsignedByte
                }
                if (result == 127) null else result
            } catch (e: NumberFormatException) {
                0
            }
        }

        val beacon: Beacon? = value.scanRecord?.run {
            bytes?.run whenBytesIsSet@{
                // Only byte arrays of exactly 62 bytes are read; any other length gives no beacon.
                if (size != 62) return@whenBytesIsSet null
                val packetState = ArrayList<PacketState>().apply {
                    addAll(RecordParser.parseRecords(this@whenBytesIsSet, 0, min(this@whenBytesIsSet.size, 31)))
                    if (this@whenBytesIsSet.size > 31)
                        addAll(RecordParser.parseRecords(this@whenBytesIsSet, 31, this@whenBytesIsSet.size))
                }
                val manufacturerRecord = packetState.firstOrNull { it.kind.toInt() == -1 }
                    ?: return@whenBytesIsSet null

                try {
                    Beacon(
                        uuid = copyOfRange(manufacturerRecord.start + 4, manufacturerRecord.start + 20).let {
                            val longBuffer = ByteBuffer.wrap(it).asLongBuffer()
                            UUID(longBuffer.get(), longBuffer.get()).toString()
                        },
                        major = toInt(manufacturerRecord.start + 20, 2),
                        minor = toInt(manufacturerRecord.start + 22, 2),
                        rssi = value.rssi,
                        txPower = toSignedByteOrNull(manufacturerRecord.start + 24),
                    )
                } catch (e: NumberFormatException) {
                    null
                } catch (e: IndexOutOfBoundsException) {
                    // An index past the end of the bytes, including the transmit-power byte read
                    // by the helper above, ends here as no beacon.
                    null
                } catch (e: IllegalArgumentException) {
                    null
                } catch (e: BufferUnderflowException) {
                    null
                }
            }
        }

        if (beacon != null) downstream.emit(beacon)
    }
}
