// Stand-in for databinding-runtime's ObservableLong (the runtime AAR is not served here): members the app calls.
package androidx.databinding;

public class ObservableLong extends BaseObservableField implements java.io.Serializable {
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
    }

    public ObservableLong(Observable... dependencies) {
        super(dependencies);
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
