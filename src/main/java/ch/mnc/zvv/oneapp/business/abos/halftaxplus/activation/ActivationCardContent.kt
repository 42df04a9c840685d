package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource as composeStringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.l1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.s1_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.text.n0_2
import buttons.Buttons
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.business.cico.CicoSetupLambda
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import ch.mnc.zvv.oneapp.business.livechat.LiveChatKeys
import ch.mnc.zvv.oneapp.business.livechat.LiveChatStateCallback
import ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.compose.components.DayIteratorFunction
import ch.mnc.zvv.oneapp.extensions.convertDateString
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.StatusIncident
import composables.AppComposables
import helpers.ComposeHelpers
import layout.LayoutArrangements
import layout.LayoutDimens
import metadata.ColorResources
import metadata.DrawableResources
import metadata.stringResource
import metadata.stringResourceArgs
import separators.Separators
import unnamed.Helpers
import widgets.SpannableTexts
import java.time.format.DateTimeFormatter

// Card contents for several screens; caseIndex selects which one is drawn.
@Suppress("UNCHECKED_CAST")
class ActivationCardContent(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Callers pass the click callback second, but it is stored as thirdArg while secondArg keeps
     * the third parameter. The cases that read thirdArg as a Function0 (0, 4, and the cancel
     * action in 3) get exactly this callback.
     */
    constructor(firstArg: Any?, onClick: Function0<*>, secondArg: Any?, caseIndex: Int) :
        this(firstArg, secondArg, onClick, caseIndex)

    /**
     * The argument types depend on caseIndex. 0: two HtaPlusBalanceInfo values and an activate
     * callback. 1: three message strings. 2: StatusIncident, DateTimeFormatter and Context. 3:
     * start-chat callback, PIN state and cancel callback. 4: purchase, modifier and click
     * callback. Any other value: launcher, ShopOrderViewModel and checkbox state. A wrong type
     * fails the cast with ClassCastException as soon as its case runs.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (caseIndex) {
            0 -> (activationCard as (Any?, Composer, Int) -> Unit)(scope, composer as Composer, (changed as Number).toInt())
            // This case draws a check icon next to a title and a message, in a row spaced by
            // contentSpacing.
            1 -> (refilledMessage as (Any?, Composer, Int) -> Unit)(scope, composer as Composer, (changed as Number).toInt())
            // This case draws an incident card: a traffic icon, then a column with the name, an
            // optional body and the creation date.
            2 -> {
                val composerNode = composer as androidx.compose.runtime.n_2
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composerNode as androidx.compose.runtime.u_2).z()) {
                    (composerNode as androidx.compose.runtime.u_2).Q()
                } else {
                    val contentArrangement = LayoutArrangements.contentSpacing
                    // secondArg sets how creationDate is printed. The pattern is chosen by the
                    // caller, not here.
                    val incident = firstArg as StatusIncident
                    val dateFormatter = secondArg as DateTimeFormatter
                    val context = thirdArg as Context
                    val rowPolicy: j1_2 = h1_2.a(contentArrangement, androidx.compose.ui.b_2.j, composerNode, 6)
                    val rowKeyHash = androidx.compose.runtime.c_2.r(composerNode)
                    val composerImpl = composerNode as androidx.compose.runtime.u_2
                    val rowLocalMap: x1_2 = composerImpl.l()
                    val modifier = androidx.compose.ui.q_2.a
                    val rowModifier = androidx.compose.ui.a_2.c(composerNode, modifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                    androidx.compose.runtime.c_2.F(composerNode, setMeasurePolicy, rowPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.c_2.F(composerNode, setLocalMap, rowLocalMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != rowKeyHash) {
                        Helpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.c_2.F(composerNode, setModifier, rowModifier)
                    androidx.compose.foundation.q_2.c(DrawableResources.painter(R.drawable.ic_timetable_traffic_situation, 6, composerNode),
                            null, androidx.compose.foundation.layout.b_2.u(modifier, 0.0f, 2, 0.0f, 0.0f, 13), null, null,
                            0.0f, null, composerNode, 432, 120)
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(contentArrangement,
                            androidx.compose.ui.b_2.m, composerNode, 6)
                    val columnKeyHash = androidx.compose.runtime.c_2.r(composerNode)
                    val columnLocalMap: x1_2 = composerImpl.l()
                    val columnModifier = androidx.compose.ui.a_2.c(composerNode, modifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composerNode, setMeasurePolicy, columnPolicy)
                    androidx.compose.runtime.c_2.F(composerNode, setLocalMap, columnLocalMap)
                    if (composerImpl.R || composerImpl.K() != columnKeyHash) {
                        Helpers.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composerNode, setModifier, columnModifier)
                    val name = incident.name
                    val typographyLocal: s3_2 = hb_2.a
                    val titleStyle: n0_2 = (composerImpl.j(typographyLocal) as gb).n
                    val titleColor = (composerImpl.j(v1_2.a) as t1_2).w
                    composerImpl.X(213567555)
                    var titleSemantics = composerImpl.K()
                    val empty: e1_2 = androidx.compose.runtime.m_2.a
                    if (titleSemantics === empty) {
                        titleSemantics = CicoSetupLambda(25)
                        composerImpl.i0(titleSemantics)
                    }
                    val semantics = titleSemantics as Function1<Any?, Unit>
                    composerImpl.q(false)
                    // The title uses the w colour read from v1_2.a, while the date below uses
                    // darkGrayText, so the two rows differ in colour.
                    fb_2.b(name, androidx.compose.ui.semantics.l_2.a(modifier, false, semantics), titleColor, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, titleStyle, composerNode, 0, 0, 65528)
                    val body = incident.body
                    composerImpl.X(213570350)
                    // A null body drops only the body text. The name and the date are still shown.
                    if (body != null) {
                        val bodyModifier = m1_2.c(modifier, 1.0f)
                        // The link pattern accepts single or double quotes and any letter case,
                        // for example <A HREF='x'>. Group 1 is the href value and group 2 is the
                        // link text. The lazy (.*?) keeps two links on one line as separate
                        // matches instead of one match that spans both. Only whitespace may follow
                        // the closing quote, so a tag like <a href="x" target="y"> is not matched.
                        // Because '.' does not cross line breaks by default, link text that spans
                        // lines is also left as written.
                        composerImpl.X(213576665)
                        // Rewrites the HTML links in the body before it is turned into clickable text
                        val bodyText = Regex("<a\\s+href=[\"']([^\"']+)[\"']\\s*>(.*?)</a>", RegexOption.IGNORE_CASE)
                                .replace(body, DayIteratorFunction(6))
                        composerImpl.X(-1289971600)
                        // The handler is rebuilt whenever the context differs from the last pass,
                        // so link clicks never go through an earlier context.
                        val contextChanged = composerImpl.h(context)
                        var linkHandler = composerImpl.K()
                        if (contextChanged || linkHandler === empty) {
                            linkHandler = CicoActionLambda2(context, 1)
                            composerImpl.i0(linkHandler)
                        }
                        val onLinkClick = linkHandler as Function1<Any?, Unit>
                        composerImpl.q(false)
                        // The spannable is built from the rewritten text, not from incident.body.
                        // Any change to the regex replacement changes what becomes clickable.
                        val builder: SpannableStringBuilder = ComposeHelpers.buildLinkSpannable(bodyText, context, onLinkClick)
                        composerImpl.q(false)
                        SpannableTexts.SpannableText(builder, true, bodyModifier, 0, 0, composerNode, 432, 24)
                    }
                    composerImpl.q(false)
                    // incident.creationDate is formatted with the caller's formatter. A pattern
                    // that needs fields the date does not carry throws when formatted here, not at
                    // the caller.
                    val dateText = stringResourceArgs(R.string.incidents_date_prefix,
                            arrayOf<Any>(incident.creationDate.format(dateFormatter)), composerNode)
                    val dateStyle: n0_2 = (composerImpl.j(typographyLocal) as gb).k
                    fb_2.b(dateText, null, ColorResources.color(composerNode, R.color.darkGrayText), 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, dateStyle, composerNode, 0, 0, 65530)
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
            }
            // This case draws the live chat intro, then a PIN form with a submit button and a
            // cancel button.
            3 -> {
                val composerNode = composer as androidx.compose.runtime.n_2
                val changedFlags = (changed as Number).toInt()
                // firstArg receives the PIN submit through LiveChatStateCallback. The state read
                // as pinState must hold a String, because its value is cast on each pass.
                val onStartChat = firstArg as Function1<Any?, Unit>
                val pinState = secondArg as androidx.compose.runtime.l1_2
                if ((changedFlags and 0x11) == 16 && (composerNode as androidx.compose.runtime.u_2).z()) {
                    (composerNode as androidx.compose.runtime.u_2).Q()
                } else {
                    val sectionArrangement = LayoutArrangements.sectionSpacing
                    io.sentry.config.a_2.k(null, R.string.live_chat_title, R.string.live_chat_explanation, sectionArrangement, null,
                            composerNode, 3504, 17)
                    val padding = LayoutDimens.contentPadding
                    val modifier = androidx.compose.ui.q_2.a
                    val paddedModifier = androidx.compose.foundation.layout.b_2.q(modifier, padding)
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(sectionArrangement,
                            androidx.compose.ui.b_2.m, composerNode, 6)
                    val columnKeyHash = androidx.compose.runtime.c_2.r(composerNode)
                    val composerImpl = composerNode as androidx.compose.runtime.u_2
                    val columnLocalMap: x1_2 = composerImpl.l()
                    val columnModifier = androidx.compose.ui.a_2.c(composerNode, paddedModifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composerNode, androidx.compose.ui.node.m_2.g, columnPolicy)
                    androidx.compose.runtime.c_2.F(composerNode, androidx.compose.ui.node.m_2.f, columnLocalMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != columnKeyHash) {
                        Helpers.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composerNode, androidx.compose.ui.node.m_2.d, columnModifier)
                    val formTitle = stringResource(composerNode, R.string.live_chat_pin_entry_form_title)
                    val typographyLocal: s3_2 = hb_2.a
                    val headlineStyle: n0_2 = (composerImpl.j(typographyLocal) as gb).h
                    composerImpl.X(1902864346)
                    var titleSemantics = composerImpl.K()
                    val empty: e1_2 = androidx.compose.runtime.m_2.a
                    if (titleSemantics === empty) {
                        titleSemantics = MapUiCallback(14)
                        composerImpl.i0(titleSemantics)
                    }
                    val semantics = titleSemantics as Function1<Any?, Unit>
                    composerImpl.q(false)
                    fb_2.b(formTitle, androidx.compose.ui.semantics.l_2.a(modifier, false, semantics), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, headlineStyle, composerNode, 0, 0, 65532)
                    fb_2.b(stringResource(composerNode, R.string.live_chat_pin_entry_form_text), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, (composerImpl.j(typographyLocal) as gb).k, composerNode, 0, 0, 65534)
                    composerImpl.q(true)
                    val pin = pinState.value as String
                    val pinMessage = stringResource(composerNode, R.string.live_chat_with_pin_message)
                    val fieldModifier = androidx.compose.foundation.layout.b_2.u(androidx.compose.foundation.layout.b_2.s(m1_2.c(modifier,
                            1.0f), padding, 0.0f, 2), 0.0f, 0.0f, 0.0f, LayoutDimens.smallPadding, 7)
                    composerImpl.X(-567180422)
                    var pinSetter = composerImpl.K()
                    // This setter is built only once, when the cached value is the empty marker.
                    // Later passes reuse it without checking pinState.
                    if (pinSetter === empty) {
                        pinSetter = HalftaxPlusStateSetter(pinState, 5)
                        composerImpl.i0(pinSetter)
                    }
                    val onPinChange = pinSetter as Function1<Any?, Unit>
                    composerImpl.q(false)
                    AppComposables.PinInputField(pin, onPinChange, fieldModifier, pinMessage, false, null, 0, null, 0, null,
                            composerNode, 432, 1008)
                    composerImpl.X(-567169215)
                    // The submit action is rebuilt when onStartChat differs from the last pass, so
                    // a new callback from the caller replaces the old one.
                    val startChatChanged = composerImpl.f(onStartChat)
                    var submitAction = composerImpl.K()
                    if (startChatChanged || submitAction === empty) {
                        submitAction = LiveChatStateCallback(onStartChat, pinState, 0)
                        composerImpl.i0(submitAction)
                    }
                    val onSubmit = submitAction as Function0<Unit>
                    composerImpl.q(false)
                    // Submit stays disabled while the PIN is empty. Any non-empty string enables
                    // it, because length is the only check and its content is not checked.
                    Buttons.PrimaryButton(onSubmit, androidx.compose.foundation.layout.b_2.s(modifier, padding, 0.0f, 2),
                            (pinState.value as String).length > 0, null, null,
                            LiveChatKeys.submitButtonContent, composerNode, 196656, 24)
                    // Cancel runs thirdArg, the onClick of the secondary constructor. Its bottom
                    // padding is contentPadding, while the PIN field above uses only smallPadding.
                    com.ralderel.sdk.core.internal.utils.s.k(stringResource(composerNode, R.string.cancel), thirdArg as Function0<Unit>, false, 0L,
                            0L, null, 0.0f, 0.0f,
                            androidx.compose.foundation.layout.b_2.u(androidx.compose.foundation.layout.b_2.s(m1_2.c(modifier,
                            1.0f), padding, 0.0f, 2), 0.0f, 0.0f, 0.0f, padding, 7), null, null, null, composerNode, 100663296, 0, 7932)
                }
            }
            // This case draws nothing of its own. It hands the purchase, the callback and
            // secondArg straight to LastPurchaseItem.
            4 -> {
                val composerNode = composer as androidx.compose.runtime.n_2
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composerNode as androidx.compose.runtime.u_2).z()) {
                    (composerNode as androidx.compose.runtime.u_2).Q()
                } else {
                    // thirdArg is the click callback, so instances built with the secondary
                    // constructor pass onClick here.
                    AppComposables.LastPurchaseItem(firstArg as ShopLastPurchases, thirdArg as Function0<Unit>,
                            secondArg as androidx.compose.ui.t, composerNode, 0)
                }
            }
            else -> {
                // This default case covers every caseIndex above 4 and every negative one. It
                // draws the find-ticket link and a labelled checkbox row.
                val composerNode = composer as androidx.compose.runtime.n_2
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composerNode as androidx.compose.runtime.u_2).z()) {
                    (composerNode as androidx.compose.runtime.u_2).Q()
                } else {
                    // firstArg is a launcher, secondArg a ShopOrderViewModel and thirdArg the
                    // state that holds the checkbox value as a Boolean.
                    val launcher = firstArg as androidx.activity.compose.m_2
                    val shopViewModel = secondArg as ShopOrderViewModel
                    val viaSelectedState = thirdArg as r3_2
                    val verticalArrangement = androidx.compose.foundation.layout.i_2.c
                    val startAlignment = androidx.compose.ui.b_2.m
                    val outerColumnPolicy = androidx.compose.foundation.layout.z_2.a(verticalArrangement, startAlignment,
                            composerNode, 0)
                    val outerKeyHash = androidx.compose.runtime.c_2.r(composerNode)
                    val composerImpl = composerNode as androidx.compose.runtime.u_2
                    val outerLocalMap: x1_2 = composerImpl.l()
                    val modifier = androidx.compose.ui.q_2.a
                    val outerModifier = androidx.compose.ui.a_2.c(composerNode, modifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                    androidx.compose.runtime.c_2.F(composerNode, setMeasurePolicy, outerColumnPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.c_2.F(composerNode, setLocalMap, outerLocalMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != outerKeyHash) {
                        Helpers.applyCompositeKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.c_2.F(composerNode, setModifier, outerModifier)
                    val innerColumnPolicy = androidx.compose.foundation.layout.z_2.a(LayoutArrangements.contentSpacing,
                            startAlignment, composerNode, 6)
                    val innerKeyHash = androidx.compose.runtime.c_2.r(composerNode)
                    val innerLocalMap: x1_2 = composerImpl.l()
                    val innerModifier = androidx.compose.ui.a_2.c(composerNode, modifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composerNode, setMeasurePolicy, innerColumnPolicy)
                    androidx.compose.runtime.c_2.F(composerNode, setLocalMap, innerLocalMap)
                    if (composerImpl.R || composerImpl.K() != innerKeyHash) {
                        Helpers.applyCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composerNode, setModifier, innerModifier)
                    val findTicketText = stringResource(composerNode, R.string.shop_find_ticket)
                    composerImpl.X(1123659490)
                    // The non-short-circuit or evaluates both h calls on every pass. With || the
                    // second call would be skipped whenever the first returned true.
                    val inputsChanged = composerImpl.h(launcher) or composerImpl.h(shopViewModel)
                    var findTicketAction = composerImpl.K()
                    val empty: e1_2 = androidx.compose.runtime.m_2.a
                    // The find-ticket action is rebuilt if either the launcher or the view model
                    // changed, so it never dispatches to an older one.
                    if (inputsChanged || findTicketAction === empty) {
                        findTicketAction = DispatchingAction(6, launcher, shopViewModel)
                        composerImpl.i0(findTicketAction)
                    }
                    val onFindTicket = findTicketAction as Function0<Unit>
                    composerImpl.q(false)
                    Buttons.TextLinkRow("", null, findTicketText, onFindTicket, false, composerNode, 54, 16)
                    composerImpl.q(true)
                    val centerVertically = androidx.compose.ui.b_2.k
                    val rowPolicy: j1_2 = h1_2.a(androidx.compose.foundation.layout.i_2.a, centerVertically, composerNode, 48)
                    val rowKeyHash = androidx.compose.runtime.c_2.r(composerNode)
                    val rowLocalMap: x1_2 = composerImpl.l()
                    val rowModifier = androidx.compose.ui.a_2.c(composerNode, modifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composerNode, setMeasurePolicy, rowPolicy)
                    androidx.compose.runtime.c_2.F(composerNode, setLocalMap, rowLocalMap)
                    if (composerImpl.R || composerImpl.K() != rowKeyHash) {
                        Helpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composerNode, setModifier, rowModifier)
                    androidx.compose.foundation.layout.b_2.e(composerNode, k1_2.a(l1_2.a, modifier))
                    val viaText = stringResource(composerNode, R.string.shop_via_select_checkbox)
                    val labelStyle: n0_2 = (composerImpl.j(hb_2.a) as gb).l
                    val colorSchemeLocal: s3_2 = v1_2.a
                    val labelColor = (composerImpl.j(colorSchemeLocal) as t1_2).b
                    fb_2.b(viaText, androidx.compose.foundation.layout.b_2.s(modifier, LayoutDimens.smallPadding, 0.0f, 2), labelColor, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerNode, 48, 0, 65528)
                    // The checkbox shows the value of thirdArg's state. This code never writes
                    // that state itself; changes go through the view model handler below.
                    val checked = viaSelectedState.value as Boolean
                    val checkedColor = (composerImpl.j(colorSchemeLocal) as t1_2).b
                    val checkmarkColor = (composerImpl.j(colorSchemeLocal) as t1_2).a
                    val checkboxColors = z4_2.o(checkedColor, (composerImpl.j(colorSchemeLocal) as t1_2).b, checkmarkColor, composerNode)
                    val checkboxSize = m1_2.d(m1_2.o(modifier, 20), 35)
                    composerImpl.X(1123709472)
                    var checkboxSemantics = composerImpl.K()
                    if (checkboxSemantics === empty) {
                        checkboxSemantics = ProfileSwitchFunction(10)
                        composerImpl.i0(checkboxSemantics)
                    }
                    val semantics = checkboxSemantics as Function1<Any?, Unit>
                    composerImpl.q(false)
                    val checkboxModifier = androidx.compose.ui.semantics.l_2.a(checkboxSize, false, semantics)
                    composerImpl.X(1123691620)
                    // Only a change of the view model rebuilds the checked handler. The launcher
                    // and the state are not part of this key.
                    val viewModelChanged = composerImpl.h(shopViewModel)
                    var checkedHandler = composerImpl.K()
                    if (viewModelChanged || checkedHandler === empty) {
                        checkedHandler = BoardActionHandler(shopViewModel, 22)
                        composerImpl.i0(checkedHandler)
                    }
                    val onCheckedChange = checkedHandler as Function1<Any?, Unit>
                    composerImpl.q(false)
                    s1_2.a(checked, onCheckedChange, checkboxModifier, false, checkboxColors, null, composerNode, 0, 40)
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
            }
        }
        // Every case, including the skipped ones, returns Unit.
        return Unit
    }

    // Cases 0 and 1 as composable lambdas; invoke hands them the caller's composer.
    private val activationCard: @Composable (Any?) -> Unit = { ActivationCard() }
    private val refilledMessage: @Composable (Any?) -> Unit = { RefilledMessage() }

    @Composable
    private fun ActivationCard() {
        val balanceInfo = secondArg as HtaPlusBalanceInfo
        // The title name comes from firstArg, while the dates and amounts further down come from
        // secondArg. Both must be HtaPlusBalanceInfo, but they can be different instances.
        val name = (firstArg as HtaPlusBalanceInfo).name
        val semantics = remember<Any> { androidx.compose.runtime.snapshots.a_2(27) } as (SemanticsPropertyReceiver) -> Unit
        val modifier = Modifier
        Text(name, modifier.semantics(false, semantics), style = MaterialTheme.typography.labelMedium)
        convertDateString(balanceInfo.from)
        val grayText = colorResource(R.color.darkGrayText)
        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(composeStringResource(R.string.halbtax_plus_contract_not_activated), color = grayText, style = MaterialTheme.typography.bodyMedium)
        }
        Separators.SectionSeparator()
        Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(composeStringResource(R.string.halbtax_plus_overview_current_balances), color = grayText, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.weight(1.0f))
            // Without a current balance the total amount is shown.
            val currentBalance = balanceInfo.currentBalance
            val balanceText = composeStringResource(R.string.price_with_currency, formatCoordinate(30, currentBalance ?: balanceInfo.totalAmount))
            Text(balanceText, color = grayText, style = MaterialTheme.typography.bodyMedium)
        }
        Separators.SectionSeparator()
        Text(composeStringResource(R.string.halbtax_plus_activation_title), style = MaterialTheme.typography.labelMedium)
        val fromText = convertDateString(balanceInfo.from)
        Text(composeStringResource(R.string.halbtax_plus_activation_explanation, fromText ?: ""), style = MaterialTheme.typography.bodyMedium)
        // The activate button runs thirdArg. With the secondary constructor, that is the onClick
        // parameter.
        Buttons.PrimaryButton(thirdArg as Function0<Unit>, null, false, null, null, ActivationStaticKeyOne.instance)
    }

    @Composable
    private fun RefilledMessage() {
        val messageFirst = firstArg as String
        val messageSecond = secondArg as String
        val messageThird = thirdArg as String
        val modifier = Modifier
        Row(modifier, horizontalArrangement = LayoutArrangements.contentSpacing, verticalAlignment = Alignment.Top) {
            Image(painterResource(R.drawable.ic_icon_check_indicator), null, modifier.width(20.dp))
            Column(modifier, verticalArrangement = LayoutArrangements.textSpacing, horizontalAlignment = Alignment.Start) {
                val semantics = remember<Any> { ActivationLambdas(0) } as (SemanticsPropertyReceiver) -> Unit
                Text(
                    composeStringResource(R.string.halbtax_plus_overview_refilled_title),
                    modifier.semantics(false, semantics),
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    composeStringResource(R.string.halbtax_plus_overview_refilled_message, messageFirst, messageSecond, messageThird),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
