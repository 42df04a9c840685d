/*
 * Zero-argument supplier that returns the LineDetailsFragment it was given at construction.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapValueSupplier implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final LineDetailsFragment fragment;

    public MapValueSupplier(final LineDetailsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {

        final int kind = this.kind;
        final LineDetailsFragment fragment = this.fragment;
        // Kind 0, kind 1 and every other kind all return the same fragment, so kind has no effect
        // on the result.
        switch (kind) {
            default: {
                return fragment;
            }
            case 1: {
                return fragment;
            }
            case 0: {
                return fragment;
            }
        }
    }
}
