package app.dao2;

import ch.mnc.zvv.oneapp.models.UsedPlace;
import app.dao.DelegateTask;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Holds one UsedPlace and the registry whose adapters write it. The selector is fixed when the
 * object is built.
 */
public final class UsedPlaceAction implements Function1 {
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
        SQLiteConnection dbInstance = (SQLiteConnection) instance;
        switch (selType) {
            case 0:
                // Both casts throw ClassCastException if the owner's field holds a different type.
                DelegateTask task = (DelegateTask) this.owner.registry;
                task.update(dbInstance, this.place);
                break;
            default:
                EntityInsertAdapter adapter = (EntityInsertAdapter) this.owner.defaults;
                adapter.insert(dbInstance, this.place);
                break;
        }
        // Both branches return the same Unit.INSTANCE, so the result does not show which write ran.
        return Unit.INSTANCE;
    }
}
