package app.indicator;

/**
 * The state of the floating conversation indicator, as the page's configuration set it last.
 */
public final class FloatingIndicatorState {

    public static Object value;

    private FloatingIndicatorState() {
    }
}
