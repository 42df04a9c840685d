// Stand-in for databinding-runtime's ObservableFloat (the runtime AAR is not served here): members the app calls.
package androidx.databinding;

public class ObservableFloat extends BaseObservableField implements java.io.Serializable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public ObservableFloat(Observable... dependencies) {
        super(dependencies);
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
