/*
 * Turns a window of three-axis sensor events into statistics of the per-event magnitude
 * sqrt(x²+y²+z²). windowMetrics works on the raw magnitudes, while spectralFeatures resamples the
 * events, estimates a Welch power spectral density and derives mean, median and six peak
 * frequencies from it. The Welch path runs welchPsd → shortTimeFft (slice, MeanDetrendFunction,
 * window, realFft) → power spectra scaled and averaged over segments. TOTAL_SAMPLES, OVERLAP and
 * SAMPLING_FREQUENCY are shared by these steps and must match the 256-sample segment length in
 * shortTimeFft.
 */
package com.zalririx.sdk.internal

import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sqrt
import org.jtransforms.fft.DoubleFFT_1D

internal val LINAC_METRICS: (DataWindow) -> List<LinacStatistic> = ::windowMetrics

internal val LINAC_METRIC_SPECTRA: (DataWindow) -> List<LinacStatistic> = ::spectralFeatures

internal fun SENSOR_DELTA(lhs: Float, rhs: Float): Float {
    val offset = rhs - lhs
    return offset * offset
}

internal fun windowMetrics(dataWindow: DataWindow): List<LinacStatistic> {
    val samples = dataWindow.events.map { event ->
        sqrt(
            event.sensorX * event.sensorX +
                event.sensorY * event.sensorY +
                event.sensorZ * event.sensorZ
        )
    }

    // With no events the averages are NaN and peak falls back to 0f, so the ratios below become
    // NaN; Float division by a zero mean gives Infinity or NaN instead of throwing.
    val mean = samples.average().toFloat()
    val rms = sqrt(samples.map { it * it }.average().toFloat())
    val peak = samples.maxOrNull() ?: 0f
    val peakValue = PeakValue(peak)
    val linacRms = LinacRms(rms)
    val meanValue = LinacMeanValue(mean)
    val deviation = stdDev(ArrayList(samples), mean)
    val linacStd = LinacStd(deviation)
    // Clearance divides the peak by the squared mean of square roots: magnitudes 1 and 4 give mean
    // of roots 1.5 and clearance 4/2.25 ≈ 1.78.
    val shapeFactor = LinacShapeFactor(rms / mean)
    val crest = CrestFactor(peak / rms)
    val meanOfRoots = samples.map { sqrt(it) }.average().toFloat()
    val clearance = ClearanceFactor(peak / (meanOfRoots * meanOfRoots))
    val impulse = ImpulseFactor(peak / mean)

    return listOf(
        peakValue,
        linacRms,
        meanValue,
        linacStd,
        shapeFactor,
        crest,
        clearance,
        impulse
    )
}

/**
 * Segments start every 256 - overlap samples, so 600 samples with overlap 128 give (600-128)/128 =
 * 3 segments at 0, 128 and 256, and the last 88 samples are dropped; win must hold at least 256
 * values.
 */
internal fun shortTimeFft(x: DoubleArray, win: DoubleArray, overlap: Int): Array<Array<Complex>> {
    val nPerseg = 256

    val step = nPerseg - overlap
    // Below 128 samples this count is negative and Array throws; from 128 to 255 it is zero, and
    // welchPsd then fails on resScaled[0].
    val shape = (x.size - overlap) / step
    val fftBufferValuesIn = Array(shape) { index ->
        val newIndex = step * index
        x.sliceArray(newIndex until newIndex + nPerseg)
    }
    val fftBufferValuesDet = fftBufferValuesIn.map { MeanDetrendFunction(it) }.toTypedArray()
    val fftBufferValuesWin = fftBufferValuesDet.map { applyWindow(it, win) }.toTypedArray()
    val fftBufferValuesOut = fftBufferValuesWin.map { realFft(nPerseg, it) }.toTypedArray()
    return fftBufferValuesOut
}

/** Calculate DFT of a real input.
 *
 *  @param[n] Transform length.
 *  @param[a] Input array.
 *
 */
internal fun realFft(n: Int, a: DoubleArray): Array<Complex> {
    // realForward works in place, so the caller's array is cloned first.
    val aa = a.clone()

    val fft = DoubleFFT_1D(n.toLong())
    fft.realForward(aa)

    // For even n JTransforms packs Re[0] in a[0], Re[n/2] in a[1] and Re[k], Im[k] in a[2k],
    // a[2k+1]; this unpacks them into n/2+1 bins.
    val xRe: Array<Complex> = Array(n / 2 + 1) { t ->
        when (t) {
            0 -> Complex(aa[0], 0.0)
            (n / 2) -> Complex(aa[1], 0.0)
            else -> Complex(aa[2 * t], aa[2 * t + 1])
        }
    }

    return xRe
}

internal fun applyWindow(samples: DoubleArray, window: DoubleArray): DoubleArray {
    return DoubleArray(samples.size) { i -> samples[i] * window[i] }
}

/**
 * Doubles every bin but DC and Nyquist so a one-sided spectrum also holds the power of the
 * mirrored negative frequencies.
 */
internal fun doubleInterior(arr: DoubleArray): DoubleArray {
    return DoubleArray(arr.size) { i -> if (i == 0 || i == arr.size - 1) arr[i] else arr[i] * 2.0 }
}

/**
 * Any exception from resampling, too few samples or fewer than six peaks yields an empty list,
 * never a partial one.
 */
internal fun spectralFeatures(dataWindow: DataWindow): List<LinacStatistic> {
    return try {
        val resampled = SensorDataResampler.resample(dataWindow.events, dataWindow.startTime)

        val samples = resampled.map { r ->
            sqrt(
                r.sensorX * r.sensorX +
                    r.sensorY * r.sensorY +
                    r.sensorZ * r.sensorZ
            )
        }

        val ds = samples.map { it.toDouble() }.toDoubleArray()
        val (f, pxx) = welchPsd(ds)

        val (mean, median) = meanAndMedianFreq(f, pxx)

        val (freqs, heights) = peakFrequencies(f, pxx)

        // Entries 0 to 5 run in ascending order of height, each frequency paired with the height
        // at the same index.
        listOf(
            LinacMeanFreqValue(mean.toFloat()),
            LinacMedianFreqValue(median.toFloat()),
            LinacPeakFreq0Value(freqs[0].toFloat()),
            LinacPeakFreq1Value(freqs[1].toFloat()),
            LinacPeakFreq2Value(freqs[2].toFloat()),
            LinacPeakFreq3Value(freqs[3].toFloat()),
            LinacPeakFreq4Value(freqs[4].toFloat()),
            PeakFreq5Value(freqs[5].toFloat()),
            PeakHeight0Value(heights[0].toFloat()),
            PeakHeight1Value(heights[1].toFloat()),
            PeakHeight2(heights[2].toFloat()),
            PeakHeight3(heights[3].toFloat()),
            PeakHeight4(heights[4].toFloat()),
            PeakHeight5(heights[5].toFloat())
        )
    } catch (e: Exception) {
        emptyList()
    }
}

private val TOTAL_SAMPLES: Int = 256

val OVERLAP: Int = 128
val SAMPLING_FREQUENCY: Double = 25.0

/**
 * Population deviation: divides by the count, not by one less.
 */
internal fun stdDev(values: ArrayList<Float>, mean: Float): Float =
    sqrt(values.fold(0f) { acc, value -> acc + SENSOR_DELTA(mean, value) } / values.size)

internal fun toPowerSpectra(spectra: Array<Array<Complex>>): Array<DoubleArray> =
    spectra.map { powerSpectrum(it) }.toTypedArray()

internal fun powerSpectrum(complexArray: Array<Complex>): DoubleArray =
    complexArray.map { complex -> complex.re * complex.re + complex.im * complex.im }
        .toDoubleArray()

internal fun welchPsd(x: DoubleArray): Pair<DoubleArray, DoubleArray> {
    // Periodic Hann window, 0 at i=0 and 1 at i=128.
    val win = DoubleArray(TOTAL_SAMPLES) { i -> 0.5 * (1 + cos(2 * PI * i / TOTAL_SAMPLES + -PI)) }
    // Density scaling 1/(fs·Σw²), so values are power per hertz.
    val scale: Double = 1.0 / (applyWindow(win, win).sum() * SAMPLING_FREQUENCY)
    // 25/256 ≈ 0.0977 Hz per bin; f spans 129 bins from 0 to 12.5 Hz.
    val resolution: Double = SAMPLING_FREQUENCY / TOTAL_SAMPLES
    val f = DoubleArray(1 + TOTAL_SAMPLES / 2) { i -> i * resolution }

    val comps = shortTimeFft(x, win, OVERLAP)

    val mags = toPowerSpectra(comps)
        .map { dsW -> DoubleArray(dsW.size) { i -> dsW[i] * scale } }
    val resScaled = mags.map { doubleInterior(it) }

    val m = resScaled[0].size
    val psdArr = DoubleArray(m) { k -> resScaled.map { row -> row[k] }.average() }

    return Pair(f, psdArr)
}

/**
 * Treats the normalised spectrum as a distribution: mean is Σ f·p, and median is where the
 * cumulative sum reaches 0.5, interpolated linearly between bins.
 */
internal fun meanAndMedianFreq(
    freqs: DoubleArray,
    pxx: DoubleArray
): Pair<Double, Double> {
    val psSum = pxx.sum()
    // An all-zero or empty spectrum cannot be normalised, so both results are 0.
    if (psSum == 0.0) {
        return Pair(0.0, 0.0)
    }

    val psd = pxx.map { it / psSum }.toDoubleArray()
    val meanFreq = applyWindow(freqs, psd).sum()

    // Cumulative distribution of the normalised spectrum
    val auc: DoubleArray = DoubleArray(psd.size) { i -> psd.sliceArray(0..i).sum() }

    if (psd.size != freqs.size || psd.isEmpty()) {
        return Pair(meanFreq, 0.0)
    }

    val medianFreq: Double = when {
        0.5 <= auc[0] -> {
            freqs[0]
        }

        0.5 >= auc[auc.lastIndex] -> {
            freqs[freqs.lastIndex]
        }

        else -> {
            var median = 0.0
            // Example: auc[3]=0.4 and auc[4]=0.7 with 0.0977 Hz spacing give freqs[3] +
            // 0.1·0.0977/0.3 ≈ freqs[3] + 0.033.
            for (sup_idx in 0 until auc.lastIndex) {
                if (0.5 >= auc[sup_idx] && 0.5 <= auc[sup_idx + 1]) {
                    val x = auc[sup_idx + 1] - auc[sup_idx]
                    // Equal neighbours can only bracket 0.5 if both equal it, and the
                    // interpolation would then divide by zero.
                    if (x == 0.0) {
                        throw IllegalArgumentException("division by zero")
                    }
                    val y = freqs[sup_idx + 1] - freqs[sup_idx]
                    median = (0.5 - auc[sup_idx]) * (y / x) + freqs[sup_idx]
                    break
                }
            }
            median
        }
    }

    return Pair(meanFreq, medianFreq)
}

internal fun valuesAt(ds: DoubleArray, indexes: IntArray): DoubleArray =
    DoubleArray(indexes.size) { i -> ds[indexes[i]] }

/**
 * Finds local maxima, treating a flat top as one peak at its middle, drops peaks too near a higher
 * one and returns the six highest survivors; the first and last bins never qualify.
 */
internal fun peakFrequencies(frequencies: DoubleArray, pxx: DoubleArray): Pair<DoubleArray, DoubleArray> {
    val width: Double = SAMPLING_FREQUENCY / 8

    val midpoints = ArrayList<Int>()
    val leftEdges = ArrayList<Int>()
    val rightEdges = ArrayList<Int>()
    val iMax = pxx.size - 1
    var i = 1
    while (i < iMax) {
        if (pxx[i - 1] < pxx[i]) {
            // Skip over a plateau of equal values
            var j = i + 1
            while (j < iMax && pxx[j] == pxx[i]) {
                j++
            }
            if (pxx[j] < pxx[i]) {
                leftEdges.add(i)
                rightEdges.add(j - 1)
                // A plateau over bins 5 to 6 gives midpoint 5, as integer division rounds down.
                midpoints.add((leftEdges[(leftEdges.size - 1)] + rightEdges[(rightEdges.size - 1)]) / 2)
                i = j
            }
        }
        i++
    }

    val (indexes, _, _) = Triple(midpoints.toIntArray(), leftEdges.toIntArray(), rightEdges.toIntArray())

    val peak_heights = valuesAt(pxx, indexes)

    // Drop every peak that lies closer than the distance to a higher one
    val distance_ = ceil(width).toInt()
    // Width is 25/8 = 3.125, so distance_ is 4 and counts bins, not hertz.
    val keep = BooleanArray(indexes.size) { true }
    val priority_to_position = peak_heights.withIndex().sortedBy { it.value }.map { it.index }

    // Peaks are visited from highest down; a dropped peak suppresses nothing, and among equal
    // heights the stable sort puts the later index first here.
    for (i1 in indexes.size - 1 downTo 0) {
        val position = priority_to_position[i1]
        if (keep[position]) {
            var k = position - 1
            while (k >= 0 && indexes[position] - indexes[k] < distance_) {
                keep[k] = false
                k--
            }
            k = position + 1
            while (k < indexes.size && indexes[k] - indexes[position] < distance_) {
                keep[k] = false
                k++
            }
        }
    }

    val selectedIndexes = keep.toList()
        .mapIndexedNotNull { index, kept -> if (kept) indexes[index] else null }
        .toIntArray()

    val nPeaks = 6

    // Fewer than six survivors throws, which spectralFeatures turns into an empty list.
    if (nPeaks > selectedIndexes.size) {
        throw IllegalArgumentException("k must me less or equal than number of peaks")
    }

    val peak_heights_sel = valuesAt(pxx, selectedIndexes)

    val topHeights = peak_heights_sel.sortedDescending().take(nPeaks).toTypedArray().reversedArray()

    val freqIndexes = ArrayList<Int>()
    for (height in topHeights) {
        // indexOf returns the first bin holding exactly that value, so equal heights map to the
        // same earliest bin.
        freqIndexes.add(pxx.toTypedArray().indexOf(height))
    }

    val peak_freq_idx = valuesAt(frequencies, freqIndexes.toIntArray())

    val peak_heights_idx = topHeights.toDoubleArray()

    return Pair(peak_freq_idx, peak_heights_idx)
}
