/*
 * Draws the detail card for one travel product inside a caller's Column. Callers pass the product,
 * traveller and two click actions as untyped values; invoke casts its arguments and runs the
 * composable body, which draws only for kind 0. ProductDetails casts the fields back to their real
 * types and lays out, top to bottom: the header, optional zones, status, optional SAV lines,
 * validity dates, the SwissPass row and an optional renew card. LabelledRow builds each label and
 * value row.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ui.helpers2.UiHelpers
import app.util2.AppHelpers
import app.util3.AppUtils
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ErrorState
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import separators.Separators
import theme.LayoutArrangements
import theme.LayoutDimens


class AboCardContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects what body draws; any value other than 0 draws nothing.
     */
    @JvmField val kind: Int
    /**
     * Must be a DrawerProduct, or the cast in ProductDetails throws a ClassCastException.
     */
    @JvmField val primary: Any?
    @JvmField val traveller: Any?
    @JvmField val callback: Any?
    @JvmField val state: Any?

    constructor(primary: Any?, traveller: Traveller?, callback: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.traveller = traveller
        // Cast to a nullable () -> Unit and used as the renew action; state is cast the same way
        // and used as the submenu action.
        this.callback = callback
        this.state = state
    }

    /**
     * Casts the scope to ColumnScope, the composer to Composer and the changed flags from any
     * Number to Int, so arguments of another type throw a ClassCastException.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (body as ComposableLambda).invoke(scopeArg as ColumnScope, composerArg as Composer, (changedArg as Number).toInt())
        // Function3 must return a value, so Unit stands in for the composable's result.
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            0 -> ProductDetails()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ProductDetails() {
        val modifier = Modifier
        val drawerItemInternal = primary as DrawerProduct
        val traveller = this.traveller as Traveller?
        val requestRenew = callback as (() -> Unit)?
        val onSubmenuClick = state as (() -> Unit)?
        Column(
            modifier.padding(bottom = LayoutDimens.defaultPadding),
            verticalArrangement = LayoutArrangements.columnSpacing,
            horizontalAlignment = Alignment.Start
        ) {
            // Header: the name and description lines, and the submenu icon.
            Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Built once and kept with no keys; passing true to semantics merges the name and
                // description lines into one accessibility node.
                val titleSemanticsBlock = remember<Any> { androidx.compose.runtime.snapshots.a_2(20) } as (SemanticsPropertyReceiver) -> Unit
                Column(
                    Modifier.weight(1.0f).semantics(true, titleSemanticsBlock),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    val name = drawerItemInternal.name
                    if (name != null) {
                        val nameSemanticsBlock = remember<Any> { androidx.compose.runtime.snapshots.a_2(21) } as (SemanticsPropertyReceiver) -> Unit
                        // The name Text passes false, so its own semantics do not merge its
                        // children and stay inside the title node.
                        Text(name, modifier.semantics(false, nameSemanticsBlock), style = MaterialTheme.typography.labelMedium)
                    }
                    // The description lines are drawn even when the name is null.
                    AppHelpers.ViewModelList(drawerItemInternal.descriptionLineViewModels)
                }
                // The submenu shows for a product of a traveller that can be renewed or refunded,
                // or for an abo of the main traveller.
                if (traveller != null) {
                    // Without a traveller, no submenu is shown even for a renewable product. For
                    // example, a main traveller's abo that can be neither renewed nor refunded
                    // still shows the icon, but a non-main traveller's abo with neither option
                    // does not.
                    if (drawerItemInternal.isRenewAvailable() || drawerItemInternal.isRefundAvailable()
                            || traveller.isMain && drawerItemInternal.isAbo()) {
                        val submenuIcon = painterResource(R.drawable.ic_button_submenu)
                        val submenuDescription = stringResource(R.string.abo_submenu_icon_accessibility)
                        // Rebuilt when the submenu callback changes.
                        val onSubmenuClickAction = remember<Any>(onSubmenuClick) {
                            androidx.work.impl.constraints.ClickAction(1, onSubmenuClick)
                        } as () -> Unit
                        // Role.Button lets accessibility services announce the icon as a button;
                        // the string resource is its description.
                        Image(submenuIcon, submenuDescription, modifier.clickable(role = Role.Button, onClick = onSubmenuClickAction))
                    }
                }
            }
            Separators.showPaddedSeparator()
            val displayableZones = drawerItemInternal.displayableZones
            if (displayableZones != null) {
                // The zones row and its separator are skipped together when there are no zones, so
                // two separators never end up next to each other.
                LabelledRow(22, stringResource(R.string.travelcard_zone_label)) {
                    Text(displayableZones, style = MaterialTheme.typography.labelMedium)
                }
                Separators.showPaddedSeparator()
            }
            LabelledRow(23, stringResource(R.string.travelcard_status)) {
                AppUtils.ValidityStatusText(drawerItemInternal.validity)
            }
            val savDescriptionLines = drawerItemInternal.savDescriptionLines
            if (savDescriptionLines != null) {
                // Each SAV line becomes its own Text with no separator between lines; the
                // separator that follows is drawn whether or not there are any lines.
                for (line in savDescriptionLines as Iterable<String>) {
                    Text(line, style = MaterialTheme.typography.labelMedium)
                }
            }
            Separators.showPaddedSeparator()
            // Both dates and the separator between them are drawn only when
            // UiHelpers.readBooleanLocal returns false for the current composer.
            if (!UiHelpers.readBooleanLocal(currentComposer)) {
                LabelledRow(24, stringResource(R.string.travelcard_valid_from)) {
                    Text(drawerItemInternal.validFromFormatted, style = MaterialTheme.typography.labelMedium)
                }
                Separators.showPaddedSeparator()
                LabelledRow(25, stringResource(R.string.travelcard_valid_until)) {
                    Text(drawerItemInternal.validUntilFormatted, style = MaterialTheme.typography.labelMedium)
                }
            }
            // Where the travelcard is stored: the SwissPass of the traveller or of a third party.
            val swisspassSemanticsBlock = remember<Any> { androidx.compose.runtime.snapshots.a_2(26) } as (SemanticsPropertyReceiver) -> Unit
            Row(
                modifier.semantics(true, swisspassSemanticsBlock),
                horizontalArrangement = LayoutArrangements.rowSpacing,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description leaves the card image out of accessibility, since the
                // text beside it already says where the card is.
                Image(painterResource(R.drawable.ic_card_swisspass), null, modifier.width(30.dp).padding(vertical = 5.dp))
                // A null traveller and the main traveller both get the plain label; only a
                // non-main traveller gets the third-party label with their full name.
                val swisspassLabel = if (traveller != null && !traveller.isMain) {
                    stringResource(R.string.third_party_in_swisspass, traveller.fullname)
                } else {
                    stringResource(R.string.travelcard_in_swisspass)
                }
                Text(swisspassLabel, style = MaterialTheme.typography.bodyMedium)
            }
            // Needs a traveller and isRenewAvailable(10). Whenever this holds, callback must be
            // non-null, or the !! below throws a NullPointerException.
            if (traveller != null && drawerItemInternal.isRenewAvailable(10)) {
                AppUtils2.ClickableCard(requestRenew!!, null, false, null, null, RenewLambdaHolder.lambda)
            }
        }
    }

    // A row read as one element: the label, a gap and the value. The semantics block is
    // snapshots.a_2 of the given kind, built once.
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun LabelledRow(semanticsKind: Int, label: String, value: @Composable () -> Unit) {
        // remember has no keys, so the first semanticsKind seen at a call site is kept, even if a
        // later recomposition passes another one.
        val semanticsBlock = remember<Any> { androidx.compose.runtime.snapshots.a_2(semanticsKind) } as (SemanticsPropertyReceiver) -> Unit
        Row(
            Modifier.semantics(true, semanticsBlock),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(label, style = MaterialTheme.typography.bodyMedium)
            // The weighted Spacer takes all free width, pushing the value to the end of the row
            // while the label stays at the start.
            Spacer(Modifier.weight(1.0f))
            value()
        }
    }
}
