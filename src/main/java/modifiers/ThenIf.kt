package modifiers

import androidx.compose.ui.Modifier

/**
 * Chains the modifiers that [modifier] builds only when [condition] holds.
 */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this
