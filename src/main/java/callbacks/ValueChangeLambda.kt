package callbacks

import androidx.compose.runtime.MutableState

/**
 * The change handler of a checked text field: hands the new text on, then stores the error that
 * onError finds for it (null when there is none). kind tells the compiled lambdas apart; only 11 is used.
 */
class ValueChangeLambda(
    private val onTextValueChange: (String) -> Unit,
    private val errorState: MutableState<Any?>,
    private val onError: (String?) -> String?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val text = value as String
        onTextValueChange(text)
        errorState.value = onError(text)
    }
}
