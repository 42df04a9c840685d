package app.util3

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.webkit.ValueCallback
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingDimension
import androidx.glance.layout.PaddingModifier
import androidx.lifecycle.LifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Logger
import androidx.work.impl.DATABASE_EXTRA_FILES
import androidx.work.impl.TAG as WORK_DATABASE_TAG
import badges.BadgeButton
import badges.InvalidBadge
import badges.RefundedBadge
import badges.ValidBadge
import badges.ValidInFutureBadge
import casing.isUpperCaseCharAt
import casing.toLowerCaseAscii
import ch.mnc.zvv.oneapp.business.DescriptionLineItem
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoManager
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxService
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchaseViewModel
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketDetails
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionContent
import ch.mnc.zvv.oneapp.business.tickets.TicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.moreTicketsButtonContent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.ValidityState
import com.ralderex.wheel_picker_compose.core.AmPm
import com.ralderex.wheel_picker_compose.core.AmPmHour
import com.ralderex.wheel_picker_compose.core.AmPmValue
import com.ralderex.wheel_picker_compose.core.Hour
import com.ralderex.wheel_picker_compose.core.Minute
import com.ralderex.wheel_picker_compose.core.SelectorProperties
import com.ralderex.wheel_picker_compose.core.TimeFormat
import com.ralderex.wheel_picker_compose.core.WheelPickerDefaults
import descriptions.DescriptionLines
import dimens.Arrangements
import dimens.Dimens
import helpers.LaunchedOnce
import helpers.injectLazy
import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils
import modifiers.thenIf
import naming.SymbolName
import org.koin.compose.koinInject
import picker.WheelTextPicker
import scopes.SymbolScope
import theme.AppTheme
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.ParseException
import java.text.ParsePosition
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs

/**
 * The library code that R8 merged into AppUtils, as it stood: copies of WindowInsets, WorkManager (database
 * migration, back-off), TypefaceCompat, Glance padding, kotlin-reflect naming, Sentry's date and file helpers, Compose
 * text ranges and ScatterMap multi-maps. AppUtils keeps the program's members; their callers call these libraries
 * directly. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class AppUtilsLibraryRepeats {
    companion object {

        @JvmStatic
        fun typeToIndex(type: Int): Int {
            // Accepts only single bits from 1 to 512 and returns the bit position: 1 gives 0, 8
            // gives 3 and 512 gives 9. A combination such as 3, or 0, throws.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Nothing moves unless the main database file exists. Leftover extra files on their
            // own are not migrated.
            if (context.getDatabasePath("androidx.work.workdb").exists()) {
                Logger.get().debug(WORK_DATABASE_TAG, "Migrating WorkDatabase to the no-backup directory")

                val databaseParent = context.getDatabasePath("androidx.work.workdb")
                val noBackupRoot = File(context.noBackupFilesDir, "androidx.work.workdb")

                // Each entry of DATABASE_EXTRA_FILES is appended to the path string, which gives
                // sibling files next to the database rather than children of it.
                val pairs =
                    DATABASE_EXTRA_FILES.associateBy(
                        keySelector = { File(databaseParent.path + it) },
                        valueTransform = { File(noBackupRoot.path + it) },
                    ) + (databaseParent to noBackupRoot)

                // Missing sources are skipped. An existing target only triggers a warning before
                // renameTo. A failed rename is logged at debug level, and the loop continues with
                // the next file.
                for ((source, target) in pairs) {
                    if (source.exists()) {
                        if (target.exists()) {
                            Logger.get().warning(WORK_DATABASE_TAG, "Over-writing contents of $target")
                        }
                        Logger
                            .get()
                            .debug(
                                WORK_DATABASE_TAG,
                                when (source.renameTo(target)) {
                                    true -> "Migrated ${source}to $target"
                                    else -> "Renaming $source to $target failed"
                                },
                            )
                    }
                }
            }
        }

        @JvmStatic
        fun cloneMatrix(matrix: FloatArray): FloatArray {
            // clone gives a new array with the same floats, so writes to either array do not
            // affect the other.
            return matrix.clone()
        }

        @JvmStatic
        fun mapFileToBuffer(context: Context, uri: Uri?): MappedByteBuffer? {
            try {
                // A null uri fails at !! with a NullPointerException, which the IOException
                // handler below does not catch. A missing file throws FileNotFoundException and
                // returns null.
                context.contentResolver.openFileDescriptor(uri!!, "r", null).use { parcelFileDescriptor ->
                    if (parcelFileDescriptor == null) {
                        return null
                    }
                    FileInputStream(parcelFileDescriptor.fileDescriptor).use { stream ->
                        val fileChannel = stream.channel
                        val declaredLength = fileChannel.size()
                        // The mapping stays valid after use closes the stream and the descriptor,
                        // so the buffer can be returned from inside both blocks. A file larger
                        // than Integer.MAX_VALUE bytes cannot be mapped in one piece and throws
                        // IllegalArgumentException.
                        return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, declaredLength)
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        @JvmStatic
        fun withPadding(modifier: GlanceModifier, all: Dp): GlanceModifier {
            val padding = paddingOf(all)
            return modifier.then(
                PaddingModifier(start = padding, top = padding, end = padding, bottom = padding)
            )
        }

        @JvmStatic
        fun withStartTopPadding(modifier: GlanceModifier, start: Dp = 0.dp, top: Dp = 0.dp): GlanceModifier {
            // End and bottom are always zero. Start and top default to zero too.
            return modifier.then(
                PaddingModifier(
                    start = paddingOf(start),
                    top = paddingOf(top),
                    end = paddingOf(0.dp),
                    bottom = paddingOf(0.dp)
                )
            )
        }

        @JvmStatic
        fun paddingOf(p: Dp): PaddingDimension {
           return PaddingDimension(p)
        }

        /**
         * Derives a property name from an accessor name such as "getValue" or "isEnabled".
         */
        @JvmStatic
        fun propertyNameFromAccessorName(
            methodName: SymbolName,
            prefix: String,
            removePrefix: Boolean = true,
            addPrefix: String? = null
        ): SymbolName? {
            // Special names never yield a property name.
            if (!methodName.isSpecial) {
                val identifier = methodName.asString()
                // The prefix alone ("get" with prefix "get") yields null, because nothing is left
                // to name.
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    // A lower-case letter after the prefix means the prefix is part of a longer
                    // word, so "getter" with prefix "get" yields null.
                    if (next !in 'a'..'z') {
                        // addPrefix wins over removePrefix, and its result skips the
                        // SymbolName.isValid check below. For example, "isEnabled" with prefix
                        // "is" and addPrefix "set" gives "setEnabled".
                        if (addPrefix != null) {
                            return SymbolName.of(addPrefix + identifier.removePrefix(prefix))
                        }
                        // With removePrefix false, the accessor name itself is returned once it
                        // has passed the checks above.
                        if (!removePrefix) {
                            return methodName
                        }
                        var name = identifier.removePrefix(prefix)
                        if (name.isNotEmpty() && isUpperCaseCharAt(0, name)) {
                            // Two or more leading capitals are treated as one word. For "URLPath",
                            // where index 4 is the first to fail isUpperCaseCharAt, the result is
                            // "urlPath". If every index passes, the whole name is lower-cased.
                            if (name.length != 1 && isUpperCaseCharAt(1, name)) {
                                // Lower-case the leading run of capitals, keeping the last one as the start of the next word
                                val firstLower = (0 until name.length).firstOrNull { !isUpperCaseCharAt(it, name) }
                                name = if (firstLower != null) {
                                    val wordStart = firstLower - 1
                                    toLowerCaseAscii(name.substring(0, wordStart)) + name.substring(wordStart)
                                } else {
                                    toLowerCaseAscii(name)
                                }
                            } else {
                                // A single leading capital is lowered on its own, and only for
                                // ASCII A..Z, so "Value" becomes "value".
                                val first = name[0]
                                if (first in 'A'..'Z') {
                                    name = first.lowercaseChar() + name.substring(1)
                                }
                            }
                        }
                        // A derived name that fails SymbolName.isValid yields null rather than an
                        // invalid symbol.
                        if (SymbolName.isValid(name)) {
                            return SymbolName.of(name)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun formatIso8601(date: Date): String {
            val zone = ISO8601Utils.TIMEZONE_UTC
            val calendar = GregorianCalendar(zone, Locale.US)
            calendar.setTime(date)
            // The capacity is the 23 characters of yyyy-MM-ddTHH:mm:ss.SSS, plus 1 for "Z" or 6
            // for a "+hh:mm" offset. The builder still grows if a year needs more than four
            // digits.
            val capacity =
                4 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 3 + (if (zone.getRawOffset() == 0) 1 else 6)
            val formatted = java.lang.StringBuilder(capacity)
            // Calendar.MONTH is zero based, so 1 is added to it
            ISO8601Utils.padInt(formatted, calendar.get(Calendar.YEAR), 4)
            formatted.append('-')
            ISO8601Utils.padInt(formatted, calendar.get(Calendar.MONTH) + 1, 2)
            formatted.append('-')
            ISO8601Utils.padInt(formatted, calendar.get(Calendar.DAY_OF_MONTH), 2)
            formatted.append('T')
            ISO8601Utils.padInt(formatted, calendar.get(Calendar.HOUR_OF_DAY), 2)
            formatted.append(':')
            ISO8601Utils.padInt(formatted, calendar.get(Calendar.MINUTE), 2)
            formatted.append(':')
            ISO8601Utils.padInt(formatted, calendar.get(Calendar.SECOND), 2)
            formatted.append('.')
            ISO8601Utils.padInt(formatted, calendar.get(Calendar.MILLISECOND), 3)
            val offset = zone.getOffset(calendar.getTimeInMillis())
            if (offset != 0) {
                val hours = abs((offset / (60 * 1000)) / 60)
                val minutes = abs((offset / (60 * 1000)) % 60)
                formatted.append(if (offset >= 0) '+' else '-')
                ISO8601Utils.padInt(formatted, hours, 2)
                formatted.append(':')
                ISO8601Utils.padInt(formatted, minutes, 2)
            } else {
                formatted.append('Z')
            }
            return formatted.toString()
        }

        /**
         * Закрывает поток.
         * @param closeable Поток.
         */
        @JvmStatic
        fun closeAll(closeable: Closeable?) {
            // Only IOException is swallowed. Other exceptions from close propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Shifts and shrinks totalBounds as if the text in slice were removed. For totalBounds
         * [5,10): slice [0,3) gives [2,7), slice [6,8) gives [5,8), slice [3,7) gives [3,6), slice
         * [8,12) gives [5,8), slice [3,12) gives [3,3), and slice [10,15) leaves [5,10).
         */
        @JvmStatic
        fun intersectRange(totalBounds: TextRange, slice: TextRange): TextRange {
            // Only min and max are read, so a reversed input range comes back in forward order.
            var lower = totalBounds.min
            var upper = totalBounds.max
            // Both checks are strict, so ranges that only touch, like [5,10) and [10,15), do not
            // count as intersecting.
            if (slice.min < totalBounds.max && totalBounds.min < slice.max) {
                // A intersects B
                if (slice.min <= totalBounds.min && totalBounds.max <= slice.max) {
                    // A is fully contained in B
                    lower = slice.min
                    upper = lower
                } else if (totalBounds.min <= slice.min && slice.max <= totalBounds.max) {
                    // B is fully contained in A
                    upper -= slice.length
                } else if (lower < slice.max && slice.min <= lower) {
                    // A.lower is in B
                    lower = slice.min
                    upper -= slice.length
                } else {
                    // A.upper is in B
                    upper = slice.min
                }
            } else if (upper > slice.min) {
                // B is before A
                lower -= slice.length
                upper -= slice.length
            }
            return TextRange(lower, upper)
        }

        @JvmStatic
        fun tryLoadClass(fqName: String, loader: ClassLoader?): Class<*>? {
            return try {
                // initialize = false, so static initializers do not run during lookup. A null
                // loader means the bootstrap class loader. Only ClassNotFoundException maps to
                // null, and linkage errors propagate.
                Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        /**
         * Чтение байт из файла с ограниченным размером.
         * @param path     Место расположения файла.
         * @param maxFileSize Максимальный размер файла.
         * @return Содержимое файла.
         * @throws IOException
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFileBytesLimited(path: String, maxFileSize: Long): ByteArray {
            val file = File(path)
            if (!file.exists()) {
                throw IOException("File '" + file.name + "' doesn't exists")
            }
            if (!file.isFile) {
                throw IOException("Reading path $path failed, because it's not a file.")
            }
            if (!file.canRead()) {
                throw IOException("Reading the item $path failed, because can't read the file.")
            }
            // A file exactly maxFileSize bytes long is accepted. The size comes from
            // file.length(), taken before reading.
            if (file.length() > maxFileSize) {
                throw IOException(
                    String.format(
                        "Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.",
                        path, file.length(), maxFileSize
                    )
                )
            }

            FileInputStream(path).use { fileInputStream ->
                BufferedInputStream(fileInputStream).use { inputStream ->
                    ByteArrayOutputStream().use { byteArrayOutputStream ->
                        val buffer = ByteArray(1024)
                        var count = -1
                        while ((inputStream.read(buffer).also { count = it }) != -1) {
                            byteArrayOutputStream.write(buffer, 0, count)
                        }
                        return byteArrayOutputStream.toByteArray()
                    }
                }
            }
        }

        /**
         * Чтение текста из файла
         * @param file Файл.
         * @return Текст файла или null, если файл нельзя прочитать.
         * @throws IOException
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFileText(file: File?): String? {
            // A null, missing, non-file or unreadable path yields null instead of an exception.
            if (file != null && file.exists() && file.isFile && file.canRead()) {
                val text = StringBuilder()
                // FileReader decodes with the platform default charset.
                BufferedReader(FileReader(file)).use { br ->
                    var line = br.readLine()
                    if (line != null) {
                        text.append(line)
                    }
                    // Lines are joined with "\n" and the last line gets no newline. So "a\r\nb\n"
                    // reads back as "a\nb", and an empty file reads as an empty string.
                    while ((br.readLine().also { line = it }) != null) {

                        text.append("\n")
                        text.append(line)
                    }
                }

                return text.toString()
            }

            return null
        }

        /**
         * A multimap here stores a single value bare and two or more values in a
         * MutableScatterSet. A value that is itself a MutableScatterSet therefore cannot be stored
         * as a single entry.
         */
        @JvmStatic
        fun removeFromMultiMap(map: MutableScatterMap<Any, Any>, key: Any, value: Any): Boolean {
            val existing = map[key] ?: return false
            if (existing is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = existing as MutableScatterSet<Any>
                val removed = set.remove(value)
                // An emptied set removes the key, so no key maps to an empty set. A set reduced to
                // one element stays a set.
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            // A bare value is matched with equals (==).
            if (existing == value) {
                map.remove(key)
                return true
            }
            return false
        }

        @JvmStatic
        fun removeValueEverywhere(map: MutableScatterMap<Any, Any>, value: Any) {
            // Removes value from every key. Keys whose set becomes empty, or whose bare value is
            // this same instance (===), are dropped.
            map.removeIf { _, existing ->
                if (existing is MutableScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val set = existing as MutableScatterSet<Any>
                    set.remove(value)
                    set.isEmpty()
                } else {
                    existing === value
                }
            }
        }

        @JvmStatic
        fun addToMultiMap(map: MutableScatterMap<Any, Any>, key: Any, value: Any) {
            // The first value for a key is stored bare. A second, different instance turns the
            // entry into a set holding both, while adding the same instance again leaves the entry
            // as it is. Once the entry is a set, duplicates are decided by the set's own equality.
            map.compute(key) { _, existing ->
                when (existing) {
                    null -> value
                    is MutableScatterSet<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        (existing as MutableScatterSet<Any>).add(value)
                        existing
                    }
                    else -> if (existing !== value) {
                        val set = MutableScatterSet<Any>()
                        set.add(existing)
                        set.add(value)
                        set
                    } else {
                        existing
                    }
                }
            }
        }

        @JvmStatic
        fun createMultiMap(): MutableScatterMap<Any, Any> {
            return MutableScatterMap()
        }

        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var stream: InputStream? = null
            try {
                // An unknown id throws Resources.NotFoundException, which propagates. Once opened,
                // the stream is closed even if the copy throws.
                stream = resources.openRawResource(id)
                return copyToFile(file, stream)
            } finally {
                closeAll(stream)
            }
        }

        @JvmStatic
        fun copyToFile(file: File, stream: InputStream): Boolean {
            // Disk writes are allowed on this thread for the copy. The previous policy is restored
            // in finally, after the output is closed, so the close is covered too.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // false truncates any existing file. The input stream is not closed here, because
                // the caller owns it.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        return true
                    }
                    output.write(buffer, 0, read)
                }
            } catch (e: IOException) {
                // On IOException the partly written file is left in place and false is returned.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeAll(output)
                StrictMode.setThreadPolicy(policy)
            }
        }

        @JvmStatic
        fun collectClassifierNames(scopes: Iterable<SymbolScope>): HashSet<SymbolName>? {
            val names = HashSet<SymbolName>()
            for (scope in scopes) {
                // A single scope without known names makes the whole result null. No scopes at all
                // gives an empty set.
                val classifierNames = scope.classifierNames() ?: return null
                names.addAll(classifierNames)
            }
            return names
        }

        @JvmStatic
        fun getTempFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // Names look like ".font1234-5678-0". The pid and thread id keep processes and threads
            // apart, and createNewFile creates atomically, so two callers never get the same file.
            // An IOException just moves on to the next suffix.
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                }
            }
            // Returns null when none of the suffixes 0..99 could be created.
            return null
        }

        /**
         * Returns the absolute time in ms at which the work should next run. The branch order sets
         * precedence: a periodic override first, then backoff, then the periodic schedule, then
         * the one-time initial delay.
         */
        @JvmStatic
        fun computeBackoffDelay(
            isBackedOff: Boolean, runAttemptCount: Int,
            backoffPolicy: BackoffPolicy, backoffDelayDuration: Long,
            lastEnqueueTime: Long, periodCount: Int,
            isPeriodic: Boolean, initialDelay: Long, flexDuration: Long,
            intervalDuration: Long,
            nextScheduleTimeOverride: Long
        ): Long {
            // For periodic work, an explicit next-schedule time (anything but Long.MAX_VALUE) wins
            // over both backoff and the normal period, so this check has to stay first.
            if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
                if (periodCount != 0) {
                    // After the first period the override may not land earlier than 900000 ms (15
                    // minutes) after the last enqueue, and an earlier value is raised to that
                    // bound. In the first period (periodCount 0) the override is used as given.
                    val lowerBound = lastEnqueueTime + 900000L
                    if (nextScheduleTimeOverride < lowerBound) {
                        return lowerBound
                    }
                }
                return nextScheduleTimeOverride
            }
            if (isBackedOff) {
                // LINEAR grows as delay × attempts, so 30000 ms with 3 attempts gives 90000 ms.
                // Any other policy doubles per attempt: scalb(30000, 2) is 120000 ms for attempt
                // 3, and attempt 1 gives the plain 30000 ms.
                val calculatedBackoff = if (backoffPolicy == BackoffPolicy.LINEAR) {
                    backoffDelayDuration * runAttemptCount
                } else {
                    Math.scalb(backoffDelayDuration.toFloat(), runAttemptCount - 1).toLong()
                }
                // Whatever the policy, the added delay is capped at 18000000 ms (5 hours).
                return lastEnqueueTime + (if (calculatedBackoff > 18000000L) 18000000L else calculatedBackoff)
            }
            if (isPeriodic) {
                // The first period starts after initialDelay. Every later one starts a full
                // intervalDuration after the last enqueue.
                val schedule = if (periodCount == 0) {
                    lastEnqueueTime + initialDelay
                } else {
                    lastEnqueueTime + intervalDuration
                }
                // Flex shifts only the first period to the start of its flex window. With interval
                // 3600000, flex 900000 and initialDelay 0, the result is lastEnqueueTime +
                // 2700000.
                if (flexDuration != intervalDuration && periodCount == 0) {
                    return intervalDuration - flexDuration + schedule
                }
                return schedule
            }
            // A one-time request with lastEnqueueTime -1 gets Long.MAX_VALUE, so it has no time at
            // which it is due.
            if (lastEnqueueTime == -1L) {
                return Long.MAX_VALUE
            }
            return lastEnqueueTime + initialDelay
        }

        @JvmStatic
        fun isTimeInRange(current: LocalTime, start: LocalTime, end: LocalTime): Boolean {
            // Both ends are inclusive, and there is no wrap past midnight. When start is after
            // end, the result is always false.
            return current >= start && current <= end
        }

        /**
         * Maps a 24-hour time to the hour shown on a 12-hour clock: 00:45 gives 12, 09:10 gives 9,
         * 12:30 gives 12 and 15:30 gives 3.
         */
        @JvmStatic
        fun toHour24(localTime:LocalTime): Int {

            if (isTimeInRange(localTime, LocalTime.of(0, 0), LocalTime.of(0, 59))) {
                return localTime.hour + 12
            }
            if (isTimeInRange(localTime, LocalTime.of(1, 0), LocalTime.of(11, 59))) {
                return localTime.hour
            }
            if (isTimeInRange(localTime, LocalTime.of(12, 0), LocalTime.of(12, 59))) {
                return localTime.hour
            }
            if (isTimeInRange(localTime, LocalTime.of(13, 0), LocalTime.of(23, 59))) {
                return localTime.hour - 12
            }

            return localTime.hour
        }

        /**
         * Converts an hour of the AM/PM clock to an hour of the day.
         */
        @JvmStatic
        fun toHourOfDay(hour: Int, minute: Int, amPmValue: AmPmValue): Int {
            // 12 AM becomes 0 and 12 PM stays 12. Other PM hours add 12, so 3 PM gives 15 and 3 AM
            // gives 3.
            return when (amPmValue) {
                AmPmValue.AM -> if (hour == 12 && minute <= 59) 0 else hour
                AmPmValue.PM -> if (hour == 12 && minute <= 59) hour else hour + 12
            }
        }

        @JvmStatic
        fun OnBackPressedDispatcher.addBackCallback(
            owner: LifecycleOwner,
            onBackPressed: OnBackPressedCallback.() -> Unit
        ) {
            // The callback is tied to owner's lifecycle. It is active only while owner is started
            // and is removed when owner is destroyed.
            addCallback(owner, onBackPressed = onBackPressed)
        }

        @Composable
        @JvmStatic
        fun TimeWheelPicker(
            modifier: Modifier = Modifier,
            startTime: LocalTime = LocalTime.now(),
            minTime: LocalTime = LocalTime.MIN,
            maxTime: LocalTime = LocalTime.MAX,
            timeFormat: TimeFormat = TimeFormat.HOUR_24,
            size: DpSize = DpSize(128.dp, 128.dp),
            rowCount: Int = 3,
            textStyle: TextStyle = MaterialTheme.typography.titleMedium,
            textColor: Color = LocalContentColor.current,
            selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
            onScrollStarted: () -> Unit = {},
            onSnappedTime: (snappedTime: LocalTime, timeFormat: TimeFormat) -> Int? = { _, _ -> null },
        ) {
            // The time is truncated to whole minutes. remember has no key, so a new startTime
            // after the first composition does not reset the selection.
            val snappedTime = remember { mutableStateOf(startTime.truncatedTo(ChronoUnit.MINUTES)) }
            val hours = (0..23).map { Hour(text = it.toString().padStart(2, '0'), value = it, index = it) }
            // In the 12-hour wheel the index is value - 1: hour 1 sits at index 0 and hour 12 at
            // index 11.
            val amPmHours = (1..12).map { AmPmHour(text = it.toString(), value = it, index = it - 1) }
            val minutes = (0..59).map { Minute(text = it.toString().padStart(2, '0'), value = it, index = it) }
            val amPms = listOf(
                AmPm(text = "AM", value = AmPmValue.AM, index = 0),
                AmPm(text = "PM", value = AmPmValue.PM, index = 1)
            )
            val snappedAmPm = remember {
                mutableStateOf(
                    amPms.find { it.value == (if (startTime.hour > 11) AmPmValue.PM else AmPmValue.AM) } ?: amPms[0]
                )
            }
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // The shared selector is drawn once behind all wheels and is one row high
                // (size.height / rowCount). Each wheel passes enabled = false so that none draws
                // its own.
                if (selectorProperties.enabled().value) {
                    Surface(
                        modifier = Modifier.size(size.width, size.height / rowCount),
                        shape = selectorProperties.shape().value,
                        color = selectorProperties.color().value,
                        border = selectorProperties.border().value,
                    ) {}
                }
                Row {
                    val hourTexts = if (timeFormat == TimeFormat.HOUR_24) {
                        hours.map { it.text }
                    } else {
                        amPmHours.map { it.text }
                    }
                    WheelTextPicker(
                        startIndex = if (timeFormat == TimeFormat.HOUR_24) {
                            hours.find { it.value == startTime.hour }?.index ?: 0
                        } else {
                            // The start hour goes through toHour24, so 15:00 selects "3" at index
                            // 2 and 00:xx selects "12" at index 11.
                            amPmHours.find { it.value == toHour24(startTime) }?.index ?: 0
                        },
                        size = DpSize(size.width / if (timeFormat == TimeFormat.HOUR_24) 2 else 3, size.height),
                        texts = hourTexts,
                        contentDescriptions = hourTexts.map { "$it:00" },
                        rowCount = rowCount,
                        style = textStyle,
                        color = textColor,
                        selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                        onScrollStarted = onScrollStarted,
                        onScrollFinished = { snappedIndex ->
                            val newHour = if (timeFormat == TimeFormat.HOUR_24) {
                                hours.find { it.index == snappedIndex }?.value
                            } else {
                                amPmHours.find { it.index == snappedIndex }?.value?.let {
                                    // In AM_PM mode the picked hour is combined with the current
                                    // AM/PM wheel value to get an hour of the day.
                                    toHourOfDay(it, snappedTime.value.minute, snappedAmPm.value.value)
                                }
                            }
                            newHour?.let {
                                val newTime = snappedTime.value.withHour(it)
                                // A time outside minTime..maxTime is not stored. onSnappedTime
                                // still runs and receives the previous time.
                                if (isTimeInRange(newTime, minTime, maxTime)) {
                                    snappedTime.value = newTime
                                }
                            }
                            onSnappedTime(snappedTime.value, timeFormat)
                        },
                    )
                    WheelTextPicker(
                        startIndex = minutes.find { it.value == startTime.minute }?.index ?: 0,
                        size = DpSize(size.width / if (timeFormat == TimeFormat.HOUR_24) 2 else 3, size.height),
                        texts = minutes.map { it.text },
                        contentDescriptions = minutes.map { it.text + "min" },
                        rowCount = rowCount,
                        style = textStyle,
                        color = textColor,
                        selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                        onScrollStarted = onScrollStarted,
                        onScrollFinished = { snappedIndex ->
                            minutes.find { it.index == snappedIndex }?.value?.let {
                                val newTime = snappedTime.value.withMinute(it)
                                if (isTimeInRange(newTime, minTime, maxTime)) {
                                    snappedTime.value = newTime
                                }
                            }
                            onSnappedTime(snappedTime.value, timeFormat)
                        },
                    )
                    if (timeFormat == TimeFormat.AM_PM) {
                        WheelTextPicker(
                            startIndex = amPms.find {
                                it.value == (if (startTime.hour > 11) AmPmValue.PM else AmPmValue.AM)
                            }?.index ?: 0,
                            size = DpSize(size.width / 3, size.height),
                            texts = amPms.map { it.text },
                            contentDescriptions = null,
                            rowCount = rowCount,
                            style = textStyle,
                            color = textColor,
                            selectorProperties = WheelPickerDefaults.selectorProperties(enabled = false),
                            onScrollStarted = onScrollStarted,
                            onScrollFinished = { snappedIndex ->
                                amPms.find { it.index == snappedIndex }?.let { amPm ->
                                    snappedAmPm.value = amPm
                                    // Switching AM/PM keeps the clock hour: 15:20 switched to AM
                                    // becomes 03:20, and 12:10 switched to AM becomes 00:10.
                                    val hour = toHourOfDay(
                                        toHour24(snappedTime.value),
                                        snappedTime.value.minute,
                                        amPm.value
                                    )
                                    val newTime = snappedTime.value.withHour(hour)
                                    if (isTimeInRange(newTime, minTime, maxTime)) {
                                        snappedTime.value = newTime
                                    }
                                }
                                onSnappedTime(snappedTime.value, timeFormat)
                            },
                        )
                    }
                }
                // The ":" overlay spans only the hour and minute wheels: the full width in 24-hour
                // mode and the left two thirds in AM_PM mode. This keeps it centred between those
                // two wheels.
                Box(
                    modifier = Modifier
                        .size(
                            if (timeFormat == TimeFormat.HOUR_24) size.width else size.width * 2 / 3,
                            size.height / 3
                        )
                        .align(if (timeFormat == TimeFormat.HOUR_24) Alignment.Center else Alignment.CenterStart),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = ":", color = textColor, style = textStyle)
                }
            }
        }
    }
}
