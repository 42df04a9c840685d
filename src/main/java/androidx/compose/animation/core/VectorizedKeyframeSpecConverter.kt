/*
 * Turns the keyframe map held in a JsonWriter2 target into a w2. It walks every occupied slot of
 * that map, converts each value with the given converter and keeps it with its easing under the
 * same time. It then builds a sorted time list that also gets 0 and source.position whenever
 * juaJson.b returns false for them.
 */
package androidx.compose.animation.core

import checks.Failures
import java.util.Arrays

class VectorizedKeyframeSpecConverter(val source: JsonWriter2) : a0_2 {

        public override fun a(converter: m2_2): w2 {
            val juaJson: androidx.collection.u_2<*> = source.target as androidx.collection.u_2<*>;
            val ajSize: Int = juaJson.e;
            // The two spare slots leave room for the 0 and end times that may be added below.
            val sizeWithExtraSlot: Int = ajSize + 2;
            val jTabArrays: androidx.collection.t = androidx.collection.t(sizeWithExtraSlot);
            val juaTab: androidx.collection.u_2<Any?> = androidx.collection.u_2<Any?>(ajSize);
            val ajKeys: IntArray = juaJson.b;
            val ajValues: Array<Any?> = juaJson.c;
            val metadata: LongArray = juaJson.a;
            // Each metadata Long packs eight one-byte slot markers. A marker below 128 marks an
            // occupied slot, whose index is i * 8 + j.
            val lastIndex: Int = metadata.size - 2;
            if (lastIndex >= 0) {
                // Walk every occupied slot of the keyframe map
                for (i:Int in 0 .. lastIndex) {
                    var slot: Long = metadata[i];
                    if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                        // Words before lastIndex give 8 slots and the word at lastIndex gives 7,
                        // since (i - lastIndex).inv() is -1 there and its top bit shifts down to
                        // 1.
                        val bitCount: Int = 8 - (i - lastIndex).inv().ushr(31);
                        for (j:Int in 0 until bitCount) {
                            if ((slot and 255L) < 128L) {
                                val k: Int = (i shl 3) + j;
                                val b: Int = ajKeys[k];
                                val jsonValue: u0_2 = ajValues[k] as u0_2;
                                jTabArrays.a(b);
                                // The converted value must be a t, or the cast throws
                                // ClassCastException.
                                val kf = VectorizedKeyframeSpecElementInfo((converter as n2_2).a.invoke(jsonValue.a) as t, jsonValue.b);
                                juaTab.h(b, kf)
                            }
                            slot = slot shr 8;
                        }
                        // Only the word at lastIndex gives fewer than 8 slots, so the walk ends
                        // there.
                        if (bitCount != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                }
            }
            // When juaJson.b(0) is false, the entries of ariColl.a move up by one, 0 is written at
            // index 0 and ariColl.b is then raised by one.
            if (!juaJson.b(0)) {
                // Insert the 0 timestamp at the front
                val ariColl: androidx.collection.t = jTabArrays;
                val ariInd: Int = ariColl.b;
                if (0 > ariInd) {
                    Failures.indexOutOfBounds("Index must be between 0 and size");
                    throw NullPointerException()
                }
                ariColl.b(ariInd + 1);
                val anCollIdx: IntArray = ariColl.a;
                val newIdx: Int = ariColl.b;
                if (0 != newIdx) {
                    anCollIdx.copyInto(anCollIdx, 1, 0, newIdx);
                }
                anCollIdx[0] = 0;
                ariColl.b += 1
            }
            // Appends source.position when juaJson.b returns false for it.
            if (!juaJson.b(source.position)) {
                jTabArrays.a(source.position);
            }
            val ariInd: Int = jTabArrays.b;
            // The first jTabArrays.b entries are sorted ascending, so times added out of order
            // above end up in order.
            if (ariInd != 0) {
                val xTimesArr: IntArray = jTabArrays.a;
                Arrays.sort(xTimesArr, 0, ariInd);
            }
            return w2(jTabArrays, juaTab, source.position, d0.c);
        }
}
