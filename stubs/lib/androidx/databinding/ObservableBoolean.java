// Stand-in for databinding-runtime's ObservableBoolean (the runtime AAR is not served here): members the app calls.
package androidx.databinding;

public class ObservableBoolean extends BaseObservableField implements java.io.Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public ObservableBoolean(Observable... dependencies) {
        super(dependencies);
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
