package ch.datatrans.payment.api

import android.app.Activity
import android.content.Intent
import ch.datatrans.payment.AppDispatchers
import ch.datatrans.payment.TransactionModel
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity

/**
 * Holds the running transaction and opens the payment sheet for it.
 */
object TransactionRegistry {
    lateinit var transactionModel: TransactionModel

    @JvmStatic
    fun startTransaction(activity: Activity, transaction: Transaction) {
        AppDispatchers.init(activity.applicationContext)
        transactionModel = TransactionModel(transaction)
        activity.startActivity(Intent(activity, TransactionSheetActivity::class.java))
    }
}
