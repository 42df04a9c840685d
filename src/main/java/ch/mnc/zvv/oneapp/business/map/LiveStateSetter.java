/*
 * One-argument callback that unboxes its argument to the type its kind expects, writes it into a
 * MutableLiveData and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class LiveStateSetter implements kotlin.jvm.functions.Function1
{
    public final int kind;
    /**
     * LiveData.setValue must be called on the main thread and throws when it is called from any
     * other thread.
     */
    public final androidx.lifecycle.MutableLiveData liveData;

    public LiveStateSetter(final int kind, final androidx.lifecycle.MutableLiveData liveData) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(final Object o) {

        final int kind = this.kind;
        final androidx.lifecycle.MutableLiveData liveData = this.liveData;
        // Kinds 0 to 5 expect a Boolean, and the default, which covers every other kind, expects
        // an Integer. A boxed value of the wrong type throws ClassCastException and a null throws
        // NullPointerException on unboxing; in both cases nothing is written.
        switch (kind) {
            default: {
                final int intValue = (Integer)o;
                // setValue boxes the int again, so observers receive an Integer.
                liveData.setValue(intValue);
                break;
            }
            case 5: {
                final boolean booleanValue6 = (boolean)o;
                liveData.setValue(booleanValue6);
                break;
            }
            case 4: {
                final boolean booleanValue = (boolean)o;
                liveData.setValue(booleanValue);
                break;
            }
            case 3: {
                final boolean booleanValue2 = (boolean)o;
                liveData.setValue(booleanValue2);
                break;
            }
            case 2: {
                final boolean booleanValue3 = (boolean)o;
                liveData.setValue(booleanValue3);
                break;
            }
            case 1: {
                final boolean booleanValue4 = (boolean)o;
                liveData.setValue(booleanValue4);
                break;
            }
            case 0: {
                final boolean booleanValue5 = (boolean)o;
                liveData.setValue(booleanValue5);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
