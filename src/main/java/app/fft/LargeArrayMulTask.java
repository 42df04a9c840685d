/*
 * Applies the same per-element product as ComplexMulTask to c_2 arrays with long indices, using
 * the plan's weightsLarge. For each l in [start, end), input.e(l + offset) times
 * weightsLarge.e(2l) is passed to output.f at index 2l. The negated product with
 * weightsLarge.e(2l+1) goes to index 2l+1.
 */
package app.fft;

import pl.edu.icm.jlargearrays.c_2;

/* A task that computes complex multiplications */
public final class LargeArrayMulTask implements Runnable {
    public final FftPlan plan;
    public final long start;
    public final long end;
    public final long offset;
    public final c_2 output;
    public final c_2 input;

    public LargeArrayMulTask(FftPlan plan, long l, long l2, long l3, c_2 output, c_2 input) {
        this.plan = plan;
        start = l;
        end = l2;
        offset = l3;
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run() {
        long l = start;
        while (l < end) {
            long l2 = l * 2L;
            long l3 = l2 + 1L;
            c_2 target = output;
            long l4 = l2;
            long l5 = l;
            c_2 source = input;
            long l6 = l + offset;
            double value = source.e(l6);
            target.f(value * plan.weightsLarge.e(l4), l4);
            target.f(-source.e(l6) * plan.weightsLarge.e(l3), l3);
            // l5 holds the current index, so each pass advances by exactly one.
            l = l5 + 1L;
        }
    }
}
