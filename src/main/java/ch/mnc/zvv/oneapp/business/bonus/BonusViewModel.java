package ch.mnc.zvv.oneapp.business.bonus;

import androidx.lifecycle.u1;

import kotlinx.coroutines.flow.z1_2;

public final class BonusViewModel extends u1 {
    /**
     * The repository is resolved through lazyInject when the view model is built.
     */
    public final Object controller = composables.AppComposables.lazyInject(KickbackRepository.class);
    public final z1_2 events = kotlinx.coroutines.flow.q_2.b(1, 0, null, 6);

    /**
     * Delegates to the int constructor, which ignores its argument.
     */
    public BonusViewModel() {
        this(0);
    }

    public BonusViewModel(int i) {}
}
