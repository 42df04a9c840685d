/*
 * Lays out a drawer product's details in a scrollable, padded column and adds two buttons whose
 * actions belong to the caller through callbacks. renderSubmenu takes a Composer explicitly and
 * draws the private Submenu inside it. Optional fields are drawn only when present, and the
 * buttons sit below all details.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller

/** The details of a ticket or travelcard from the drawer, with its options and its refund. */
object AboSubmenuComposables {

    /**
     * [onOptions] opens the travelcard's options sheet and [onRefund] starts its refund; both need a
     * traveller, and the refund is offered only for a refundable travelcard.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun renderSubmenu(traveller: Traveller?, product: DrawerProduct, onOptions: () -> Unit, onRefund: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Submenu(traveller, product, onOptions, onRefund) }
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /**
     * The validity line is the only row drawn unconditionally; both buttons require a non-null
     * traveller.
     */
    @Composable
    private fun Submenu(traveller: Traveller?, product: DrawerProduct, onOptions: () -> Unit, onRefund: () -> Unit) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null name leaves out the title row.
            product.name?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            // The traveller row reads first name, a space, then last name.
            traveller?.let { Text("${it.firstname} ${it.lastname}", style = MaterialTheme.typography.bodyMedium) }
            Text(
                stringResource(R.string.abo_validity_label, product.validFromFormatted, product.validUntilFormatted),
                style = MaterialTheme.typography.bodyMedium
            )
            // An empty zones string hides the row; otherwise the label, a colon and the zones are
            // joined into one text.
            if (product.displayableZones.isNotEmpty()) {
                Text(stringResource(R.string.travelcard_zone_label) + ": " + product.displayableZones, style = MaterialTheme.typography.bodyMedium)
            }
            // A null list draws nothing; each entry becomes its own small text row.
            product.savDescriptionLines?.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
            if (traveller != null) {
                Button(onClick = onOptions, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.abo_submenu_icon_accessibility))
                }
                // The refund button needs both an unrefunded product and a ProductRefund.Abo, so a
                // refunded Abo or any other refund type hides it.
                if (!product.refunded && product.productRefund is ProductRefund.Abo) {
                    OutlinedButton(onClick = onRefund, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.abos_screen_renew))
                    }
                }
            }
        }
    }
}
