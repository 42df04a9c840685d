/*
 * Multiplies each interleaved complex value of data, for indices start to end-1, by the matching
 * complex value in the plan's kernel, storing the product in place. Element n uses data[2n] and
 * data[2n+1] with kernel[2n] and kernel[2n+1]. Both parts are read before either is written, so
 * the imaginary result still uses the original real part.
 */
package app.fft;

/* A task that multiplies interleaved complex values by the plan's kernel in place */
public final class ComplexScaleTask implements Runnable {
    public final FftPlan plan;
    public final int start;
    public final int end;
    public final double[] data;

    public ComplexScaleTask(FftPlan plan, int n, int n2, double[] dArray) {
        this.plan = plan;
        start = n;
        end = n2;
        data = dArray;
    }

    @Override
    public final void run() {
        int n = start;
        while (n < end) {
            int n2 = 2 * n;
            int n3 = n2 + 1;
            double[] values = data;
            double re = values[n2];
            double[] kernel = plan.kernel;
            double kernelIm = kernel[n3];
            double im = values[n3];
            double kernelRe = kernel[n2];
            data[n2] = re * kernelRe - im * kernelIm;
            data[n3] = im * kernelRe + re * kernelIm;
            ++n;
        }
    }
}
