package composables

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.fragment.app.RequestType
import ch.mnc.zvv.oneapp.business.commuterroutes.add.StopFieldsContent
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ViewModelEventHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.LinearProgressIndicator
import app.ui.helpers.TimetableMap
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ErrorState
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.traffic.Success
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListContent
import ch.mnc.zvv.oneapp.business.traffic.TrafficScreenViewModel
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import components.ContentCard
import composeutils.ComposeUtils
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import theme.LayoutDimens

/**
 * Composables of several screens, for the hand-written code that passes its composer with the changed
 * flags and, where the compiled call had default arguments, their mask.
 */
@Suppress("UNCHECKED_CAST")
object AppComposables {

    private fun <T> leaf(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)

    /** The home timetable page: the stop it is about, the map of the stops around it and, while one waits, the progress bar. */
    @JvmStatic
    fun TimetableContent(viewModel: TimetableViewModel, composer: Composer, changed: Int) = leaf(composer) {
        Column(Modifier.fillMaxWidth()) {
            LocationField(viewModel, currentComposer, 0)
            TimetableMap(viewModel.holder, currentComposer, 0)
            ShopRoute(viewModel, currentComposer, 0)
        }
    }

    /** The name of the stop that the timetable page shows, empty until one is known. */
    @JvmStatic
    fun LocationField(viewModel: TimetableViewModel, composer: Composer, changed: Int) = leaf(composer) {
        val stop by viewModel.titleFlow.collectAsState()
        Text(stop?.name.orEmpty(), Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), style = MaterialTheme.typography.titleMedium)
    }

    /** A progress bar while the page's route flag is set, nothing otherwise. */
    @JvmStatic
    fun ShopRoute(viewModel: TimetableViewModel, composer: Composer, changed: Int) = leaf(composer) {
        val pending by viewModel.routeFlow.collectAsState()
        if (pending == true) LinearProgressIndicator(Modifier.fillMaxWidth())
    }

    /** A purchase with its favourite and delete actions, as the shop lists it. */
    @JvmStatic
    fun ShopPurchases(purchase: ShopLastPurchases, favoriteAction: () -> Unit, deleteAction: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        leaf(composer) { shopviews.ShopPurchases(purchase, favoriteAction, deleteAction, modifier) }

    /** A purchase's description lines; a tap runs onClick. */
    @JvmStatic
    fun LastPurchaseItem(purchase: ShopLastPurchases, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) = leaf(composer) {
        Column(modifier.fillMaxWidth().clickable(onClick = onClick).padding(LayoutDimens.contentPadding)) {
            purchase.descriptionLines.forEach { Text(it.text, style = MaterialTheme.typography.bodyMedium) }
        }
    }

    /** The same purchase on a card. */
    @JvmStatic
    fun PurchaseCard(purchase: ShopLastPurchases, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) = leaf(composer) {
        ContentCard(modifier.fillMaxWidth()) {
            LastPurchaseItem(purchase, onClick, Modifier, composer, 0)
        }
    }

    /** A field for a PIN: digits only, hidden as typed, with a label. */
    @JvmStatic
    fun PinInputField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, label: String, isError: Boolean, placeholder: String?,
        maxLines: Int, keyboardType: KeyboardType?, imeAction: Int, keyboardActions: KeyboardActions?, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeUtils.InputTextField(
        value, onValueChange, modifier, label, isError, placeholder, maxLines, keyboardType ?: KeyboardType.NumberPassword, imeAction,
        keyboardActions ?: KeyboardActions.Default, composer, changed, 0,
    )

    /** The colours of the stop fields of the commuter-route form. */
    @JvmStatic
    fun textFieldColors(composer: Composer): TextFieldColors = leaf(composer) {
        OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colorResource(R.color.primary),
            cursorColor = colorResource(R.color.primary),
        )
    }

    /** One chip a day; a tap adds the day to or takes it from the route's checked days. */
    @JvmStatic
    fun DaySelector(modifier: Modifier, viewModel: AddCommuterRouteViewModel, days: List<*>, composer: Composer, changed: Int) = leaf(composer) {
        val checkedDays = viewModel.checkedDays as MutableStateFlow<List<DayOfWeek>?>
        val checked by checkedDays.collectAsState()
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding)) {
            for (day in days as List<DayOfWeek>) {
                val selected = checked.orEmpty().contains(day)
                FilterChip(
                    selected = selected,
                    onClick = {
                        val current = checked.orEmpty()
                        checkedDays.value = if (selected) current - day else (current + day).sorted()
                    },
                    label = { Text(day.getDisplayName(TextStyle.SHORT, LanguageHelper.defaultLocale)) },
                )
            }
        }
    }

    /** The route's origin, via and destination fields; focusing one opens the stop search, whose stop it then shows. */
    @JvmStatic
    fun StopSelectionCard(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) = leaf(composer) {
        val launchers = (1..3).map { type ->
            rememberLauncherForActivityResult(RequestType(1)) { stop -> if (stop != null) ViewModelEventHandler(viewModel, type)(stop) }
        }
        val stops = listOf(viewModel.origin, viewModel.via, viewModel.destination).map { it.collectAsState() as MutableState<Any?> }
        ContentCard(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(LayoutDimens.cardPadding)) {
                StopFieldsContent(remember { FocusRequester() }, launchers[0], stops[0], launchers[1], stops[1], launchers[2], stops[2], viewModel)(this, currentComposer, 0)
            }
        }
    }

    /** A stop field of the commuter-route form, in the form of the compiled call (the defaults of its mask are the field's). */
    @JvmStatic
    fun stopField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Boolean, textStyle: Any?, label: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?, isError: Boolean,
        visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: Any?, shape: Shape, colors: TextFieldColors, composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = leaf(composer) {
        OutlinedTextField(value, onValueChange, modifier, label = label as @Composable () -> Unit,
            trailingIcon = trailingIcon as @Composable () -> Unit, shape = shape, colors = colors)
    }

    /** A field label in the links colour: from, via or to. */
    @JvmStatic
    fun linkLabel(label: Int, composer: Composer, changed: Int) = leaf(composer) {
        Text(stringResource(label), color = colorResource(R.color.links), style = MaterialTheme.typography.bodyLarge)
    }

    /** A sheet that lists the errors; closing it runs onDismiss. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun ErrorSheet(errors: List<*>, sheetState: SheetState, onDismiss: () -> Unit, composer: Composer, changed: Int) = leaf(composer) {
        ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
            Column(Modifier.padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.padding)) {
                Text(stringResource(R.string.error), style = MaterialTheme.typography.titleMedium)
                errors.forEach { Text(it.toString(), style = MaterialTheme.typography.bodyMedium) }
            }
        }
    }

    /** The traffic messages that the view model holds, once it has them; each resume fetches them again. */
    @JvmStatic
    @Composable
    fun TrafficScreen(viewModel: TrafficScreenViewModel, modifier: Modifier = Modifier) {
        val state by viewModel.state.collectAsState()
        val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
        androidx.compose.runtime.DisposableEffect(owner, viewModel) {
            val observer = androidx.lifecycle.LifecycleEventObserver { source, event -> ch.mnc.zvv.oneapp.business.tickets.LambdaDispatcher(viewModel, 4)(source, event) }
            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
        Column(modifier.fillMaxWidth()) {
            val current = state
            if (current is Success) {
                TrafficMessageListContent(current.messages, colorResource(R.color.error)).invoke()
            }
        }
    }

    /** A banner that says something went wrong. */
    @JvmStatic
    fun ErrorBanner(modifier: Modifier, composer: Composer, changed: Int) = leaf(composer) {
        Text(
            stringResource(R.string.error),
            modifier = modifier.fillMaxWidth().padding(LayoutDimens.contentPadding),
            color = colorResource(R.color.error),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * The date picker of the shop: opens on the given day and hands the chosen day, as a Calendar, to
     * onChange; closing it runs onDismiss. An error's message shows instead while there is one.
     */
    @JvmStatic
    fun DateSelector(errorState: ErrorState?, calendar: Calendar, onChange: (Calendar) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        leaf(composer) {
            val message = errorState?.message
            if (message != null) {
                Text(message, modifier = Modifier.padding(LayoutDimens.contentPadding), color = colorResource(R.color.error))
            } else {
                val context = LocalContext.current
                androidx.compose.runtime.DisposableEffect(calendar) {
                    val dialog = DatePickerDialog(context, { _, year, month, day ->
                        val chosen = calendar.clone() as Calendar
                        chosen.set(year, month, day)
                        onChange(chosen)
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    dialog.setOnDismissListener { onDismiss() }
                    dialog.show()
                    onDispose {
                        dialog.setOnDismissListener(null)
                        dialog.dismiss()
                    }
                }
            }
        }
}
