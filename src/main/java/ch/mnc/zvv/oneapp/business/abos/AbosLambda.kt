package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Bodies of cards and expandable items, picked by [kind]; invoked as a composable lambda with a
 * receiver scope (scope, composer, changed). Kind 0 lists a traveller's entries, kind 1 shows a
 * text, kind 14 a traffic message in its line colour, and kind 17 the expanded body of [second]
 * drawn by the content in [first].
 */
class AbosLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { Body() }
        (content as Function2<Composer, Int, Unit>)(composer as Composer, 0)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Body() {
        val padding = Modifier.fillMaxWidth().padding(16.dp)
        when (kind) {
            0 -> {
                val traveller = first as Traveller
                Column(padding) {
                    Text("${traveller.firstname} ${traveller.lastname}", style = MaterialTheme.typography.labelMedium)
                    (second as List<*>).forEach { Text(it.toString(), style = MaterialTheme.typography.bodyMedium) }
                }
            }
            1 -> Text(first as String, padding, style = MaterialTheme.typography.bodyMedium)
            14 -> {
                val message = first as TrafficMessage
                Column(padding) {
                    message.head?.let { Text(it, color = second as Color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium) }
                    message.text?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                }
            }
            else -> (first as Function3<Any?, Composer, Int, Any?>).invoke(second, androidx.compose.runtime.currentComposer, 0)
        }
    }
}
