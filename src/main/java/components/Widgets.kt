/*
 * Shared compose building blocks in two calling styles. Ordinary @Composable functions sit
 * alongside plain functions that take a Composer, changed flags and sometimes a defaults mask and
 * run their body through runComposable. runComposable invokes the composable lambda directly with
 * the caller's composer and 0 as its changed flags, so those helpers must be called while that
 * composer is composing. Several take a colour as a packed Long and a size as a Float in dp; in
 * DividerLine and SelectionField, 0 picks a default instead.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cards.CardSurface
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

// More of the building blocks that the compose screens share. Callers that hold a composer by hand pass
// it with the changed flags and, where the compiled call had default arguments, their mask.

@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}

/** A button that opens another app or page, in the colours given. */
@Composable
fun ActionButton(onClick: () -> Unit, colors: ButtonColors = ButtonDefaults.buttonColors(), modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // fillMaxWidth is always appended to whatever modifier the caller passes.
    Button(onClick = onClick, modifier = modifier.fillMaxWidth(), colors = colors, content = content)
}

/** A title between a back and a forward arrow; tapping the title runs onDateClick. */
@Composable
fun BackHeader(
    title: String,
    canGoBack: Boolean,
    canGoForward: Boolean,
    onDateClick: () -> Unit,
    onBackClick: () -> Unit,
    onForwardClick: () -> Unit,
    contentDescription: String,
    onBackText: String,
    onForwardText: String,
) {
    // Back arrow, title and forward arrow sit in one vertically centred row; a disabled arrow
    // stays in place, so the title does not shift when canGoBack or canGoForward turns false.
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick, enabled = canGoBack) {
            // onBackText is the arrow's spoken description; the icon shows no text.
            Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = onBackText)
        }
        // Only the title runs onDateClick, and it carries contentDescription for screen readers in
        // addition to its visible text.
        Text(
            title,
            modifier = Modifier.clickable(onClick = onDateClick).semantics { this.contentDescription = contentDescription },
            style = MaterialTheme.typography.titleMedium,
        )
        // Disabled when canGoForward is false, so onForwardClick cannot run then.
        IconButton(onClick = onForwardClick, enabled = canGoForward) {
            Icon(Icons.Filled.KeyboardArrowRight, contentDescription = onForwardText)
        }
    }
}

/** A dialog over the whole window with the given properties. */
@Composable
fun BottomSheetHost(onDismissRequest: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) {
    // Wraps Dialog unchanged; properties decide whether a back press or an outside tap dismisses,
    // and either one calls onDismissRequest.
    Dialog(onDismissRequest = onDismissRequest, properties = properties, content = content)
}

/**
 * A row of icon toggles of which one is selected; each item is its icon and its description, which
 * showText also writes beside the icon.
 */
@Composable
fun BottomSheetHost(
    items: List<Pair<Painter, String>>,
    index: Int,
    selectedIndexChange: (Int) -> Unit,
    selectedColor: Color?,
    modifier: Modifier = Modifier,
    showText: Boolean = false,
) {
    // Items run left to right with smallPadding between them; an index outside the list leaves no
    // item filled.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding)) {
        // Each Pair splits into the painter and the text that serves as both the description and
        // the optional label.
        items.forEachIndexed { i, (icon, description) ->
            val selected = i == index
            // selectable reports the selected state to accessibility and calls selectedIndexChange
            // with this position. It does not change index itself, so the caller must pass the new
            // index back for the fill to move. The fill is selectedColor, or the primary colour
            // when that is null; unselected items are transparent.
            Surface(
                modifier = Modifier.selectable(selected = selected, onClick = { selectedIndexChange(i) }),
                shape = MaterialTheme.shapes.small,
                color = if (selected) selectedColor ?: colorResource(R.color.primary) else Color.Transparent,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is fixed at 24 dp with smallPadding around it, and its description
                    // is the item's text.
                    Image(icon, contentDescription = description, modifier = Modifier.padding(LayoutDimens.smallPadding).size(24.dp))
                    if (showText) {
                        // End padding keeps the label off the edge of the surface; the icon
                        // already has padding on its own side.
                        Text(description, modifier = Modifier.padding(end = LayoutDimens.smallPadding), style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
        }
    }
}

/** A line of the given thickness (dp, 0 for 1 dp) and colour (a packed colour, 0 for the separator colour). */
fun DividerLine(modifier: Modifier?, thickness: Float, color: Long, background: Long, composer: Composer, changed: Int, defaults: Int) =
    runComposable(composer) {
        // A thickness of 0 becomes 1 dp; any other value is used as dp, so 2f gives 2.dp. A
        // non-zero colour is read as Compose's packed Color value, not an ARGB int, and 0 selects
        // the separator colour. A null modifier falls back to Modifier.
        HorizontalDivider(
            modifier ?: Modifier,
            thickness = if (thickness == 0f) 1.dp else thickness.dp,
            color = if (color == 0L) colorResource(R.color.separator) else Color(color.toULong()),
        )
    }

/** A row with a label over a value; enabled rows can be tapped. */
@Composable
fun InfoRow(value: String, label: String, description: String, onClick: () -> Unit, enabled: Boolean) {
    // When enabled, the whole column is the tap target. Its spoken description joins description
    // and value with a space: "Departure" and "08:15" give "Departure 08:15". The label is not
    // part of that description.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(LayoutDimens.contentPadding)
            .semantics { contentDescription = "$description $value" },
    ) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        Text(value, style = MaterialTheme.typography.bodyLarge)
    }
}

/** A message in a box, with an info icon in front when showIcon is set. */
@Composable
fun MessageBox(text: AnnotatedString, showIcon: Boolean, modifier: Modifier = Modifier) {
    // A small-shape box on the content background, padded on all sides.
    Surface(modifier = modifier, color = colorResource(R.color.contentBackground), shape = MaterialTheme.shapes.small) {
        Row(Modifier.padding(LayoutDimens.contentPadding), horizontalArrangement = Arrangement.spacedBy(LayoutDimens.padding)) {
            if (showIcon) {
                // The icon is tinted with the error colour and has no description, so screen
                // readers skip it.
                Icon(Icons.Filled.Info, contentDescription = null, tint = colorResource(R.color.error))
            }
            // Taking an AnnotatedString keeps any styled spans of the message.
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** A text field with a placeholder. */
@Composable
fun SearchTextField(value: String, placeHolderValue: String, onValueChange: (String) -> Unit, maxLines: Int = 1, modifier: Modifier = Modifier) {
    // singleLine is on only when maxLines is 1; a larger maxLines lets the text wrap up to that
    // many lines.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeHolderValue) },
        singleLine = maxLines == 1,
        maxLines = maxLines,
    )
}

/** A titled list of options with radio buttons; selecting one hands it to onSelect. */
fun SelectionList(items: List<Any?>, selected: Any?, onSelect: (Any?) -> Unit, modifier: Modifier, title: String, composer: Composer, changed: Int) =
    runComposable(composer) {
        // Stateless: the list only reports choices through onSelect, so the caller must pass the
        // new selected value back for the mark to move.
        Column(modifier) {
            Text(title, modifier = Modifier.padding(LayoutDimens.contentPadding), style = MaterialTheme.typography.titleMedium)
            for (item in items) {
                // An item is marked when it equals selected. If several items are equal to it,
                // each of them is marked, and tapping anywhere on a row selects it.
                Row(
                    Modifier.fillMaxWidth().selectable(selected = item == selected, onClick = { onSelect(item) }).padding(horizontal = LayoutDimens.contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The radio button calls onSelect with the same item as its row does.
                    RadioButton(selected = item == selected, onClick = { onSelect(item) })
                    // Items show through toString, so a null item reads "null".
                    Text(item.toString(), style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }

/** The texts of service alerts, one a line between separators. */
@Composable
fun ServiceAlertList(items: List<*>) {
    // A divider goes only between items, never above the first or below the last; an empty list
    // draws an empty column.
    Column(Modifier.fillMaxWidth()) {
        items.forEachIndexed { i, item ->
            if (i > 0) HorizontalDivider()
            // Each entry is shown as its toString text, so the list takes items of any type.
            Text(item.toString(), modifier = Modifier.padding(LayoutDimens.contentPadding), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

object SurfaceComponents {

    /** A full-width surface in the given colour and shape. */
    @JvmStatic
    @Composable
    fun surface(color: Color = colorResource(R.color.contentBackground), shape: Shape = RectangleShape, content: @Composable () -> Unit) {
        // The surface always fills the width; the default colour is read from resources during
        // composition.
        Surface(modifier = Modifier.fillMaxWidth(), color = color, shape = shape, content = content)
    }
}

/**
 * Card helpers exposed as statics for callers that hold a composer by hand; both hand their
 * arguments on to CardSurface.
 */
object FftUtils {

    /** A card around a block; elevations in dp. */
    @JvmStatic
    fun AppCard(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Float,
        border: BorderStroke?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { CardSurface(modifier, color, padding, tonalElevation, shadowElevation, elevation, border, content) }

    /**
     * The same as AppCard except that elevation arrives as an Int and becomes Float dp, so 4 gives
     * 4f; every other argument passes through unchanged.
     */
    @JvmStatic
    fun renderContainer(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Int,
        border: BorderStroke?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = AppCard(modifier, color, padding, tonalElevation, shadowElevation, elevation.toFloat(), border, content, composer, changed, defaults)
}

/**
 * A dropdown selection field, plus a card helper that takes its elevation as Dp and hands
 * CardSurface that elevation's Float value.
 */
object ZvvComponents {

    /**
     * A field that shows the selected item and lists all items when tapped. A tap runs onClick; choosing
     * an item hands its index to onSelect.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SelectionField(
        modifier: Modifier?, selectedIndex: Int, items: List<*>, color: Long, onClick: Function0<*>, onSelect: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        // expanded lives in remember, so it survives recomposition but resets when the field
        // leaves the composition. It is the only state the field keeps, because the selection
        // itself comes from selectedIndex.
        var expanded by remember { mutableStateOf(false) }
        // A null modifier falls back to Modifier; the Box anchors the dropdown menu to the field.
        Box(modifier ?: Modifier) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // onClick runs on every tap of the field, before the menu is toggled.
                        onClick()
                        // The same tap both opens a closed menu and closes an open one.
                        expanded = !expanded
                    }
                    .padding(LayoutDimens.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An index outside items, such as -1 for no choice, shows empty text. A colour of
                // 0 keeps the style's colour; any other value is read as a packed Compose Color.
                Text(
                    items.getOrNull(selectedIndex)?.toString().orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The arrow is decorative and has no description for screen readers.
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
            }
            // Dismissing the menu only closes it; onSelect is not called.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // onSelect is cast to a function of an Int, so callers must pass one whose
                // parameter is an Int index. Choosing an item calls it with that item's position
                // and then closes the menu.
                items.forEachIndexed { i, item ->
                    DropdownMenuItem(text = { Text(item.toString()) }, onClick = {
                        (onSelect as (Int) -> Any?)(i)
                        expanded = false
                    })
                }
            }
        }
    }

    /** A card around a block; the elevation is in dp. */
    @JvmStatic
    fun ZVVCard(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Dp,
        border: BorderStroke?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { CardSurface(modifier, color, padding, tonalElevation, shadowElevation, elevation.value, border, content) }
}
