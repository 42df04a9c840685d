package app.serialization;

/* Base class for a counter that can be incremented. */
public abstract class Counter {
    public abstract int getCount();

    public abstract void setCount(int i);

    public abstract Object getTag();

    /**
     * Adds one through the abstract accessors, so a count of 4 becomes 5.
     */
    public static void increment(final Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }
}
