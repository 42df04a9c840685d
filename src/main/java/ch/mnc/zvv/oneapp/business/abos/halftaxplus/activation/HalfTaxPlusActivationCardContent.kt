package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.j0_2
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.g4_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.x7_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.u_2
import androidx.glance.appwidget.protobuf.m0_2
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
import composable.ComposableContent
import composable.ComposableContents
import metadata.ColorResources
import res.PainterResources
import res.StringResources
import shared.SharedUiHelpers
import theme.LayoutDimens
import unnamed.ComposeOutlines

/**
 * One Compose content lambda that draws one of three cards, picked by switchingField. Each
 * constructor fixes the variant and gives the six shared fields different types. invoke casts them
 * back, so a field only holds a valid value for the variant its constructor set.
 */
class HalfTaxPlusActivationCardContent : Function3<ColumnScope, Composer, Int, Unit> {
    // 0 = refill card, 1 = commuter routes card, 2 = expandable list card
    val switchingField: Int
    val fanView: Any?
    val southSide: Any?
    val sections: Any?
    val tileClick: Any?
    val focusx: Any?
    val group: Any?

    constructor(fanView: l1_2, southSide: l1_2, sections: Context, tileClick: RefreshViewModel, focusx: l1_2, group: l1_2) {
        // Commuter routes card. fanView, southSide, focusx and group are states read as Boolean,
        // Boolean, List and Boolean. tileClick must be a RefreshViewModel and sections a Context.
        this.switchingField = 1
        this.fanView = fanView
        this.southSide = southSide
        this.sections = sections
        this.tileClick = tileClick
        this.focusx = focusx
        this.group = group
    }

    /**
     * Refill card. fanView is the balance, southSide the view model, tileClick the new credit text
     * and focusx the current selection. focusx may be null. group runs after a refill, through the
     * confirm handler.
     */
    constructor(fanView: HtaPlusBalanceInfo, southSide: HalftaxPlusActivationViewModel, tileClick: String?, focusx: HtaPlusRefillOption?, sections: Context, group: Function0<*>) {
        this.switchingField = 0
        this.fanView = fanView
        this.southSide = southSide
        this.tileClick = tileClick
        this.focusx = focusx
        this.sections = sections
        this.group = group
    }

    /**
     * Expandable list card. fanView holds the items and southSide answers whether an item is
     * expanded. focusx toggles an item, sections draws each header and group draws the expanded
     * body.
     */
    constructor(tileClick: String?, fanView: List<*>, southSide: Function1<*, *>, focusx: Function1<*, *>, sections: ComposableContent, group: ComposableContent) {
        this.switchingField = 2
        this.tileClick = tileClick
        this.fanView = fanView
        this.southSide = southSide
        this.focusx = focusx
        this.sections = sections
        this.group = group
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (this.switchingField) {
            0 -> {
                // The cast runs before the skip check. A southSide that is not a
                // HalftaxPlusActivationViewModel throws even on a pass that takes the short branch.
                southSide as HalftaxPlusActivationViewModel
                @Suppress("UNCHECKED_CAST")
                (refillCard as (ColumnScope, Composer, Int) -> Unit)(scope, composer, changed)
            }
            1 -> {
                val context = sections as Context
                // The cast runs before the skip check, as in the refill card.
                val loadError = southSide as r3_2
                if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    val padding = LayoutDimens.dx5
                    val modifier = androidx.compose.ui.q_2.a
                    val headerModifier = androidx.compose.foundation.layout.b_2.u(modifier, padding, padding, padding, 0.0f, 8)
                    val icon = PainterResources.painterResource(R.drawable.ic_work, 6, composer)
                    val title = StringResources.stringResource(composer, R.string.home_tab_commuter_routes)
                    val addDescription = StringResources.stringResource(composer, R.string.home_commuter_routes_add_accessibility)
                    // Adding is offered only when the fanView state is true and there is no load
                    // error.
                    val canAdd = (fanView as r3_2).getValue() as Boolean && !(loadError.getValue() as Boolean)
                    val composerImpl = composer as u_2
                    composerImpl.X(975346057)
                    val contextChanged = composerImpl.h(context)
                    var addAction = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a
                    // The navigation action is rebuilt only when the Context changes. The constant
                    // 7 is baked into it.
                    if (contextChanged || addAction === empty) {
                        addAction = HalftaxPlusInfoNavigation(context, 7)
                        composerImpl.i0(addAction)
                    }
                    val onAdd = addAction as Function0<*>
                    composerImpl.q(false)
                    // onAdd is passed together with canAdd, so the action is present even when
                    // adding is disabled.
                    io.sentry.config.a_2.g(headerModifier, icon, title, addDescription, canAdd, onAdd, composerImpl, 0, 0)
                    SharedUiHelpers.separator(0.0f, LayoutDimens.dx1, composerImpl, 48, 1)
                    val listModifier = androidx.compose.foundation.layout.b_2.u(modifier, padding, 0.0f, padding, padding, 2)
                    val refreshViewModel = tileClick as RefreshViewModel
                    val routes = focusx as r3_2
                    val refreshing = group as r3_2
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.i_2.c,
                            androidx.compose.ui.b_2.m, composerImpl, 0)
                    val columnHash = composerImpl.S.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, listModifier)
                    val columnConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(columnConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, columnPolicy)
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, columnLocals)
                    val setColumnHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != columnHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setColumnHash)
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, columnMaterialized)
                    // A load error takes precedence over any routes already loaded. Only without
                    // an error is the list checked for emptiness, and only a non-empty list is
                    // drawn.
                    if (loadError.getValue() as Boolean) {
                        composerImpl.X(-1690215839)
                        val errorText = StringResources.stringResource(composerImpl, R.string.home_commuter_route_loading_error)
                        val errorColor = ColorResources.colorResource(composerImpl, R.color.textErrorColor)
                        val errorStyle = (composerImpl.j(hb_2.a) as gb).k
                        val role = m0_2.d(0, composerImpl, 638223945)
                        val refreshChanged = composerImpl.h(refreshViewModel)
                        var retryAction = composerImpl.K()
                        if (refreshChanged || retryAction === empty) {
                            // The error text doubles as a retry control. Clicking it calls
                            // ScreenActionInvoker with mode 9 on the refresh view model, which is
                            // rebuilt only when that view model changes.
                            retryAction = ScreenActionInvoker(refreshViewModel, 9)
                            composerImpl.i0(retryAction)
                        }
                        val onRetry = retryAction as Function0<*>
                        composerImpl.q(false)
                        fb_2.b(errorText, androidx.compose.foundation.q_2.k(modifier, false, null, role, onRetry, 3), errorColor, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composerImpl, 0, 0, 65528)
                        composerImpl.q(false)
                    } else if ((routes.getValue() as List<*>).isEmpty()) {
                        composerImpl.X(-1689742686)
                        fb_2.b(StringResources.stringResource(composerImpl, R.string.home_commuter_routes_empty), null,
                                ColorResources.colorResource(composerImpl, R.color.darkGray), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, (composerImpl.j(hb_2.a) as gb).k, composerImpl, 0, 0, 65530)
                        composerImpl.q(false)
                    } else {
                        composerImpl.X(-1689448062)
                        (routes.getValue() as Iterable<*>).forEachIndexed { index, item ->
                            val route = item as CommuterRoute
                            composerImpl.X(638240981)
                            // Separators go only between routes, never before the first. Three
                            // routes give two separators.
                            if (index > 0) {
                                SharedUiHelpers.separator(0.0f, LayoutDimens.dx1_5, composerImpl, 48, 1)
                            }
                            composerImpl.q(false)
                            // Route items are disabled while the refreshing state is true.
                            DialogUtils.commuterRouteItem(route, !(refreshing.getValue() as Boolean), composerImpl, 0)
                        }
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                }
            }
            else -> {
                // The start alignment is read before the skip check and is shared by every column
                // this card creates.
                val start = androidx.compose.ui.b_2.m
                if ((changed and 0x11) == 16 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // The casts happen only on a full pass. A skipped pass leaves the fields
                    // untouched.
                    val title = tileClick as String?
                    val items = fanView as List<*>
                    val isExpanded = southSide as Function1<Any?, *>
                    val onToggle = focusx as Function1<*, *>
                    val header = sections as ComposableContent
                    val expandedContent = group as ComposableContent
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.i_2.c,
                            start, composer, 0)
                    val columnHash = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as u_2
                    val columnLocals = composerImpl.l()
                    val modifier = androidx.compose.ui.q_2.a
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val columnConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(columnConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, columnPolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, columnLocals)
                    val setColumnHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != columnHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setColumnHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, columnMaterialized)
                    composerImpl.X(-26432278)
                    val empty = androidx.compose.runtime.m_2.a
                    // A null title draws no heading. The group opened just above is still closed
                    // right after.
                    if (title != null) {
                        val titleStyle = (composerImpl.j(hb_2.a) as gb).n
                        composerImpl.X(1578406862)
                        var titleSemanticsBlock = composerImpl.K()
                        // The title semantics capture nothing. They are created once and reused
                        // for the lifetime of the slot.
                        if (titleSemanticsBlock === empty) {
                            titleSemanticsBlock = TicketsLambdaDispatcher(22)
                            composerImpl.i0(titleSemanticsBlock)
                        }
                        val titleSemantics = titleSemanticsBlock as Function1<*, *>
                        composerImpl.q(false)
                        fb_2.b(title,
                                androidx.compose.foundation.layout.b_2.q(androidx.compose.ui.semantics.l_2.a(modifier,
                                false, titleSemantics), LayoutDimens.dx5), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, titleStyle, composer, 0, 0, 65532)
                    }
                    composerImpl.q(false)
                    composerImpl.X(-26420932)
                    // Each item gets its own column holding a separator, a clickable header and
                    // the expandable body. An empty list leaves only the optional title.
                    for (item in items) {
                        val arrangementTop = androidx.compose.foundation.layout.i_2.c
                        val itemPolicy = androidx.compose.foundation.layout.z_2.a(arrangementTop,
                                start, composer, 0)
                        val itemHash = androidx.compose.runtime.c_2.r(composer)
                        val itemLocals = composerImpl.l()
                        val itemMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                        val nodeConstructor = androidx.compose.ui.node.m_2.b
                        composerImpl.b0()
                        if (composerImpl.R) {
                            composerImpl.k(nodeConstructor)
                        } else {
                            composerImpl.l0()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                        androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, itemPolicy)
                        val setLocals = androidx.compose.ui.node.m_2.f
                        androidx.compose.runtime.c_2.F(composer, setLocals, itemLocals)
                        val setHash = androidx.compose.ui.node.m_2.j
                        if (composerImpl.R || composerImpl.K() != itemHash) {
                            ComposeOutlines.updateCompositeKeyHash(itemHash, composerImpl, itemHash, setHash)
                        }
                        val setModifier = androidx.compose.ui.node.m_2.d
                        androidx.compose.runtime.c_2.F(composer, setModifier, itemMaterialized)
                        SharedUiHelpers.separator(0.0f, 0.0f, composer, 0, 3)
                        composerImpl.X(2130379023)
                        // The toggle action captures onToggle and the item. It is rebuilt when
                        // either changes, so a reordered list never toggles the wrong item.
                        val toggleChanged = composerImpl.f(onToggle) or composerImpl.h(item)
                        var toggleAction = composerImpl.K()
                        if (toggleChanged || toggleAction === empty) {
                            toggleAction = DispatchingAction(16, onToggle, item)
                            composerImpl.i0(toggleAction)
                        }
                        val onHeaderClick = toggleAction as Function0<*>
                        composerImpl.q(false)
                        // The whole header area, text and arrow, is one click target with the
                        // padding inside the clickable region.
                        val headerModifier = androidx.compose.foundation.layout.b_2.q(androidx.compose.foundation.q_2.k(modifier,
                                false, null, null, onHeaderClick, 7), LayoutDimens.dx5)
                        val headerPolicy = androidx.compose.foundation.layout.z_2.a(arrangementTop,
                                start, composer, 0)
                        val headerHash = androidx.compose.runtime.c_2.r(composer)
                        val headerLocals = composerImpl.l()
                        val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                        composerImpl.b0()
                        if (composerImpl.R) {
                            composerImpl.k(nodeConstructor)
                        } else {
                            composerImpl.l0()
                        }
                        androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, headerPolicy)
                        androidx.compose.runtime.c_2.F(composer, setLocals, headerLocals)
                        if (composerImpl.R || composerImpl.K() != headerHash) {
                            ComposeOutlines.updateCompositeKeyHash(headerHash, composerImpl, headerHash, setHash)
                        }
                        androidx.compose.runtime.c_2.F(composer, setModifier, headerMaterialized)
                        // The expanded state picks the arrow rotation and the spoken state label.
                        val expanded = isExpanded.invoke(item) as Boolean
                        val arrowLabel = StringResources.stringResource(composer, R.string.arrow_show_hide_accessibility)
                        val stateLabel: String
                        if (expanded) {
                            composerImpl.X(-1548374440)
                            stateLabel = StringResources.stringResource(composer, R.string.accessibility_label_value_opened)
                            composerImpl.q(false)
                        } else {
                            composerImpl.X(-1548371400)
                            stateLabel = StringResources.stringResource(composer, R.string.accessibility_label_value_closed)
                            composerImpl.q(false)
                        }
                        // The description is the arrow label, a comma and the state. For example
                        // "<arrow label>, <opened label>" while expanded.
                        val arrowDescription = arrowLabel + ", " + stateLabel
                        val rowPolicy = h1_2.a(androidx.compose.foundation.layout.i_2.a, androidx.compose.ui.b_2.j, composer,
                                0)
                        val rowHash = androidx.compose.runtime.c_2.r(composer)
                        val rowLocals = composerImpl.l()
                        val rowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                        composerImpl.b0()
                        if (composerImpl.R) {
                            composerImpl.k(nodeConstructor)
                        } else {
                            composerImpl.l0()
                        }
                        androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowPolicy)
                        androidx.compose.runtime.c_2.F(composer, setLocals, rowLocals)
                        if (composerImpl.R || composerImpl.K() != rowHash) {
                            ComposeOutlines.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
                        }
                        androidx.compose.runtime.c_2.F(composer, setModifier, rowMaterialized)
                        // The caller's header content receives the item itself with changed set to
                        // 0. It sits before the spacer, so the arrow is pushed to the end of the
                        // row.
                        header.invoke(item, composer, Integer.valueOf(0))
                        androidx.compose.foundation.layout.b_2.e(composer,
                                k1_2.a(androidx.compose.foundation.layout.l1_2.a, modifier))
                        val arrow = PainterResources.painterResource(R.drawable.ic_arrow, 6, composer)
                        val arrowTint = ColorResources.colorResource(composer, R.color.darkGray)
                        // the arrow points up while the item is expanded
                        val arrowModifier = androidx.compose.ui.draw.h_2.h(m1_2.k(modifier, 12),
                                if (expanded) 180.0f else 0.0f)
                        composerImpl.X(473598932)
                        var arrowSemanticsBlock = composerImpl.K()
                        if (arrowSemanticsBlock === empty) {
                            // Like the title semantics, the arrow semantics are created once,
                            // because they capture nothing.
                            arrowSemanticsBlock = TicketsLambdaDispatcher(23)
                            composerImpl.i0(arrowSemanticsBlock)
                        }
                        val arrowSemantics = arrowSemanticsBlock as Function1<*, *>
                        composerImpl.q(false)
                        g4_2.a(arrow, arrowDescription, androidx.compose.ui.semantics.l_2.a(arrowModifier, false, arrowSemantics), arrowTint, composer, 0, 0)
                        n1_2.s(composerImpl, true, true, true)
                        // isExpanded is called a second time for the body's visibility instead of
                        // reusing expanded. It should give the same answer within one pass, or the
                        // arrow and the body can disagree.
                        val expandedNow = isExpanded.invoke(item) as Boolean
                        // The expanded body is remembered under a fixed key and wraps the caller's
                        // content together with this item. Each item's body is therefore drawn for
                        // that item alone.
                        val expandedBody = ComposableContents.rememberContent(1970084178, AbosLambda(17, expandedContent, item), composer)
                        j0_2.d(androidx.compose.foundation.layout.d0.a, expandedNow, null, null, null, null, expandedBody,
                                composer, 1572870, 30)
                    }
                    composerImpl.q(false)
                    // This ends the outer column opened before the title.
                    composerImpl.q(true)
                }
            }
        }
    }

    // The refill card as a composable lambda; invoke hands it the caller's composer.
    private val refillCard: @Composable ColumnScope.() -> Unit = { RefillCard() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun RefillCard() {
        val viewModel = southSide as HalftaxPlusActivationViewModel
        val padding = LayoutDimens.dx5
        val modifier = Modifier
        Text(stringResource(R.string.halbtax_plus_refill_title), modifier.padding(padding), style = MaterialTheme.typography.labelMedium)
        // The balance name is the only format argument of the confirmation string.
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
            val styleIndex = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Medium))
            try {
                builder.append(newCredit)
            } finally {
                builder.pop(styleIndex)
            }
            builder.append(creditText.substring(newCredit.length + highlightStart))
        } else {
            builder.append(creditText)
        }
        val annotatedCredit = builder.toAnnotatedString()
        Text(annotatedCredit, modifier.padding(horizontal = padding), style = MaterialTheme.typography.bodyMedium)
        Text(stringResource(R.string.halbtax_plus_refill_packages), modifier.padding(padding), style = MaterialTheme.typography.labelMedium)
        val options = viewModel.packages
        val loading = viewModel.loadingPackages
        // With null packages no rows are drawn, but the button and the loading indicator below
        // still appear.
        if (options != null) {
            val selectedOption = focusx as HtaPlusRefillOption?
            for (option in options) {
                SharedUiHelpers.separator()
                // The row and the radio button get separate RefillOptionAction instances, with
                // modes 0 and 1, for the same option. Each is rebuilt when the view model or the
                // option changes, so it never captures an old option.
                val onRowClick = remember<Any>(viewModel, option) { RefillOptionAction(viewModel, option, 0) } as () -> Unit
                // This semantics block captures nothing from the row, so it is built once.
                val rowSemantics = remember<Any> { ActivationSemantics(1) } as (SemanticsPropertyReceiver) -> Unit
                Row(
                    Modifier.fillMaxWidth(1.0f).clickable(onClick = onRowClick).semantics(false, rowSemantics),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // refillAmount goes through formatCoordinate with 6 before being placed in the
                    // price_with_currency string.
                    val price = stringResource(R.string.price_with_currency, GeoFormatKt.formatCoordinate(6, option.refillAmount))
                    // Selection uses HtaPlusRefillOption equality, not identity. When focusx is
                    // null no radio button is selected.
                    val isSelected = selectedOption == option
                    val radioColors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.links))
                    // The radio's semantics capture both the option and the price text.
                    val radioSemantics = remember<Any>(option, price) { g2_2(15, option, price) } as (SemanticsPropertyReceiver) -> Unit
                    val onSelect = remember<Any>(viewModel, option) { RefillOptionAction(viewModel, option, 1) } as () -> Unit
                    RadioButton(isSelected, onSelect, modifier.padding(LayoutDimens.dx2).semantics(false, radioSemantics), colors = radioColors)
                    val nameSemantics = remember<Any> { ActivationSemantics(2) } as (SemanticsPropertyReceiver) -> Unit
                    Text(option.name, modifier.semantics(false, nameSemantics), style = MaterialTheme.typography.bodyMedium)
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
        val selectedOption = focusx as HtaPlusRefillOption?
        val context = sections as Context
        val balanceInfo = fanView as HtaPlusBalanceInfo
        val onRefilled = group as Function0<*>
        Box(modifier.padding(LayoutDimens.dx5), contentAlignment = Alignment.TopStart) {
            // The button is enabled only when no packages are loading and an option is selected.
            val enabled = !(loading.value as Boolean) && selectedOption != null
            // The handler captures all five values, so a click never confirms an option that is
            // no longer selected.
            val onConfirm = remember<Any>(viewModel, context, balanceInfo, selectedOption, onRefilled) {
                HalftaxPlusActionHandler(viewModel, context, balanceInfo, selectedOption, onRefilled, 0)
            } as () -> Unit
            AppUtils2.primaryButton(onConfirm, null, enabled, null, null, ActivationStaticKeyThree.instance)
            // The indicator appears exactly while the button is disabled for loading.
            if (loading.value as Boolean) {
                DialogUtils.loadingIndicator(Modifier.align(Alignment.Center), 0.0f, 0L, 0L)
            }
        }
    }
}
