/*
 * Dispatches on a fixed integer id, so one Function1 type can serve as several distinct callbacks.
 * Ids 22 and 23 take a Koin module and add view-model factory definitions to it. Id 24 reads every
 * AboPushNotification row from a SQLite connection into a list, and the remaining ids each empty
 * one table on that connection. The id is fixed at construction, so every invoke on an instance
 * runs the same branch. Database branches prepare, step and close their own statement, and none
 * opens a transaction itself.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database.query

import ch.mnc.zvv.oneapp.business.abos.AboOfferViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel
import ch.mnc.zvv.oneapp.business.abos.AboViewModel
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlexViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusContractViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.SignViewModel
import ch.mnc.zvv.oneapp.models.AboPushNotification
import androidx.sqlite.SQLiteConnection as DbConnection
import org.koin.core.definition.Kind as BeanKind
import org.koin.core.definition.BeanDefinition as ComponentDefinition
import factories.ViewModelDefinition
import org.koin.core.instance.FactoryInstanceFactory as FactoryProvider
import org.koin.core.module.Module as ConfigTable
import org.koin.core.registry.ScopeRegistry as Scopes
import java.util.ArrayList

/** Runs the function body selected by [taskId] on the given argument. */
class TaskDispatcher(val taskId: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts param to the type its call expects, so a mismatched argument throws
     * ClassCastException. Any taskId outside 22 to 28, negative ones included, falls through to
     * else and clears the Settings table. Ids 0 to 21, the check-in SDK's lambdas that R8 merged
     * here, stand in TaskDispatcherLibraryRepeats.
     */
    override fun invoke(param: Any?): Any? = when(taskId) {
        // All five are root-qualified Factory definitions. The last one goes through
        // ResultFactory.register, with the table passed as the second argument, rather than
        // through register.
        22 -> (param as ConfigTable).run {
            // Task 22 registers five view models under ViewModelDefinition ids 12 to 16, and task
            // 23 registers seven under 17 to 23, so the ids run on without gaps across both tasks.
            // The qualifier argument is null, so each type is resolved by class alone.
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, HalftaxPlusShopViewModel::class, null, ViewModelDefinition(12), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, HalftaxPlusActivationViewModel::class, null, ViewModelDefinition(13), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, SignViewModel::class, null, ViewModelDefinition(14), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, HalftaxPlusContractViewModel::class, null, ViewModelDefinition(15), BeanKind.Factory)))
            ResultFactory.register(ComponentDefinition(Scopes.rootScopeQualifier, HalftaxPlusPurchaseViewModel::class, null, ViewModelDefinition(16), BeanKind.Factory), this)
            // run returns this Unit, so invoke yields Unit for both registration tasks while the
            // module is changed in place.
            Unit
        }
        23 -> (param as ConfigTable).run {
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, AboPurchaseOverviewViewModel::class, null, ViewModelDefinition(17), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, AboOverviewViewModel::class, null, ViewModelDefinition(18), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, AboPurchaseViewModel::class, null, ViewModelDefinition(19), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, AboRefundViewModel::class, null, ViewModelDefinition(20), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, AboOfferViewModel::class, null, ViewModelDefinition(21), BeanKind.Factory)))
            indexPrimaryType(FactoryProvider(ComponentDefinition(Scopes.rootScopeQualifier, BonusPassFlexViewModel::class, null, ViewModelDefinition(22), BeanKind.Factory)))
            // AboViewModel, last of task 23, takes the same ResultFactory.register path as
            // HalftaxPlusPurchaseViewModel does in task 22.
            ResultFactory.register(ComponentDefinition(Scopes.rootScopeQualifier, AboViewModel::class, null, ViewModelDefinition(23), BeanKind.Factory), this)
            Unit
        }
        24 -> {
            // Columns are looked up by name, so their order in the table does not matter.
            // getColumnIndexOrThrow fails if any of the five names is missing.
            val statement = (param as DbConnection).prepare("SELECT * FROM AboPushNotification")
            try {
                val nameIndex = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                val leistungsIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "leistungsId")
                val firstPushTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "firstPushTime")
                val secondPushTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "secondPushTime")
                val uuidIndex = androidx.room.util.getColumnIndexOrThrow(statement, "uuid")
                val list = ArrayList<AboPushNotification>()
                // step returns true while another row is available. An empty table leaves the loop
                // at once and returns an empty list.
                while (statement.step()) {
                    // The null checks on the text columns only defer the failure. A null name,
                    // leistungsId or uuid reaches a !! below and throws NullPointerException, and
                    // the rows already read are discarded.
                    val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                    val leistungsId = if (statement.isNull(leistungsIdIndex)) null else statement.getText(leistungsIdIndex)
                    // The two push times are read with no null check, unlike the text columns.
                    val firstPushTime = statement.getLong(firstPushTimeIndex)
                    val secondPushTime = statement.getLong(secondPushTimeIndex)
                    val uuid = if (statement.isNull(uuidIndex)) null else statement.getText(uuidIndex)
                    list.add(AboPushNotification(name!!, leistungsId!!, firstPushTime, secondPushTime, uuid!!))
                }
                list
            } finally {
                // Closing in finally releases the statement whether the loop ends normally or a
                // lookup or !! throws.
                statement.close()
            }
        }
        25 -> {
            // A DELETE with no WHERE clause removes every row, and one step runs it to completion.
            // Tasks 25 to 28 and else differ only in the table named.
            val statement = (param as DbConnection).prepare("DELETE FROM Kurzstrecke")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            // Unit is returned instead of a row count, so callers learn nothing about how many
            // rows were removed.
            Unit
        }
        26 -> {
            val statement = (param as DbConnection).prepare("DELETE FROM Lokalnetz")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        27 -> {
            val statement = (param as DbConnection).prepare("DELETE FROM Multicard")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        28 -> {
            val statement = (param as DbConnection).prepare("DELETE FROM PaymentMethod")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        else -> {
            // For example, taskId 29 or 5 lands here and empties Settings rather than any table of
            // its own.
            val statement = (param as DbConnection).prepare("DELETE FROM Settings")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
    }
}
