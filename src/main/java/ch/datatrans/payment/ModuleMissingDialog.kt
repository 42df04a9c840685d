package ch.datatrans.payment

internal class ModuleMissingDialog(
    titleId: Int,
    message: MessageText,
    val dismissAction: () -> Unit
) : DialogMessage(titleId, message)
