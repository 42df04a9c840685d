/*
 * Draws one of six Compose card bodies from a single Function3 whose invoke receives the caller's
 * composer and change flags. The constructor stores three untyped arguments plus caseIndex. invoke
 * branches on caseIndex and casts those arguments to the types that branch needs, so each caller
 * must pass them in the order its case expects. Cases 0 and 1 hand off to the private
 * ActivationCard and RefilledMessage composables; cases 2 to 4 and the fallback draw a traffic
 * incident, a live chat PIN form, a last purchase row and shop options inline. Callbacks made
 * during composition are cached in the composer's remembered slots and rebuilt only when the
 * inputs they capture change.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.internal.ComposableLambda
import android.content.Context
import android.text.SpannableStringBuilder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource as composeStringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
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
import separators.Separators
import theme.LayoutArrangements
import theme.LayoutDimens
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
     * Secondary constructor that swaps the last two values: the callback given second becomes
     * thirdArg and the value given third becomes secondArg. For example, (info, click, balance, 0)
     * stores firstArg = info, secondArg = balance and thirdArg = click. That matches
     * ActivationCard, which reads secondArg as the balance and thirdArg as the button action.
     */
    constructor(firstArg: Any?, onClick: Function0<*>, secondArg: Any?, caseIndex: Int) :
        this(firstArg, secondArg, onClick, caseIndex)

    /**
     * Entry point called with a scope, the Composer and the change flags as an Int boxed in a
     * Number. Every branch casts these, so a wrong type from the caller fails with a
     * ClassCastException here.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (caseIndex) {
            // Both activationCard and refilledMessage ignore the scope value and read only the
            // constructor arguments.
            0 -> (activationCard as ComposableLambda).invoke(scope, composer as Composer, (changed as Number).toInt())
            1 -> (refilledMessage as ComposableLambda).invoke(scope, composer as Composer, (changed as Number).toInt())
            2 -> {
                val composerNode = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // Masking with 0x11 gives 16 only when bit 4 is set and bit 0 is clear. In that
                // case, and only while the composer reports skipping, the whole group is skipped
                // and nothing is redrawn.
                if ((changedFlags and 0x11) == 16 && composerNode.skipping) {
                    composerNode.skipToGroupEnd()
                } else {
                    val contentArrangement = LayoutArrangements.contentSpacing
                    // In this case firstArg must be a StatusIncident, secondArg the
                    // DateTimeFormatter used for its creation date, and thirdArg a Context used to
                    // open links.
                    val incident = firstArg as StatusIncident
                    val dateFormatter = secondArg as DateTimeFormatter
                    val context = thirdArg as Context
                    val modifier = Modifier
                    val incidentCard: @Composable () -> Unit = {
                        val composerImpl = currentComposer
                        Row(modifier, horizontalArrangement = contentArrangement, verticalAlignment = Alignment.Top) {
                            Image(painterResource(R.drawable.ic_timetable_traffic_situation), null, modifier.padding(top = 2.dp))
                            Column(modifier, verticalArrangement = contentArrangement, horizontalAlignment = Alignment.Start) {
                                val name = incident.name
                                // Each startReplaceGroup and endReplaceGroup pair brackets one
                                // cached slot. Its key must stay constant so that later
                                // recompositions find the same remembered value in the same place.
                                composerImpl.startReplaceGroup(213567555)
                                var titleSemantics = composerImpl.rememberedValue()
                                val empty = Composer.Empty
                                // Composer.Empty marks a slot that has never been written. The
                                // semantics object is therefore built on the first composition
                                // only and reused afterwards, because this slot has no inputs that
                                // could make it stale.
                                if (titleSemantics === empty) {
                                    titleSemantics = CicoActionLambda2(25)
                                    composerImpl.updateRememberedValue(titleSemantics)
                                }
                                val semantics = titleSemantics as Function1<Any?, Unit>
                                composerImpl.endReplaceGroup()
                                // The title uses the error colour of the scheme, while the date
                                // below uses darkGrayText, so the two rows differ in colour.
                                Text(name, modifier.semantics(false, semantics), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
                                val body = incident.body
                                // A null body skips the link text completely, while the title and
                                // the date row are still drawn.
                                if (body != null) {
                                    val bodyModifier = modifier.fillMaxWidth()
                                    // The link pattern accepts single or double quotes and any letter case,
                                    // for example <A HREF='x'>. Group 1 is the href value and group 2 is the
                                    // link text. The lazy (.*?) keeps two links on one line as separate
                                    // matches instead of one match that spans both. Only whitespace may follow
                                    // the closing quote, so a tag like <a href="x" target="y"> is not matched.
                                    // Because '.' does not cross line breaks by default, link text that spans
                                    // lines is also left as written.
                                    // Rewrites the HTML links in the body before it is turned into clickable text
                                    val bodyText = Regex("<a\\s+href=[\"']([^\"']+)[\"']\\s*>(.*?)</a>", RegexOption.IGNORE_CASE)
                                            .replace(body, DayIteratorFunction(6) as (MatchResult) -> CharSequence)
                                    composerImpl.startReplaceGroup(-1289971600)
                                    // The link handler captures the Context, so it is rebuilt
                                    // whenever changedInstance reports a different Context object.
                                    // This keeps clicks from going to a Context that has been
                                    // replaced.
                                    val contextChanged = composerImpl.changedInstance(context)
                                    var linkHandler = composerImpl.rememberedValue()
                                    if (contextChanged || linkHandler === empty) {
                                        linkHandler = CicoSetupLambda(context, 1)
                                        composerImpl.updateRememberedValue(linkHandler)
                                    }
                                    val onLinkClick = linkHandler as Function1<Any?, Unit>
                                    composerImpl.endReplaceGroup()
                                    // Turns the rewritten body into a SpannableStringBuilder whose
                                    // link spans call onLinkClick. SpannableText then draws it
                                    // across the full width.
                                    val builder: SpannableStringBuilder = ComposeHelpers.buildLinkSpannable(bodyText, context, onLinkClick)
                                    val composerNode = composerImpl
                                    SpannableTexts.SpannableText(builder, true, bodyModifier, 0, 0, composerNode, 432, 24)
                                }
                                // The creation date is formatted with the caller's formatter and
                                // then inserted into the incidents_date_prefix string resource.
                                val dateText = composeStringResource(R.string.incidents_date_prefix, incident.creationDate.format(dateFormatter))
                                Text(dateText, color = colorResource(R.color.darkGrayText), style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                    }
                    (incidentCard as Function2<Composer, Int, Unit>)(composerNode, 0)
                }
            }
            3 -> {
                val composerNode = composer as Composer
                val changedFlags = (changed as Number).toInt()
                // In this case firstArg starts the chat, secondArg holds the PIN typed so far as a
                // String, and thirdArg is the cancel callback.
                val onStartChat = firstArg as Function1<Any?, Unit>
                val pinState = secondArg as MutableState<Any?>
                if ((changedFlags and 0x11) == 16 && composerNode.skipping) {
                    composerNode.skipToGroupEnd()
                } else {
                    val sectionArrangement = LayoutArrangements.sectionSpacing
                    // The explanatory block with the live chat title and text comes first, above
                    // the PIN form.
                    val intro: @Composable () -> Unit = { io.sentry.config.a_2.k(null, R.string.live_chat_title, R.string.live_chat_explanation, null, null) }
                    (intro as Function2<Composer, Int, Unit>)(composerNode, 0)
                    val padding = LayoutDimens.contentPadding
                    val modifier = Modifier
                    val composerImpl = composerNode
                    composerImpl.startReplaceGroup(1902864346)
                    var titleSemantics = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // Heading semantics for the form title are built once, on first composition,
                    // and kept for later passes.
                    if (titleSemantics === empty) {
                        titleSemantics = MapUiCallback(14)
                        composerImpl.updateRememberedValue(titleSemantics)
                    }
                    val semantics = titleSemantics as Function1<Any?, Unit>
                    composerImpl.endReplaceGroup()
                    val formHeader: @Composable () -> Unit = {
                        Column(modifier.padding(padding), verticalArrangement = sectionArrangement, horizontalAlignment = Alignment.Start) {
                            Text(composeStringResource(R.string.live_chat_pin_entry_form_title), modifier.semantics(false, semantics), style = MaterialTheme.typography.titleMedium)
                            Text(composeStringResource(R.string.live_chat_pin_entry_form_text), style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                    (formHeader as Function2<Composer, Int, Unit>)(composerNode, 0)
                    // The PIN field shows the current value of pinState, so each change to that
                    // state shows up in the field on the next recomposition.
                    val pin = pinState.value as String
                    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
                    val pinMessage = composerImpl.consume(LocalContext).getString(R.string.live_chat_with_pin_message)
                    val fieldModifier = modifier.fillMaxWidth().padding(horizontal = padding).padding(bottom = LayoutDimens.smallPadding)
                    composerImpl.startReplaceGroup(-567180422)
                    // The PIN setter is written only when its slot is empty, so the instance
                    // created on first composition, bound to the pinState passed then, keeps
                    // handling every later edit.
                    var pinSetter = composerImpl.rememberedValue()
                    if (pinSetter === empty) {
                        pinSetter = HalftaxPlusStateSetter(pinState, 5)
                        composerImpl.updateRememberedValue(pinSetter)
                    }
                    val onPinChange = pinSetter as Function1<Any?, Unit>
                    composerImpl.endReplaceGroup()
                    AppComposables.PinInputField(pin, onPinChange, fieldModifier, pinMessage, false, null, 0, null, 0, null,
                            composerNode, 432, 1008)
                    composerImpl.startReplaceGroup(-567169215)
                    // changed compares onStartChat by equality. A new callback rebuilds the submit
                    // action, which gets both the callback and pinState.
                    val startChatChanged = composerImpl.changed(onStartChat)
                    var submitAction = composerImpl.rememberedValue()
                    if (startChatChanged || submitAction === empty) {
                        submitAction = LiveChatStateCallback(onStartChat, pinState, 0)
                        composerImpl.updateRememberedValue(submitAction)
                    }
                    val onSubmit = submitAction as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    Buttons.PrimaryButton(onSubmit, modifier.padding(horizontal = padding),
                            (pinState.value as String).length > 0, null, null,
                            LiveChatKeys.submitButtonContent, composerNode, 196656, 24)
                    // The cancel row calls thirdArg and adds bottom padding as well, so it is the
                    // last element of the form.
                    val cancelButton: @Composable () -> Unit = {
                        com.ralderel.sdk.core.internal.utils.s.k(composeStringResource(R.string.cancel), thirdArg as Function0<Unit>,
                                modifier = modifier.fillMaxWidth().padding(horizontal = padding).padding(bottom = padding))
                    }
                    (cancelButton as Function2<Composer, Int, Unit>)(composerNode, 0)
                }
            }
            4 -> {
                val composerNode = composer as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composerNode.skipping) {
                    composerNode.skipToGroupEnd()
                } else {
                    // Here firstArg is the purchase, secondArg the Modifier and thirdArg the click
                    // callback. Note that the Modifier comes second and the callback third, the
                    // reverse of their order in the call.
                    AppComposables.LastPurchaseItem(firstArg as ShopLastPurchases, thirdArg as Function0<Unit>,
                            secondArg as Modifier, composerNode, 0)
                }
            }
            else -> {
                // Every caseIndex not matched above lands here, including negative values and
                // values above 4.
                val composerNode = composer as Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composerNode.skipping) {
                    composerNode.skipToGroupEnd()
                } else {
                    // Here firstArg is an activity result launcher, secondArg the shop view model
                    // and thirdArg a State that holds the checkbox value as a Boolean.
                    val launcher = firstArg as ManagedActivityResultLauncher<*, *>
                    val shopViewModel = secondArg as ShopOrderViewModel
                    val viaSelectedState = thirdArg as State<*>
                    val modifier = Modifier
                    val options: @Composable () -> Unit = {
                        val composerImpl = currentComposer
                        val composerNode = composerImpl
                        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Column(modifier, verticalArrangement = LayoutArrangements.contentSpacing, horizontalAlignment = Alignment.Start) {
                                val findTicketText = composeStringResource(R.string.shop_find_ticket)
                                composerImpl.startReplaceGroup(1123659490)
                                // The find ticket action captures both the launcher and the view
                                // model. It is rebuilt if either instance changes; the or
                                // evaluates both checks, so both inputs are recorded on every
                                // pass.
                                val inputsChanged = composerImpl.changedInstance(launcher) or composerImpl.changedInstance(shopViewModel)
                                var findTicketAction = composerImpl.rememberedValue()
                                val empty = Composer.Empty
                                if (inputsChanged || findTicketAction === empty) {
                                    findTicketAction = DispatchingAction(6, launcher, shopViewModel)
                                    composerImpl.updateRememberedValue(findTicketAction)
                                }
                                val onFindTicket = findTicketAction as Function0<Unit>
                                composerImpl.endReplaceGroup()
                                // Draws the find ticket row as a text link that runs the cached
                                // action on click.
                                Buttons.TextLinkRow("", null, findTicketText, onFindTicket, false, composerNode, 54, 16)
                            }
                            Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                // The weighted spacer takes up the free width, so the label and
                                // the checkbox are pushed to the end of the row.
                                Spacer(modifier.weight(1.0f))
                                val viaText = composeStringResource(R.string.shop_via_select_checkbox)
                                val colorScheme = MaterialTheme.colorScheme
                                Text(viaText, modifier.padding(horizontal = LayoutDimens.smallPadding), color = colorScheme.onPrimary, style = MaterialTheme.typography.bodySmall)
                                // The checkbox only shows viaSelectedState. Toggling does not
                                // change it here; the view model handler is expected to update the
                                // state, and that state then drives the next recomposition.
                                val checked = viaSelectedState.value as Boolean
                                // The box and its border use onPrimary whether checked or not, and
                                // the checkmark uses primary, so the check stands out against the
                                // filled box.
                                val checkboxColors = CheckboxDefaults.colors(checkedColor = colorScheme.onPrimary,
                                        uncheckedColor = colorScheme.onPrimary, checkmarkColor = colorScheme.primary)
                                val checkboxSize = modifier.width(20.dp).height(35.dp)
                                composerImpl.startReplaceGroup(1123709472)
                                var checkboxSemantics = composerImpl.rememberedValue()
                                if (checkboxSemantics === Composer.Empty) {
                                    checkboxSemantics = ProfileSwitchFunction(10)
                                    composerImpl.updateRememberedValue(checkboxSemantics)
                                }
                                val semantics = checkboxSemantics as Function1<Any?, Unit>
                                composerImpl.endReplaceGroup()
                                val checkboxModifier = checkboxSize.semantics(false, semantics)
                                composerImpl.startReplaceGroup(1123691620)
                                val viewModelChanged = composerImpl.changedInstance(shopViewModel)
                                var checkedHandler = composerImpl.rememberedValue()
                                // The checked change handler is bound to the view model and is
                                // rebuilt only when a different view model instance arrives.
                                if (viewModelChanged || checkedHandler === Composer.Empty) {
                                    checkedHandler = BoardActionHandler(shopViewModel, 22)
                                    composerImpl.updateRememberedValue(checkedHandler)
                                }
                                val onCheckedChange = checkedHandler as Function1<Any?, Unit>
                                composerImpl.endReplaceGroup()
                                Checkbox(checked, onCheckedChange, checkboxModifier, colors = checkboxColors)
                            }
                        }
                    }
                    (options as Function2<Composer, Int, Unit>)(composerNode, 0)
                }
            }
        }
        // Function3 has to return a value, so every branch ends by returning Unit.
        return Unit
    }

    // Cases 0 and 1 as composable lambdas; invoke hands them the caller's composer.
    private val activationCard: @Composable (Any?) -> Unit = { ActivationCard() }
    /**
     * Renders the refilled notice. Its three constructor arguments are read as Strings and used as
     * format arguments for the message.
     */
    private val refilledMessage: @Composable (Any?) -> Unit = { RefilledMessage() }

    @Composable
    private fun ActivationCard() {
        // Both firstArg and secondArg are cast to HtaPlusBalanceInfo: the name comes from
        // firstArg, while all dates and amounts come from secondArg.
        val balanceInfo = secondArg as HtaPlusBalanceInfo
        val name = (firstArg as HtaPlusBalanceInfo).name
        // remember with no keys creates the title semantics once per position in the composition
        // and returns that same object on recomposition.
        val semantics = remember<Any> { androidx.compose.runtime.snapshots.a_2(27) } as (SemanticsPropertyReceiver) -> Unit
        val modifier = Modifier
        // The contract name heading comes before the not activated notice.
        Text(name, modifier.semantics(false, semantics), style = MaterialTheme.typography.labelMedium)
        convertDateString(balanceInfo.from)
        val grayText = colorResource(R.color.darkGrayText)
        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(composeStringResource(R.string.halbtax_plus_contract_not_activated), color = grayText, style = MaterialTheme.typography.bodyMedium)
        }
        // Section separators divide the card into three blocks: the status, the balance row, and
        // the activation instructions with their button.
        Separators.SectionSeparator()
        Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(composeStringResource(R.string.halbtax_plus_overview_current_balances), color = grayText, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.weight(1.0f))
            // Without a current balance the total amount is shown.
            val currentBalance = balanceInfo.currentBalance
            // The chosen amount passes through formatCoordinate and is then inserted into the
            // price_with_currency resource.
            val balanceText = composeStringResource(R.string.price_with_currency, formatCoordinate(30, currentBalance ?: balanceInfo.totalAmount))
            Text(balanceText, color = grayText, style = MaterialTheme.typography.bodyMedium)
        }
        Separators.SectionSeparator()
        Text(composeStringResource(R.string.halbtax_plus_activation_title), style = MaterialTheme.typography.labelMedium)
        val fromText = convertDateString(balanceInfo.from)
        // If convertDateString returns null for the start date, the explanation is still shown,
        // with an empty string in place of the date.
        Text(composeStringResource(R.string.halbtax_plus_activation_explanation, fromText ?: ""), style = MaterialTheme.typography.bodyMedium)
        // The activation button is always enabled and runs the callback stored in thirdArg.
        Buttons.PrimaryButton(thirdArg as Function0<Unit>, null, true, null, null, ActivationStaticKeyOne.instance)
    }

    @Composable
    private fun RefilledMessage() {
        val messageFirst = firstArg as String
        val messageSecond = secondArg as String
        val messageThird = thirdArg as String
        val modifier = Modifier
        Row(modifier, horizontalArrangement = LayoutArrangements.contentSpacing, verticalAlignment = Alignment.Top) {
            // A fixed width of 20 dp keeps the check icon column narrow, so the text column gets
            // the rest of the row.
            Image(painterResource(R.drawable.ic_icon_check_indicator), null, modifier.width(20.dp))
            Column(modifier, verticalArrangement = LayoutArrangements.textSpacing, horizontalAlignment = Alignment.Start) {
                // Title semantics are remembered without keys, so the same ActivationLambdas
                // instance is kept across recompositions.
                val semantics = remember<Any> { ActivationLambdas(0) } as (SemanticsPropertyReceiver) -> Unit
                Text(
                    composeStringResource(R.string.halbtax_plus_overview_refilled_title),
                    modifier.semantics(false, semantics),
                    style = MaterialTheme.typography.labelMedium
                )
                // The three strings are inserted into the refilled message resource in the order
                // of the constructor arguments.
                Text(
                    composeStringResource(R.string.halbtax_plus_overview_refilled_message, messageFirst, messageSecond, messageThird),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
