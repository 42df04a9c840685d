/*
 * Holds a KickbackRepository obtained lazily through Koin and a shared flow of events. The flow
 * replays the latest value to new collectors, and an emitter suspends when the buffer is full.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class BonusViewModel extends ViewModel {
    public final kotlin.Lazy<KickbackRepository> controller = org.koin.java.KoinJavaComponent.inject(KickbackRepository.class);
    public final MutableSharedFlow events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public BonusViewModel() {
        this(0);
    }

    /**
     * The int is ignored; the no-argument constructor forwards 0, and both fields are set by their
     * initializers either way.
     */
    public BonusViewModel(int i) {}
}
