/*
 * Draws one of three Compose card bodies, picked by the constructor that built the object: a
 * Halbtax Plus refill card, a commuter routes card, or a list of expandable items. Each
 * constructor stores its arguments in the same six untyped fields and sets switchingField, so a
 * field's meaning depends on the mode. invoke receives the caller's ColumnScope, composer and
 * change flags, branches on switchingField, and casts the fields back to the types that mode's
 * constructor accepted. A constructor argument of the wrong type therefore fails only when the
 * card is drawn, as a ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.internal.ComposableLambda
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.runtime.State as r3_2
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.abos.AbosLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import ch.mnc.zvv.oneapp.business.tickets.TicketsLambdaDispatcher
import ch.mnc.zvv.oneapp.extensions.GeoFormatKt
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption
import components.DialogUtils
import shared.SharedUiHelpers
import theme.LayoutDimens

class HalfTaxPlusActivationCardContent : Function3<ColumnScope, Composer, Int, Unit> {
    // 0 = refill card, 1 = commuter routes card, 2 = expandable list card
    val switchingField: Int
    /**
     * Holds a Boolean state in mode 1 (one half of the add condition), the HtaPlusBalanceInfo in
     * mode 0, and the item list in mode 2.
     */
    val fanView: Any?
    val southSide: Any?
    val sections: Any?
    val tileClick: Any?
    val focusx: Any?
    val group: Any?

    constructor(fanView: l1_2<*>, southSide: l1_2<*>, sections: Context, tileClick: RefreshViewModel, focusx: l1_2<*>, group: l1_2<*>) {
        // Commuter routes mode. The four state arguments are only read through .value when the
        // card is composed, so the card shows whatever they hold at that time.
        this.switchingField = 1
        this.fanView = fanView
        this.southSide = southSide
        this.sections = sections
        this.tileClick = tileClick
        this.focusx = focusx
        this.group = group
    }

    constructor(fanView: HtaPlusBalanceInfo, southSide: HalftaxPlusActivationViewModel, tileClick: String?, focusx: HtaPlusRefillOption?, sections: Context, group: Function0<*>) {
        // Refill mode. The balance info supplies the account name for the confirmation text, and
        // the option is the one currently selected, or null when none is.
        this.switchingField = 0
        this.fanView = fanView
        this.southSide = southSide
        this.tileClick = tileClick
        this.focusx = focusx
        this.sections = sections
        this.group = group
    }

    constructor(tileClick: String?, fanView: List<*>, southSide: Function1<*, *>, focusx: Function1<*, *>, sections: ComposableContent, group: ComposableContent) {
        // Expandable list mode. The two composables are called with an item as their first
        // argument, so they must accept the list's element type.
        this.switchingField = 2
        this.tileClick = tileClick
        this.fanView = fanView
        this.southSide = southSide
        this.focusx = focusx
        this.sections = sections
        this.group = group
    }

    /**
     * Each branch uses only the fields its constructor set. switchingField is never changed after
     * construction, so the mode is fixed for the object's lifetime.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (this.switchingField) {
            0 -> {
                southSide as HalftaxPlusActivationViewModel
                // The refill branch forwards the caller's composer and change flags unchanged, so
                // RefillCard composes as part of the caller's group.
                @Suppress("UNCHECKED_CAST")
                (refillCard as ComposableLambda).invoke(scope, composer, changed)
            }
            1 -> {
                val context = sections as Context
                val loadError = southSide as r3_2<*>
                // When the change flags report no changed input and the composer may skip, the
                // whole card body is skipped and the previous output is kept.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = LayoutDimens.dx5
                    val modifier = Modifier
                    // The header gets no bottom padding and the list no top padding, so the
                    // separator between them sits flush against both.
                    val headerModifier = modifier.padding(start = padding, top = padding, end = padding)
                    val composerImpl = composer
                    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
                    val resources = composerImpl.consume(LocalContext).resources
                    val icon = R.drawable.ic_work
                    val title = resources.getString(R.string.home_tab_commuter_routes)
                    val addDescription = resources.getString(R.string.home_commuter_routes_add_accessibility)
                    // Adding is allowed only when the fanView state is true and no load error is
                    // present. For example, true with an error gives false, and true without an
                    // error gives true.
                    val canAdd = (fanView as r3_2<*>).value as Boolean && !(loadError.value as Boolean)
                    // The add action is cached in the slot table and rebuilt only on first
                    // composition or when a different Context instance arrives, so recompositions
                    // otherwise reuse the same function object.
                    composerImpl.startReplaceGroup(975346057)
                    val contextChanged = composerImpl.changedInstance(context)
                    var addAction = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (contextChanged || addAction === empty) {
                        addAction = HalftaxPlusInfoNavigation(context, 7)
                        composerImpl.updateRememberedValue(addAction)
                    }
                    val onAdd = addAction as Function0<*>
                    composerImpl.endReplaceGroup()
                    io.sentry.config.a_2.g(headerModifier, icon, title, addDescription, canAdd, onAdd, composerImpl, 0, 0)
                    // A separator is drawn between the header and the route list in every state,
                    // including the error and empty states.
                    SharedUiHelpers.separator(0.0f, LayoutDimens.dx1, composerImpl, 48, 1)
                    val listModifier = modifier.padding(start = padding, end = padding, bottom = padding)
                    val refreshViewModel = tileClick as RefreshViewModel
                    val routes = focusx as r3_2<*>
                    val refreshing = group as r3_2<*>
                    // The route list is built as a lambda and then called right away with the same
                    // composer, so its content composes inside the current group.
                    val routeList: @Composable () -> Unit = {
                        Column(listModifier) {
                            // The error state is checked first, so a load error hides both the
                            // empty message and any routes still held in the list state.
                            if (loadError.value as Boolean) {
                                // The retry handler is remembered per RefreshViewModel, and
                                // tapping the error text runs it. The text is marked with the
                                // button role for accessibility.
                                val onRetry = remember<Any>(refreshViewModel) { ScreenActionInvoker(refreshViewModel, 9) } as () -> Unit
                                Text(stringResource(R.string.home_commuter_route_loading_error), modifier.clickable(role = Role.Button, onClick = onRetry),
                                        color = colorResource(R.color.textErrorColor), style = MaterialTheme.typography.bodyMedium)
                            } else if ((routes.value as List<*>).isEmpty()) {
                                Text(stringResource(R.string.home_commuter_routes_empty), color = colorResource(R.color.darkGray),
                                        style = MaterialTheme.typography.bodyMedium)
                            } else {
                                val composerImpl = currentComposer
                                (routes.value as Iterable<*>).forEachIndexed { index, item ->
                                    val route = item as CommuterRoute
                                    // Separators appear only between routes. For example, three
                                    // routes give two separators and one route gives none.
                                    if (index > 0) {
                                        SharedUiHelpers.separator(0.0f, LayoutDimens.dx1_5, composerImpl, 48, 1)
                                    }
                                    // The second argument is the negation of the refreshing state,
                                    // so it is false for every route while a refresh is in
                                    // progress.
                                    DialogUtils.commuterRouteItem(route, !(refreshing.value as Boolean), composerImpl, 0)
                                }
                            }
                        }
                    }
                    (routeList as Function2<Composer, Int, Unit>)(composerImpl, 0)
                }
            }
            else -> {
                // The same skip check as in the commuter branch applies, so an unchanged
                // expandable list is not recomposed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = tileClick as String?
                    val items = fanView as List<*>
                    // isExpanded is asked once per item for the arrow and again for the body, both
                    // within a single composition.
                    val isExpanded = southSide as Function1<Any?, *>
                    val onToggle = focusx as Function1<*, *>
                    val header = sections as ComposableContent
                    val expandedContent = group as ComposableContent
                    val modifier = Modifier
                    val expandableList: @Composable () -> Unit = {
                        val composerImpl = currentComposer
                        val composer = composerImpl
                        // The start alignment is shared by every column this card creates.
                        val start = Alignment.Start
                        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = start) {
                            val empty = Composer.Empty
                            // A null title draws no heading.
                            if (title != null) {
                                // The title semantics block has no keys. It is created on first
                                // composition and then reused for as long as this group stays in
                                // the slot table.
                                composerImpl.startReplaceGroup(1578406862)
                                var titleSemanticsBlock = composerImpl.rememberedValue()
                                if (titleSemanticsBlock === empty) {
                                    titleSemanticsBlock = TicketsLambdaDispatcher(22)
                                    composerImpl.updateRememberedValue(titleSemanticsBlock)
                                }
                                val titleSemantics = titleSemanticsBlock as (SemanticsPropertyReceiver) -> Unit
                                composerImpl.endReplaceGroup()
                                Text(title, modifier.semantics(false, titleSemantics).padding(LayoutDimens.dx5), style = MaterialTheme.typography.labelMedium)
                            }
                            // Each item gets its own column holding a full-width separator, a
                            // clickable header row, and an animated body.
                            for (item in items) {
                                Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = start) {
                                    // Unlike the commuter routes, a separator is drawn above every
                                    // item, the first one included.
                                    SharedUiHelpers.separator(0.0f, 0.0f, composer, 0, 3)
                                    composerImpl.startReplaceGroup(2130379023)
                                    // Using a non-short-circuit or means both changed checks run
                                    // on every composition, so each records its current value. The
                                    // handler is rebuilt when either onToggle or the item differs.
                                    val toggleChanged = composerImpl.changed(onToggle) or composerImpl.changedInstance(item)
                                    var toggleAction = composerImpl.rememberedValue()
                                    if (toggleChanged || toggleAction === empty) {
                                        toggleAction = DispatchingAction(16, onToggle, item)
                                        composerImpl.updateRememberedValue(toggleAction)
                                    }
                                    // The whole header area, padding included, is the click target
                                    // that toggles the item.
                                    val onHeaderClick = toggleAction as () -> Unit
                                    composerImpl.endReplaceGroup()
                                    Column(modifier.clickable(onClick = onHeaderClick).padding(LayoutDimens.dx5)) {
                                        val expanded = isExpanded.invoke(item) as Boolean
                                        val arrowLabel = stringResource(R.string.arrow_show_hide_accessibility)
                                        val stateLabel: String
                                        if (expanded) {
                                            stateLabel = stringResource(R.string.accessibility_label_value_opened)
                                        } else {
                                            stateLabel = stringResource(R.string.accessibility_label_value_closed)
                                        }
                                        // The arrow's content description joins the two labels
                                        // with a comma and a space, for example "show/hide,
                                        // opened".
                                        val arrowDescription = arrowLabel + ", " + stateLabel
                                        Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            // The caller's header composable draws the item's
                                            // left-side content, and the weighted spacer then
                                            // pushes the arrow to the row's end.
                                            header.invoke(item, composer, Integer.valueOf(0))
                                            Spacer(modifier.weight(1.0f))
                                            composerImpl.startReplaceGroup(473598932)
                                            var arrowSemanticsBlock = composerImpl.rememberedValue()
                                            // Like the title block, the arrow's semantics block is
                                            // created once and shared across recompositions of
                                            // this slot.
                                            if (arrowSemanticsBlock === empty) {
                                                arrowSemanticsBlock = TicketsLambdaDispatcher(23)
                                                composerImpl.updateRememberedValue(arrowSemanticsBlock)
                                            }
                                            val arrowSemantics = arrowSemanticsBlock as (SemanticsPropertyReceiver) -> Unit
                                            composerImpl.endReplaceGroup()
                                            // the arrow points up while the item is expanded
                                            Icon(painterResource(R.drawable.ic_arrow), arrowDescription,
                                                    modifier.size(12.dp).rotate(if (expanded) 180.0f else 0.0f).semantics(false, arrowSemantics),
                                                    tint = colorResource(R.color.darkGray))
                                        }
                                    }
                                    // This is read again rather than reusing the expanded value
                                    // from the header column, whose value is local to that inner
                                    // lambda.
                                    val expandedNow = isExpanded.invoke(item) as Boolean
                                    // The expanded body wraps the caller's content together with this item.
                                    // Each item's body is therefore drawn for that item alone.
                                    val expandedBody = AbosLambda(17, expandedContent, item) as Function3<Any?, Composer, Int, Any?>
                                    // AnimatedVisibility animates the body in and out when
                                    // expandedNow changes, rather than adding or removing it at
                                    // once.
                                    AnimatedVisibility(expandedNow) {
                                        expandedBody(this, currentComposer, 0)
                                    }
                                }
                            }
                        }
                    }
                    (expandableList as Function2<Composer, Int, Unit>)(composer, 0)
                }
            }
        }
    }

    // The refill card as a composable lambda; invoke hands it the caller's composer.
    private val refillCard: @Composable ColumnScope.() -> Unit = { RefillCard() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun RefillCard() {
        // RefillCard reads everything from the fields set by the refill constructor, so it may
        // only run for an object in mode 0.
        val viewModel = southSide as HalftaxPlusActivationViewModel
        val padding = LayoutDimens.dx5
        val modifier = Modifier
        Text(stringResource(R.string.halbtax_plus_refill_title), modifier.padding(padding), style = MaterialTheme.typography.labelMedium)
        // The confirmation text fills its placeholder with the name from the balance info.
        val confirmation = stringResource(R.string.halbtax_plus_refill_top_up_confirmation, (fanView as HtaPlusBalanceInfo).name)
        Text(confirmation, modifier.padding(horizontal = padding), style = MaterialTheme.typography.bodyMedium)
        val newCredit = tileClick as String?
        val creditText = stringResource(R.string.halbtax_plus_refill_new_credit_and_validity, newCredit as Any)
        // The new credit value is shown in a heavier font weight. Only the first match of
        // newCredit inside the formatted text is styled. If the translation does not contain it,
        // the whole text is appended once, unstyled. newCredit must be non-null here, or indexOf
        // throws. Example: "New 50.00 today" with newCredit "50.00" gives highlightStart = 4, so
        // "New " is plain, "50.00" styled and the rest from index 9 plain.
        val highlightStart = creditText.indexOf(newCredit!!)
        val builder = AnnotatedString.Builder()
        if (highlightStart != -1) {
            builder.append(creditText.substring(0, highlightStart))
            // pushStyle returns an index, and pop with that index closes the bold span. The
            // finally block closes it even if the append throws.
            val styleIndex = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Medium))
            try {
                builder.append(newCredit)
            } finally {
                builder.pop(styleIndex)
            }
            // The plain tail starts right after the highlighted value, at highlightStart plus the
            // length of newCredit.
            builder.append(creditText.substring(newCredit.length + highlightStart))
        } else {
            builder.append(creditText)
        }
        val annotatedCredit = builder.toAnnotatedString()
        Text(annotatedCredit, modifier.padding(horizontal = padding), style = MaterialTheme.typography.bodyMedium)
        Text(stringResource(R.string.halbtax_plus_refill_packages), modifier.padding(padding), style = MaterialTheme.typography.labelMedium)
        // refillOptions may be null, while loading is a state read through .value both for the
        // button and for the indicator.
        val options = viewModel.refillOptions
        val loading = viewModel.loading
        // With null packages no rows are drawn, but the button and the loading indicator below
        // still appear.
        if (options != null) {
            val selectedOption = focusx as HtaPlusRefillOption?
            for (option in options) {
                SharedUiHelpers.separator()
                // The row and the radio button get separate RefillOptionAction instances, with
                // modes 0 and 1, for the same option. Each is rebuilt when the view model or the
                // option changes, so it never captures an old option.
                val onRowClick = remember<Any>(viewModel, option) { RefillOptionSetter(viewModel, option, 0) } as () -> Unit
                // This semantics block captures nothing from the row, so it is built once.
                val rowSemantics = remember<Any> { ActivationSemantics(1) } as (SemanticsPropertyReceiver) -> Unit
                Row(
                    Modifier.fillMaxWidth(1.0f).clickable(onClick = onRowClick).semantics(false, rowSemantics),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The price string formats the option's refillAmount through formatCoordinate
                    // and puts it into the currency template.
                    val price = stringResource(R.string.price_with_currency, GeoFormatKt.formatCoordinate(6, option.refillAmount))
                    // Selection is checked with equals against the stored option, so an equal
                    // instance also counts as selected.
                    val isSelected = selectedOption == option
                    val radioColors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.links))
                    // The radio's semantics capture both the option and the price text.
                    val radioSemantics = remember<Any>(option, price) { g2_2(15, option, price) } as (SemanticsPropertyReceiver) -> Unit
                    val onSelect = remember<Any>(viewModel, option) { RefillOptionSetter(viewModel, option, 1) } as () -> Unit
                    RadioButton(isSelected, onSelect, modifier.padding(LayoutDimens.dx2).semantics(false, radioSemantics), colors = radioColors)
                    // The name and price texts each get a semantics block that takes no arguments,
                    // created once per row position.
                    val nameSemantics = remember<Any> { ActivationSemantics(2) } as (SemanticsPropertyReceiver) -> Unit
                    Text(option.name, modifier.semantics(false, nameSemantics), style = MaterialTheme.typography.bodyMedium)
                    // The weighted spacer pushes the price to the row's trailing edge, after the
                    // radio button and the name.
                    Spacer(Modifier.weight(1.0f))
                    val priceSemantics = remember<Any> { ActivationSemantics(3) } as (SemanticsPropertyReceiver) -> Unit
                    Text(
                        price,
                        modifier.padding(end = LayoutDimens.dx5).semantics(false, priceSemantics),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
        // The selected option is read again from focusx, so the button's state and the handler
        // match the radio selection drawn above.
        val selectedOption = focusx as HtaPlusRefillOption?
        val context = sections as Context
        val balanceInfo = fanView as HtaPlusBalanceInfo
        val onRefilled = group as Function0<*>
        // The Box stacks the loading indicator over the button, centred within the padded area.
        Box(modifier.padding(LayoutDimens.dx5), contentAlignment = Alignment.TopStart) {
            // The button is enabled only when no packages are loading and an option is selected.
            val enabled = !(loading.value as Boolean) && selectedOption != null
            // The handler captures all five values, so a click never confirms an option that is
            // no longer selected.
            val onConfirm = remember<Any>(viewModel, context, balanceInfo, selectedOption, onRefilled) {
                HalftaxPlusActionHandler(viewModel, context, balanceInfo, selectedOption, onRefilled, 0)
            } as () -> Unit
            // The remembered onConfirm handler is passed as the button's click action, with the
            // computed enabled flag.
            AppUtils2.primaryButton(onConfirm, null, enabled, null, null, ActivationStaticKeyThree.instance)
            // The indicator appears exactly while the button is disabled for loading.
            if (loading.value as Boolean) {
                // The indicator is aligned to the centre of the Box, so it sits over the button
                // instead of beside it.
                DialogUtils.loadingIndicator(Modifier.align(Alignment.Center), 0.0f, 0L, 0L)
            }
        }
    }
}
