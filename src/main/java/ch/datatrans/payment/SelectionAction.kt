/*
 * Binds a no-argument selection callback to SelectionBase without adding behavior.
 */
package ch.datatrans.payment

internal class SelectionAction constructor(selectionAction: () -> Unit) :
    SelectionBase(selectionAction)
