/*
 * Splits a byte buffer into length-prefixed records. For each one, it returns a PacketState
 * holding the type byte in kind, the length byte in offset and the payload start index in length.
 * Parsing ends at the first record that does not fit the buffer or has a length byte of zero or
 * below, or once position reaches end.
 */
package com.zalririx.sdk.internal

internal abstract class RecordParser {
    companion object {
        // Records are laid out as [length][type][payload], length counting type and payload
        fun parseRecords(buffer: ByteArray, start: Int, end: Int): java.util.ArrayList<PacketState> {
            val records = java.util.ArrayList<PacketState>()
            var position = start
            var rec: PacketState?
            do {
                rec = null
                if (buffer.size - position >= 2) {
                    // Bytes are signed, so a length byte of 0x80 or above reads as negative and
                    // stops parsing, just like zero.
                    val byteLength = buffer[position].toInt()
                    if (byteLength > 0) {
                        val recordType = buffer[position + 1].toInt()
                        val payloadOffset = position + 2
                        // Both the payload start and the full length are checked against the
                        // buffer.
                        if (payloadOffset < buffer.size && position + byteLength < buffer.size) {
                            rec = PacketState()
                            rec.kind = recordType.toByte()
                            rec.offset = byteLength
                            rec.length = payloadOffset
                        }
                    }
                }
                if (rec != null) {
                    // The step is the length plus one, skipping the length byte. For example, with
                    // the bytes [3,9,a,b,2,7,c], start 0 and end 7, the first record moves
                    // position to 4. The second, with type 7 and payload start 6, moves it to 7,
                    // which equals end and stops the loop.
                    position += rec.offset + 1
                    records.add(rec)
                }
            } while (rec != null && position < end)
            return records
        }
    }
}
