// Stand-in for databinding-runtime's ObservableInt (the runtime AAR is not served here): members the app calls.
package androidx.databinding;

public class ObservableInt extends BaseObservableField implements java.io.Serializable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public ObservableInt(Observable... dependencies) {
        super(dependencies);
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
