/*
 * A no-argument action that writes a Boolean into a Compose MutableState, with kind choosing the
 * value. Kinds 0, 5, 8 and 10 set true, kind 9 flips the current value, and every other kind,
 * including negatives and values above 13, sets false. Each call returns Unit, and the write lets
 * Compose readers of the state recompose.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ToggleStateAction
implements Function0 {

    public final int kind;
    /**
     * For kind 9 this must hold a non-null Boolean, because that branch casts and unboxes the
     * current value.
     */
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 13: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 12: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 11: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 10: {
                MutableState mutableState = this.state;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            }
            case 9: {
                MutableState mutableState = this.state;
                // The flip turns true into false and false into true; a null value throws on
                // unboxing.
                mutableState.setValue((Boolean)mutableState.getValue() == false);
                return Unit.INSTANCE;
            }
            case 8: {
                MutableState mutableState = this.state;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            }
            case 7: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 6: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 5: {
                MutableState mutableState = this.state;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            }
            case 4: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 2: {
                MutableState mutableState = this.state;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState mutableState = this.state;
                // Boolean.FALSE is the same value that boxing false produces, so kind 1 matches
                // the other kinds that set false.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Kind 0 lands here after its empty case.
        MutableState mutableState = this.state;
        mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
