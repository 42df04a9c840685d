package app.dao2;

import ch.mnc.zvv.oneapp.models.UsedPlace;
import app.dao.DelegateTask;
import adapters.InsertAdapter;
import k3.a_2;
import ib.k_2;
import va.b0_2;

/**
 * Holds one UsedPlace and the registry whose adapters write it. The selector is fixed when the
 * object is built.
 */
public final class UsedPlaceAction implements k_2 {
    public final int selector;
    public final SubtypeRegistry owner;
    public final UsedPlace place;

    public UsedPlaceAction(SubtypeRegistry owner, UsedPlace place, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.place = place;
    }

    // Selector 0 runs the registry adapter, any other value the defaults adapter.
    @Override
    public final Object invoke(Object instance) {
        int selType = this.selector;
        a_2 dbInstance = (a_2) instance;
        switch (selType) {
            case 0:
                // Both casts throw ClassCastException if the owner's field holds a different type.
                DelegateTask task = (DelegateTask) this.owner.registry;
                task.update(dbInstance, this.place);
                break;
            default:
                InsertAdapter adapter = (InsertAdapter) this.owner.defaults;
                adapter.insert(dbInstance, this.place);
                break;
        }
        // Both branches return the same b0_2.a, so the result does not show which write ran.
        return b0_2.a;
    }
}
