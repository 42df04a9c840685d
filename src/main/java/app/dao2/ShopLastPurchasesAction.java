package app.dao2;

import ch.mnc.zvv.oneapp.models.ShopLastPurchases;
import app.dao.DelegateTask;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Writes one ShopLastPurchases through one of the owner's adapters: selector 0 uses third, any
 * other value uses second.
 */
public final class ShopLastPurchasesAction implements Function1 {
    public final int selector;
    public final ObjectHolder owner;
    public final ShopLastPurchases purchase;

    public ShopLastPurchasesAction(ObjectHolder owner, ShopLastPurchases purchases, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.purchase = purchases;
    }

    // Selector 0 runs the insert adapter, any other value the delegate task.
    @Override
    public final Object invoke(Object instance) {
        int selType = this.selector;
        SQLiteConnection dbInstance = (SQLiteConnection) instance;
        switch (selType) {
            case 0:
                // Both casts throw ClassCastException if the owner's field holds a different type.
                DelegateTask adapter = (DelegateTask) this.owner.third;
                adapter.insert(dbInstance, this.purchase);
                break;
            default:
                DelegateTask task = (DelegateTask) this.owner.second;
                task.update(dbInstance, this.purchase);
                break;
        }
        // Both branches return the same Unit.INSTANCE, so the result does not show which write ran.
        return Unit.INSTANCE;
    }
}
