/*
 * Supplies the TripFragment to whoever asks for a parent; every caseIndex returns that same
 * fragment.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class ParentViewModelProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Does not change the result, because all six branches return parent.
     */
    public final int caseIndex;
    public final TripFragment parent;

    public ParentViewModelProvider( TripFragment tripFragment,int i10) {
        this.caseIndex = i10;
        this.parent = tripFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return this.parent;
            case 1:
                return this.parent;
            case 2:
                return this.parent;
            case 3:
                return this.parent;
            case 4:
                return this.parent;
            default:
                return this.parent;
        }
    }
}
