package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue as n8
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import java.util.Calendar

// Shared semantics and predicate lambdas; kind selects which body runs.
@OptIn(ExperimentalMaterial3Api::class)
class SemanticsBlock(@JvmField val kind: Int) : (Any?) -> Any {
    /**
     * Every kind except 18 and 26 returns Unit, and a value of the wrong type throws
     * ClassCastException. Kinds not listed run the same body as kind 0.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0, 5, 16, 17, 19, 20, 21, 22, 27 -> v_2.d(value as x_2)
            1, 2, 3, 8, 9, 10, 12, 28 -> v_2.e(value as x_2)
            4, 6, 11, 13, 14, 15, 23, 24, 25 -> value as x_2
            7 -> value as Calendar
            // True for null and for every mode other than WITH_SWISSPASS_AND_SPM.
            18 -> return (value as SwissPassMode?) != SwissPassMode.WITH_SWISSPASS_AND_SPM
            26 -> {
                value as n8
                return true
            }
            else -> v_2.d(value as x_2)
        }
        return Unit
    }
}

/** The two semantics that the kinds set: d marks a heading, e hides the node from accessibility. */
@OptIn(ExperimentalComposeUiApi::class)
private object v_2 {
    fun d(receiver: x_2) = receiver.heading()
    fun e(receiver: x_2) = receiver.invisibleToUser()
}
