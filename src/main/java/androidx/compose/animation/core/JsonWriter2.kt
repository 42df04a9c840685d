/*
 * A single class whose target field holds a different structure depending on the constructor and
 * kind. It can be a growable CharArray that b, c, a and writeLong append JSON text to, a
 * TextScanner read by readChar and hasMore, a LongArray used as a set, a LinkedHashMap of weak
 * bitmap lists, a HashSet guarding recursive serialization, a RequestTracker or a keyframe map.
 * position is reused to match as a cursor, element count, put counter, depth limit, request id or
 * final keyframe time. Each method casts target to the type it expects, so calling it on an
 * instance built for another use throws ClassCastException.
 */
package androidx.compose.animation.core

import android.graphics.Bitmap
import cache.WeakBitmapCache
import coil.memory.MemoryCache.Key
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.sentry.SentryLevel
import json.JsonTypeAdapter
import memory.WeakBitmapEntry
import scan.ExclusiveBoundary
import scan.InclusiveBoundary
import scan.TextScanner
import sync.RequestTracker
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

@Suppress("UNCHECKED_CAST")
open class JsonWriter2 : WeakBitmapCache, kotlinx.serialization.json.internal.n_2, OnCompleteListener<Any?> {

    /**
     * Selects how the constructors fill target, and for 5 makes toString return the written text.
     */
    val kind: Int;
    var target: Any? = null;
    var position: Int = 0;

    /**
     * Writes text as a quoted JSON string at position. It first copies text raw after an opening
     * quote, as if nothing needs escaping. Only when it finds a character whose code indexes a
     * nonzero entry of f0_2.b does it restart from that character and write each remaining one
     * escaped as needed. Example without escapes: text "ab" at position 0 fills indices 0 to 3
     * with a quote, a, b and a quote, and leaves position at 4.
     */
    override fun b(text: String) {
        // The two extra slots reserve room for both quotes.
        val toAdd = text.length + 2;
        ensureCapacity(position, toAdd);
        val efficentString: CharArray = this.target as CharArray;
        val start: Int = position + 1;

        //Head of JsonString
        efficentString[position] = '"';
        val copylength: Int = text.length;
        text.toCharArray(
            efficentString,
            start,
            0,
            copylength
        )
        val end: Int = copylength + start;

        for (idx in start until end) {
            val c: Char = efficentString[idx];
            val markers: ByteArray = kotlinx.serialization.json.internal.f0_2.b;
            if (c.code < markers.size && markers[c.code].toInt() != 0) {
                // Rewrite from the first character that needs escaping
                var positionTracker: Int = idx;
                // textIdx starts at the text index matching idx, so the raw prefix already copied
                // is kept and only the rest is rewritten.
                for (textIdx in idx - start until text.length) {
                    // Each pass reserves two chars for a backslash pair; a longer replacement
                    // reserves its own length below.
                    ensureCapacity(positionTracker, 2);
                    val charAt: Char = text[textIdx];
                    val escapeMarkers: ByteArray = kotlinx.serialization.json.internal.f0_2.b;
                    if (charAt.code < escapeMarkers.size) {
                        val entry: Byte = escapeMarkers[charAt.code];
                        if (entry.toInt() != 0) {
                            // Entry 1 takes the whole replacement string from f0_2.a; any other
                            // nonzero entry is written as a backslash followed by that entry as a
                            // char.
                            if (entry.toInt() == 1) {
                                val escape: String = kotlinx.serialization.json.internal.f0_2.a[charAt.code]!!;
                                ensureCapacity(positionTracker, escape.length);
                                escape.toCharArray(target as CharArray, positionTracker, 0, escape.length);
                                positionTracker += escape.length;
                                position = positionTracker;
                                continue;
                            }
                            val escaped: CharArray = target as CharArray;
                            escaped[positionTracker] = '\\';
                            escaped[positionTracker + 1] = entry.toInt().toChar();
                            positionTracker += 2;
                            position = positionTracker;
                            continue;
                        }
                    }
                    (target as CharArray)[positionTracker++] = charAt;
                }
                //Ending of JsonString
                ensureCapacity(positionTracker, 1);
                (target as CharArray)[positionTracker] = '"';
                // position is only final here, because plain characters in the loop above advance
                // positionTracker alone.
                position = positionTracker + 1;
                return;
            }
        }

        //Ending of JsonString
        efficentString[end] = '"';
        // Reached only when no character needed escaping, so the closing quote used the slot
        // reserved at the start.
        position = end + 1;
    }

    /**
     * Appends the decimal digits of value with no quoting.
     */
    override fun writeLong(value: Long) {
        c(value.toString());
    }

    override fun c(text: String) {
        // Empty text returns before any growth.
        if(text.length == 0) return;
        ensureCapacity(position, text.length);
        val efficientCharArray: CharArray = target as CharArray;
        text.toCharArray(efficientCharArray,position,0,text.length);
        position = position + text.length;
    }

    override fun a(char: Char) {
        ensureCapacity(position,1);
        val efficientCharArray: CharArray = target as CharArray;
        efficientCharArray[position++] = char;
    }

    /**
     * Inserts at the position cursor and advances it, so successive calls keep their call order at
     * that point in the list.
     */
    fun addAdapter(type: Class<*>, adapter: JsonTypeAdapter) {
        val factory = com.squareup.moshi.e_2(1, type, adapter);
        (target as ArrayList<Any?>).add(position++, factory);
    }

    /**
     * Returns the character at position and advances, or returns null without advancing once
     * position reaches the end of the text.
     */
    fun readChar():Char? {
        val scanner: TextScanner = target as TextScanner;
        if(position >= scanner.text.length){
            return null;
        }
        val efficentCharArray: CharArray = scanner.text.toCharArray();
        return efficentCharArray[position++];
    }

    /**
     * ExclusiveBoundary allows positions below limit, and InclusiveBoundary also allows limit
     * itself; any other boundary type throws i0_2.
     */
    fun hasMore():Boolean {
        val efficentReader = target as TextScanner;
        val boundary = efficentReader.boundary;
        if(boundary is ExclusiveBoundary){
            return position < efficentReader.limit;
        }
        if(boundary !is InclusiveBoundary){
            throw androidx.fragment.app.i0_2();
        }
        return position <= efficentReader.limit || (position == 0 && efficentReader.limit == 0);
    }

    /**
     * Drops cleared weak entries and removes keys whose list ends up empty. It also resets
     * position, which putBitmap uses as its put counter.
     */
    fun purgeClearedBitmaps() {
        position = 0;
        val iterator: MutableIterator<ArrayList<WeakBitmapEntry>> =
            target.let { it as LinkedHashMap<*, ArrayList<WeakBitmapEntry>> }.values.iterator();
        while (iterator.hasNext()) {
            val bitmaps: ArrayList<WeakBitmapEntry> = iterator.next();
            // For lists of zero or one entry, singleOrNull yields null for an empty list too, so
            // empty lists are removed as well.
            if (bitmaps.size <= 1) {
                val bitmap: Bitmap? = bitmaps.singleOrNull()?.bitmap?.get();
                if (bitmap == null) {
                    // If the only item in the list has been cleared, remove the whole list.
                    iterator.remove();
                }
                continue;
            }
            val size: Int = bitmaps.size;
            var subtraction = 0;
            // subtraction moves the index back after each removal. Example: [cleared, live,
            // cleared] removes index 0 at i=0, keeps index 0 at i=1 and removes index 1 at i=2,
            // leaving [live].
            for (i: Int in 0 until size) {
                val index: Int = i - subtraction;
                if (bitmaps[index].bitmap.get() == null) {
                    bitmaps.removeAt(index);
                    subtraction++;
                }
            }
            if (bitmaps.isEmpty()) iterator.remove();
        }
    }

    /**
     * Treats the first position entries of the LongArray as the list: later entries shift left by
     * one and position shrinks. An index at or beyond position changes nothing, and the array
     * length is never reduced.
     */
    fun removeAt(index: Int){
        val currentSize:Int = position;
        var idx: Int = index;
        if(index < currentSize){
            while(idx < currentSize - 1) {
                val arra:LongArray = target.let { it as LongArray };
                arra[idx] = arra[idx + 1];
                idx++;
            }
            position--;
        }
    }

    /**
     * Scans only the first position entries and ignores spare capacity.
     */
    fun containsLong(targetLong: Long): Boolean{
        val currentSize:Int = position;
        for(idx in 0 until currentSize){
            if((target as LongArray)[idx] == targetLong) return true;
        }
        return false;
    }

    /**
     * Appends targetLong unless it is already present. A full array grows to max(position + 1,
     * twice its length), so an empty array grows to 1, then 2, 4 and so on.
     */
    fun addUniqueLong(targetLong: Long){
        if(containsLong(targetLong)) return;
        val coordinate: Int = position;
        val arra:LongArray = target.let { it as LongArray };
        if(coordinate >= arra.size){
            target = Arrays.copyOf(arra, (coordinate + 1).coerceAtLeast(arra.size * 2));
        }
        (target.let { it as LongArray })[coordinate] = targetLong;
        if(coordinate >= position){
            position = coordinate + 1;
        }
    }

    /**
     * Grows only when the array is not strictly longer than oldSize + moreSize, and then to the
     * larger of that sum and twice oldSize. Example: length 10, oldSize 8 and moreSize 2 grow the
     * array to 16, since 10 is not greater than 10.
     */
    fun ensureCapacity(oldSize: Int, moreSize: Int){
        val suggestedSize: Int = (oldSize + moreSize);
        if ((target as CharArray).size > suggestedSize) return
        target = Arrays.copyOf(target as CharArray, suggestedSize.coerceAtLeast(oldSize * 2));
    }

    /**
     * Keys become strings through toString and null values stay null; a null key makes !! throw
     * NullPointerException.
     */
    fun serializeMap(map: Map<*, *>, logger: io.sentry.j0_2): HashMap<String, Any?> {
        val result = HashMap<String, Any?>();
        for (key in map.keys) {
            val item = map[key];
            if (item != null) {
                result[key!!.toString()] = serialize(logger, item);
                continue;
            }
            result[key!!.toString()] = null;
        }
        return result;
    }

    /**
     * Converts value into maps, lists and simple values. Scalars and common value types are
     * returned directly or as strings. Any other value goes through visiting, which holds only the
     * objects on the current recursion path, while position is the largest allowed path length.
     */
    fun serialize(logger: io.sentry.j0_2, value: Any?): Any? {
        val visiting: HashSet<Any?> = target as HashSet<Any?>;
        if (value == null) {
            return null;
        }
        if (value is Char) {
            return value.toString();
        }
        if (value is Number) {
            return value;
        }
        if (value is Boolean) {
            return value;
        }
        if (value is String) {
            return value;
        }
        if (value is Locale) {
            return value.toString();
        }
        if (value is AtomicIntegerArray) {
            val length: Int = value.length();
            val list = ArrayList<Any?>(length);
            for (i in 0 until length) {
                list.add(value.get(i));
            }
            return list;
        }
        if (value is AtomicBoolean) {
            return value.get();
        }
        if (value is URI) {
            return value.toString();
        }
        if (value is InetAddress) {
            return value.toString();
        }
        if (value is UUID) {
            return value.toString();
        }
        if (value is Currency) {
            return value.toString();
        }
        if (value is Calendar) {
            return io.sentry.util.b_2.a(value);
        }
        if (value.javaClass.isEnum) {
            return value.toString();
        }
        // An object already on the path forms a cycle, so it is turned into a string instead of
        // being recursed into.
        if (visiting.contains(value)) {
            logger.l(SentryLevel.INFO, "Cyclic reference detected. Calling toString() on object.");
            return value.toString();
        }
        // The value is added before the depth check so the size counts this level. Example with
        // position 2: a third nested object raises the size to 3, so it becomes its toString.
        visiting.add(value);
        if (visiting.size > position) {
            visiting.remove(value);
            logger.l(SentryLevel.INFO, "Max depth exceeded. Calling toString() on object.");
            return value.toString();
        }
        // Any exception from a sub-path makes this whole value null. The finally block removes the
        // value from the path on every exit, so siblings can hold the same object without it being
        // seen as a cycle.
        val result: Any? = try {
            if (value.javaClass.isArray) {
                val items = value as Array<*>;
                val list = ArrayList<Any?>();
                for (item in items) {
                    list.add(serialize(logger, item));
                }
                list
            } else if (value is Collection<*>) {
                val list = ArrayList<Any?>();
                for (item in value) {
                    list.add(serialize(logger, item));
                }
                list
            } else if (value is Map<*, *>) {
                serializeMap(value, logger)
            } else {
                val map = serializeObject(logger, value);
                // An object with no serializable fields falls back to its string form.
                if (map.isEmpty()) value.toString() else map
            }
        } catch (e: Exception) {
            logger.f(SentryLevel.INFO, "Not serializing object due to throwing sub-path.", e);
            return null;
        } finally {
            visiting.remove(value);
        }
        return result;
    }

    /**
     * Reads only fields declared on the value's own class and skips static and transient ones. A
     * field that cannot be read is logged and left out; isAccessible is only reset after a
     * successful read.
     */
    fun serializeObject(logger: io.sentry.j0_2, value: Any): HashMap<String, Any?> {
        val declaredFields: Array<Field> = value.javaClass.declaredFields;
        val map = HashMap<String, Any?>();
        for (field in declaredFields) {
            if (!Modifier.isTransient(field.modifiers) && !Modifier.isStatic(field.modifiers)) {
                val name: String = field.name;
                try {
                    field.isAccessible = true;
                    map[name] = serialize(logger, field.get(value));
                    field.isAccessible = false;
                } catch (e: Exception) {
                    logger.l(SentryLevel.INFO, "Cannot access field $name.");
                }
            }
        }
        return map;
    }

    /**
     * position holds this listener's request id. The pending value is applied only while
     * latestRequestId still equals it, so completions of older requests change nothing.
     */
    override fun onComplete(task: Task<Any?>) {
        val requestId: Int = position;
        val tracker: RequestTracker = target as RequestTracker;
        if(requestId == tracker.latestRequestId){
            tracker.currentValue = tracker.pendingValue;
        }
    }

    /**
     * Builds the keyframe with d0.c as its second argument, passes it to target.h under timeMs and
     * returns it; VectorizedKeyframeSpecConverter later reads this same map.
     */
    fun putFloatKeyframe(timeMs: Int, value: Float): u0_2 {
        val kf = u0_2(value, d0.c);
        (target as androidx.collection.u_2<Any?>).h(timeMs, kf);
        return kf;
    }

    /**
     * Adds a weak entry under key and keeps each list ordered by descending size. Example: sizes
     * [300, 100] plus a new 200 inserts at index 1, giving [300, 200, 100].
     */
    @Synchronized
    fun putBitmap(
        key: Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        size: Int
    ) {
        val cache = target.let{ it as LinkedHashMap<Key, ArrayList<WeakBitmapEntry>> };
        val bitmaps: ArrayList<WeakBitmapEntry> = cache.getOrPut(key) { ArrayList() };
        val bitmapIdentityHash = System.identityHashCode(bitmap);
        val newValue = WeakBitmapEntry(bitmapIdentityHash, WeakReference(bitmap), extras, size);
        val count: Int = bitmaps.size;
        var index = 0;
        // Entries stay ordered by descending size
        while (true) {
            if (index >= count) {
                bitmaps.add(newValue);
                break;
            }
            val existing: WeakBitmapEntry = bitmaps[index];
            if (size < existing.size) {
                index++;
                continue;
            }
            // An entry for the same bitmap object at this spot is replaced instead of duplicated.
            // The identity hash is compared first, then the referent is checked with ===.
            if (existing.identityHashCode == bitmapIdentityHash && existing.bitmap.get() === bitmap) {
                bitmaps[index] = newValue;
            } else {
                bitmaps.add(index, newValue);
            }
            break;
        }

        // Purge the bitmap cache every 10 puts.
        if (position++ >= 10) {
            // The counter is compared before it is incremented, so the put that finds it at 10,
            // the eleventh since the last reset, purges and resets it to 0.
            purgeClearedBitmaps();
        }
    }

    /**
     * Sets only kind; target stays null, position stays 0 and identifier is not stored.
     */
    constructor(kind: Int, identifier: Char) {
        this.kind = kind;
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind;
        this.target = target;
        position = 0;
    }

    constructor(target: Any?, position: Int, kind: Int) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Fixed kind 3, with the string as target and length as position.
     */
    constructor(length: Int, json: String) {
        kind = 3;
        position = length;
        target = json;
    }

    /**
     * Fixed kind 4 for serialize: an empty path set, with maxDepth as the depth limit.
     */
    constructor(maxDepth: Int) {
        kind = 4;
        target = HashSet<Any?>();
        position = maxDepth;
    }

    /**
     * identifier only selects this overload, and kind picks the target. 1 gives an empty list with
     * cursor 0 and 2 an empty bitmap map. 9 gives a one-element list holding null with position 1.
     * Any other kind gives an empty keyframe map with position 300, which
     * VectorizedKeyframeSpecConverter passes on as its final time.
     */
    constructor(kind: Int, identifier: Byte) {
        this.kind = kind;
        when(kind){
            1 -> {
                target = ArrayList<Any?>();
                position = 0;
            }
            2 -> target = LinkedHashMap<Key, ArrayList<WeakBitmapEntry>>();
            9 -> {
                position = 1;
                target = Collections.singletonList<Any?>(null);
            }
            else -> {
                position = 300;
                target = androidx.collection.u_2<Any?>();
            }
        }
    }

    /**
     * For kind 5, returns only the first position chars and leaves out spare capacity.
     */
    override fun toString(): String = when (kind) {
        5 -> String(target as CharArray, 0, position)
        else -> super.toString()
    }
}
