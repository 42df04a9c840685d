/*
 * Fills interleaved complex pairs of output for indices from start up to but not including end.
 * Each pair multiplies one real input value by the plan's weights and negates the imaginary part.
 * For n=3 and offset=4, input[7] times weights[6] goes to output[6], and its negated product with
 * weights[7] goes to output[7].
 */
package app.fft;

/* A task that computes complex multiplication */
public final class ComplexMulTask implements Runnable {
    public final FftPlan plan;
    public final int start;
    public final int end;
    public final int offset;
    public final double[] output;
    public final double[] input;

    public ComplexMulTask(FftPlan plan, int n, int n2, int n3, double[] output, double[] input) {
        this.plan = plan;
        start = n;
        end = n2;
        offset = n3;
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run() {
        int n = start;
        while (n < end) {
            int n2 = 2 * n;
            int n3 = n2 + 1;
            output[n2] = input[n + offset] * plan.weights[n2];
            output[n3] = -input[n + offset] * plan.weights[n3];
            ++n;
        }
    }
}
