/*
 * Wraps a SemanticsConfiguration as an element that can be placed in a GlanceModifier chain.
 */
package app.semantics

import androidx.glance.GlanceModifier
import androidx.glance.semantics.SemanticsConfiguration

data class SemanticsModifier(val configuration: SemanticsConfiguration) : GlanceModifier.Element
