package ch.mnc.zvv.oneapp.business.profile

import android.text.Editable

// Publishes whether the edited text is non-empty; kind selects the target flag.
class TextNonEmptyListener(
    val owner: TravellerViewModel,

    val kind: Int
) : (Editable) -> Unit {
    override fun invoke(input: Editable) {
        // Kind 0 drives firstnameValid, and every other kind drives lastnameValid. Zero
        // length gives false.
        if (kind != 0) {
            owner.lastnameValid.value = input.length > 0
        } else {
            owner.firstnameValid.value = input.length > 0
        }
    }
}
