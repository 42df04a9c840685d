package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The invoice field's modifier on the settings screen: 10 dp at its start and end. */
val invoiceFieldModifier: Modifier get() = Modifier.padding(horizontal = 10.dp)
