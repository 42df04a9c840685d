/*
 * Runs one database step on an androidx.sqlite connection, chosen by an integer code. Some codes
 * hand an entity or a list to an insertion delegate reached through the owner. Two codes run a
 * fixed SELECT and map the first row to an entity. The rest run SQL text supplied as the owner,
 * binding the list elements as positional arguments. The owner and argument are cast to whatever
 * the chosen branch expects, so a mismatched pair fails with ClassCastException when invoked. The
 * two query branches return the mapped object or null, every other branch ends with Unit, and each
 * prepared statement is closed in a finally block even when stepping throws.
 */
package app.dao2

import app.dao.DelegateTask
import androidx.sqlite.SQLiteConnection as SqlDatabase
import app.converters.TypeConvertersKt
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Ticket
import dao.PaymentMethodDao

// Runs one of several database operations, selected by taskId, on the given connection.
class RoomTransactionTask(val taskId: Int, val owner: Any?, val argument: Any?) : Function1<SqlDatabase, Any?> {
    /**
     * The value of the when expression is discarded, so only the explicit returns in branches 1
     * and 3 give the caller anything other than Unit.
     */
    override fun invoke(it: SqlDatabase): Any? {
        when (taskId) {

            // Inserts a Multicard through the DelegateTask kept in the holder field of the
            // StateHolder passed as owner.
            0 -> {
                ((this.owner as StateHolder).holder as DelegateTask).insert(it, this.argument as Multicard)
            }

            // Looks up one Multicard by its transactionAccessToken, where the argument is the
            // token string or null.
            1 -> {
                val argumentTransactionTask = owner as StateHolder
                val argument = this.argument as String?
                val owner = argumentTransactionTask.payload
                // Placeholder positions are 1-based, so the single "?" is bound at index 1 below.
                val statement = it.prepare("SELECT * FROM multicard WHERE transactionAccessToken = ?")
                try {
                    // Under SQL rules a NULL bound to "= ?" compares as unknown, so a null token
                    // matches no row and the branch returns null.
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    // Every column index is resolved by name once, before stepping.
                    // getColumnIndexOrThrow throws if the result has no column of that name, so a
                    // table missing any of these columns fails before any row is read.
                    val transactionAccessTokenIndex = androidx.room.util.getColumnIndexOrThrow(statement, "transactionAccessToken")
                    val secretIndex = androidx.room.util.getColumnIndexOrThrow(statement, "secret")
                    val kurzstreckeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "kurzstrecke")
                    val lokalnetzIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lokalnetz")
                    val expirationDayIndex = androidx.room.util.getColumnIndexOrThrow(statement, "expirationDay")
                    val isCanceledIndex = androidx.room.util.getColumnIndexOrThrow(statement, "isCanceled")
                    val isHiddenIndex = androidx.room.util.getColumnIndexOrThrow(statement, "isHidden")
                    val needDepartureStopIndex = androidx.room.util.getColumnIndexOrThrow(statement, "needDepartureStop")
                    val failedRefundAmountIndex = androidx.room.util.getColumnIndexOrThrow(statement, "failedRefundAmount")
                    val manualRefundDateIndex = androidx.room.util.getColumnIndexOrThrow(statement, "manualRefundDate")
                    val leistungIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "leistungId")
                    val purchaseTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "purchaseTime")
                    val classAndPriceCategoryIndex = androidx.room.util.getColumnIndexOrThrow(statement, "classAndPriceCategory")
                    val leistungReferenceIndex = androidx.room.util.getColumnIndexOrThrow(statement, "leistungReference")
                    val priceIndex = androidx.room.util.getColumnIndexOrThrow(statement, "price")
                    val fqCodeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "fqCode")
                    val klassIndex = androidx.room.util.getColumnIndexOrThrow(statement, "klass")
                    val halfFareIndex = androidx.room.util.getColumnIndexOrThrow(statement, "halfFare")
                    val descriptionLinesIndex = androidx.room.util.getColumnIndexOrThrow(statement, "descriptionLines")
                    val additionalInfoIndex = androidx.room.util.getColumnIndexOrThrow(statement, "additionalInfo")
                    val productNumberIndex = androidx.room.util.getColumnIndexOrThrow(statement, "productNumber")
                    val productTypeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "productType")
                    val durationValueIndex = androidx.room.util.getColumnIndexOrThrow(statement, "durationValue")
                    val durationUnitIndex = androidx.room.util.getColumnIndexOrThrow(statement, "durationUnit")
                    val zonesIndex = androidx.room.util.getColumnIndexOrThrow(statement, "zones")
                    val didokFromIndex = androidx.room.util.getColumnIndexOrThrow(statement, "didokFrom")
                    val didokToIndex = androidx.room.util.getColumnIndexOrThrow(statement, "didokTo")
                    val viaListIndex = androidx.room.util.getColumnIndexOrThrow(statement, "viaList")
                    val priceLevelIndex = androidx.room.util.getColumnIndexOrThrow(statement, "priceLevel")
                    val savLeistungReferenceIndex = androidx.room.util.getColumnIndexOrThrow(statement, "savLeistungReference")
                    val savDateIndex = androidx.room.util.getColumnIndexOrThrow(statement, "savDate")
                    val typeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val carrierMediumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "carrierMedium")
                    val isThirdPartyIndex = androidx.room.util.getColumnIndexOrThrow(statement, "isThirdParty")
                    // step() is called once, so only the first matching row is mapped and any
                    // further rows are ignored.
                    val result = if (statement.step()) {
                        // The first ten columns feed the constructor. Booleans are stored as
                        // integers and any nonzero value means true, so kurzstrecke 1 gives true
                        // and 0 gives false. Nullable columns are checked with isNull first, so
                        // SQL NULL becomes Kotlin null rather than 0 or empty text.
                        Multicard(
                            statement.getText(
                                transactionAccessTokenIndex
                            ),
                            statement.getText(secretIndex),
                            statement.getLong(kurzstreckeIndex).toInt() != 0,
                            if (statement.isNull(lokalnetzIndex)) null else statement.getText(lokalnetzIndex),
                            if (statement.isNull(expirationDayIndex)) null else statement.getText(
                                expirationDayIndex
                            ),
                            statement.getLong(isCanceledIndex).toInt() != 0,
                            statement.getLong(isHiddenIndex).toInt() != 0,
                            statement.getLong(needDepartureStopIndex).toInt() != 0,
                            if (statement.isNull(failedRefundAmountIndex)) null else statement.getLong(
                                failedRefundAmountIndex
                            )
                                .toInt(),
                            if (statement.isNull(manualRefundDateIndex)) null else statement.getText(
                                manualRefundDateIndex
                            )
                        ).apply {
                            // The remaining columns are set as properties inside apply, after
                            // construction, using the same isNull-then-read pattern.
                            leistungId = if (statement.isNull(leistungIdIndex))
                                null
                            else
                                statement.getText(leistungIdIndex)
                            purchaseTime = if (statement.isNull(purchaseTimeIndex))
                                null
                            else
                                statement.getLong(purchaseTimeIndex)
                            classAndPriceCategory = if (statement.isNull(
                                    classAndPriceCategoryIndex
                                )
                            )
                                null
                            else
                                statement.getText(classAndPriceCategoryIndex)
                            leistungReference = if (statement.isNull(leistungReferenceIndex))
                                null
                            else
                                statement.getText(leistungReferenceIndex)
                            price =
                                if (statement.isNull(priceIndex)) null else statement.getText(priceIndex)
                            fqCode =
                                if (statement.isNull(fqCodeIndex)) null else statement.getText(fqCodeIndex)
                            // The klass text, or null, goes through TypeConvertersKt.toKlass, and
                            // that converter decides what a NULL column turns into.
                            klass = TypeConvertersKt.toKlass(
                                if (statement.isNull(klassIndex)) null else statement.getText(klassIndex)
                            )
                            // A NULL column gives null, 0 gives false and any other integer gives
                            // true.
                            halfFare = if (statement.isNull(halfFareIndex)) {
                                null
                            } else {
                                statement.getLong(halfFareIndex).toInt() != 0
                            }
                            // descriptionLines is stored as a single text column and rebuilt by
                            // TypeConvertersKt.toDescriptionLines, which also receives null when
                            // the column is NULL.
                            descriptionLines = TypeConvertersKt.toDescriptionLines(
                                if (statement.isNull(descriptionLinesIndex)) null else statement.getText(
                                    descriptionLinesIndex
                                )
                            )
                            additionalInfo = if (statement.isNull(additionalInfoIndex))
                                null
                            else
                                statement.getText(additionalInfoIndex)
                            // Integer columns are read as Long and narrowed with toInt(), which
                            // keeps only the low 32 bits. For example, 4294967297 becomes 1.
                            productNumber = if (statement.isNull(productNumberIndex)) {
                                null
                            } else {
                                statement.getLong(productNumberIndex).toInt()
                            }
                            productType = if (statement.isNull(productTypeIndex)) null else statement.getText(
                                productTypeIndex
                            )
                            durationValue = if (statement.isNull(durationValueIndex)) {
                                null
                            } else {
                                statement.getLong(durationValueIndex).toInt()
                            }
                            durationUnit = if (statement.isNull(durationUnitIndex)) {
                                null
                            } else {
                                statement.getText(durationUnitIndex)
                            }
                            this.zones =
                                if (statement.isNull(zonesIndex)) null else statement.getText(zonesIndex)
                            this.didokFrom = if (statement.isNull(didokFromIndex)) {
                                null
                            } else {
                                statement.getLong(didokFromIndex).toInt()
                            }
                            this.didokTo = if (statement.isNull(didokToIndex)) {
                                null
                            } else {
                                statement.getLong(didokToIndex).toInt()
                            }

                            viaList =
                                if (statement.isNull(viaListIndex)) null else statement.getText(
                                    viaListIndex
                                )
                            priceLevel = if (statement.isNull(priceLevelIndex)) {
                                null
                            } else {
                                statement.getLong(priceLevelIndex).toInt()
                            }
                            savLeistungReference = if (statement.isNull(savLeistungReferenceIndex))
                                null
                            else
                                statement.getText(savLeistungReferenceIndex)
                            savDate = if (statement.isNull(savDateIndex))
                                null
                            else
                                statement.getLong(savDateIndex)
                            // parseServiceType throws IllegalArgumentException for any stored text
                            // other than TICKET, ABO or MULTICARD, and that aborts the whole
                            // lookup instead of leaving type null.
                            type = if (statement.isNull(typeIndex)) {
                                null
                            } else {
                                StateHolder.parseServiceType(statement.getText(typeIndex))
                            }
                            carrierMedium = if (statement.isNull(carrierMediumIndex)) {
                                null
                            } else {
                                // A non-null carrierMedium must be SWISSPASS, SICHERHEITSPAPIER or
                                // E_TICKET, or parseMedium throws.
                                StateHolder.parseMedium(statement.getText(carrierMediumIndex))
                            }
                            isThirdParty = if (statement.isNull(isThirdPartyIndex)) {
                                null
                            } else {
                                statement.getLong(isThirdPartyIndex).toInt() != 0
                            }
                        }
                    } else {
                        // When no row matches, the lookup returns null.
                        null
                    }
                    // Returning from inside the try still runs the finally block, so the statement
                    // is closed before the caller gets the result.
                    return result
                } finally {
                    statement.close()
                }
            }

            // Inserts a PaymentMethod through the insertionAdapter of the PaymentMethodDao owner.
            2 -> {
                val argumentTransactionTask = owner as PaymentMethodDao
                val argument = this.argument as PaymentMethod
                (argumentTransactionTask.insertionAdapter as DelegateTask).insert(it, argument)
            }

            // Finds the PaymentMethod whose aliasPaymentMethod column equals the text form of the
            // given SavedPaymentMethod.
            3 -> {
                val argumentTransactionTask = owner as PaymentMethodDao
                val argument = this.argument as SavedPaymentMethod

                val statement = it.prepare("SELECT * from PaymentMethod WHERE aliasPaymentMethod = ?")
                try {
                    // TypeConvertersKt.fromSavedPaymentMethod turns the argument into the string
                    // that is bound, and a null result binds NULL, which matches no row.
                    val alias = TypeConvertersKt.fromSavedPaymentMethod(argument)
                    if (alias == null) statement.bindNull(1) else statement.bindText(1, alias)
                    val aliasPaymentMethodIndex = androidx.room.util.getColumnIndexOrThrow(statement, "aliasPaymentMethod")
                    val uuidIndex = androidx.room.util.getColumnIndexOrThrow(statement, "uuid")
                    val result = if (statement.step()) {
                        // The alias column is read as text and rebuilt with
                        // SavedPaymentMethod.create. Both the NULL check and create's result are
                        // forced with !!, so a NULL column or a null from create throws
                        // NullPointerException instead of returning null.
                        PaymentMethod(
                            SavedPaymentMethod.create((if(statement.isNull(aliasPaymentMethodIndex)) null else statement.getText(aliasPaymentMethodIndex))!!)!!,
                            statement.getText(uuidIndex)
                        )
                    } else {
                        null
                    }
                    return result
                } finally {
                    statement.close()
                }
            }

            // Inserts Settings through the helperAdapter of the RoomDaoSupport owner, called
            // directly without a cast to DelegateTask.
            4 -> {
                val argumentTransactionTask = owner as RoomDaoSupport
                val argument = this.argument as Settings
                argumentTransactionTask.helperAdapter.insert(it, argument)
            }

            // Inserts every element of the ArrayList in one call, through the DelegateTask held in
            // the third field of the ObjectHolder.
            5 -> {
                val argumentTransactionTask = owner as ObjectHolder
                val argument = this.argument as ArrayList<*>
                (argumentTransactionTask.third as DelegateTask).insertAll(it, argument)
            }

            // The owner is the SQL text itself, and each list element is bound in order, starting
            // at index 1. For example, [3, null, 7] binds ?1 = 3, ?2 = NULL and ?3 = 7. Any
            // element that is not an Int throws ClassCastException.
            6 -> {
                val argumentPreparedTransactionTask = owner as String
                val argument = this.argument as ArrayList<*>
                val statement = it.prepare(argumentPreparedTransactionTask)
                try {
                    var _argIndex = 1
                    argument.forEach {
                        value ->
                        if (value == null) {
                            statement.bindNull(_argIndex)

                        } else {
                            statement.bindInt(_argIndex, value as Int)
                        }
                        _argIndex++
                    }
                    // A single step() executes the statement; its boolean result and any rows it
                    // would produce are ignored.
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            // Inserts the whole list through the DelegateTask held in the second field of the
            // DragHandler owner.
            7 -> {
                val argumentTransactionTask = owner as DragHandler
                val argument = this.argument as List<*>
                (argumentTransactionTask.second as DelegateTask).insertAll(it, argument)
            }

            // Task 8 is the list form of task 9: both go through the same callback field of
            // EnumConverters.
            8 -> {
                val argumentPreparedTransactionTask = owner as EnumConverters
                val argument = this.argument as List<*>
                argumentPreparedTransactionTask.callback.insertAll(it, argument)
            }

            9 -> {
                val argumentPreparedTransactionTask = owner as EnumConverters
                val argument = this.argument as Ticket
                argumentPreparedTransactionTask.callback.insert(it, argument)
            }

            else -> {
                // Every other taskId, including negative values and values above 9, runs the owner
                // string as SQL. Arguments are bound the same way as in task 6, except that each
                // non-null element must be a String and is bound as text.
                val argumentPreparedTransactionTask = owner as String
                val argument = this.argument as List<*>
                val statement = it.prepare(argumentPreparedTransactionTask)
                try {
                    var _argIndex = 1
                    argument.forEach {
                            value ->
                        if (value == null) {
                            statement.bindNull(_argIndex)

                        } else {
                            statement.bindText(_argIndex, value as String)
                        }
                        _argIndex++
                    }
                    // As in task 6, the statement is stepped once and its outcome is discarded.
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        // Reached by every branch except 1 and 3, which return from inside their own try blocks.
        return Unit
    }
}
