package ch.datatrans.payment

/**
 * A list item that runs selectionAction when the user picks it.
 */
internal open class SelectionBase(val selectionAction: () -> Unit)
