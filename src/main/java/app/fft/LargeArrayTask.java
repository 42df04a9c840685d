/*
 * Runnable with two jobs, chosen by which constructor built it. The FftPlan constructor sets kind
 * 0, which combines each interleaved pair of a c_2 array in place with the plan's kernelLarge. The
 * r_2 constructor sets kind 1, which passes source.d(idx) to e on the destination for each idx in
 * [start, end). The source field holds either the plan or the source array, so run casts it
 * according to kind.
 */
package app.fft;

import pl.edu.icm.jlargearrays.c_2;
import pl.edu.icm.jlargearrays.f_2;
import pl.edu.icm.jlargearrays.r_2;

/* A task that multiplies a large array by the plan's kernel in place, or copies between large arrays */
public final class LargeArrayTask implements Runnable {
    public final int kind;
    public final Object source;
    public final f_2 array;
    public final long start;
    public final long end;

    public LargeArrayTask(FftPlan plan, long l, long l2, c_2 otherArray) {
        kind = 0;
        source = plan;
        start = l;
        end = l2;
        array = otherArray;
    }

    /**
     * The third argument becomes the destination array, and the fourth is stored in source.
     */
    public LargeArrayTask(long start, long end, r_2 array, r_2 otherArray) {
        kind = 1;
        this.start = start;
        this.end = end;
        this.array = array;
        source = otherArray;
    }

    @Override
    public final void run() {
        int arrayIndex = kind;
        switch (arrayIndex) {
            case 0: {
                long idx = start;
                while (idx < end) {
                    long idx2 = 2L * idx;
                    long idx3 = idx2 + 1L;
                    c_2 values = (c_2) array;
                    // With a = values.e(2idx), b = values.e(2idx+1), and k0, k1 the kernelLarge.e
                    // values at those indices, a*k0 - b*k1 goes to 2idx and b*k0 + a*k1 to 2idx+1.
                    // Both are computed before either f call.
                    double real = values.e(idx3) * ((FftPlan) source).kernelLarge.e(idx2) + values.e(idx2) * ((FftPlan) source).kernelLarge.e(idx3);
                    double imag = values.e(idx2) * ((FftPlan) source).kernelLarge.e(idx2) - values.e(idx3) * ((FftPlan) source).kernelLarge.e(idx3);
                    values.f(imag, idx2);
                    values.f(real, idx3);
                    idx++;
                }
                break;
            }
            default: {
                long idx = start;
                while (idx < end) {
                    r_2 destArray = (r_2) array;
                    r_2 srcArray = (r_2) source;
                    destArray.e(idx, srcArray.d(idx));
                    idx++;
                }
                break;
            }
        }
    }
}
