/*
 * Two four-argument function objects build screen content from state: PassSyncContinuation lays
 * out either a full page or a single progress indicator depending on a Boolean, and
 * PaymentStateContent picks one screen per ShopState value. Both cast their untyped arguments to
 * fixed types on entry, so a wrong argument throws at the cast before any composer call runs. In
 * PassSyncContinuation every layout block repeats one sequence: compute a policy, a key hash,
 * locals and a materialized modifier, call b0, branch on composer.R, apply the values through
 * c_2.F and conditionally set the key hash. Blocks nest, so the q(true) calls after each block's
 * children must stay in reverse order of the b0 calls.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.l1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.x1_2
import ch.mnc.zvv.oneapp.business.abos.AbosLambdas
import ch.mnc.zvv.oneapp.business.home.views.timetable.LauncherAction
import ch.mnc.zvv.oneapp.business.profile.ProfileLambdas
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposables
import ch.mnc.zvv.oneapp.business.tickets.TravellerPageData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import checkout.CheckoutScreen
import common.CommonComponents
import components.ActionViews
import containers.ContentContainers
import contract.ContractScreen
import loading.LoadingViews
import offerdetails.OfferScreen
import progress.ProgressViews
import theme.Arrangements
import theme.Spacing
import unnamed.ComposeOutlines
import util.ComposeHelpers
import java.util.Calendar

/**
 * contentState and pageData are only forwarded into the AbosLambdas content. loadingState is read
 * on every invocation to drive the button. launcher and context decide whether the cached
 * LauncherAction is rebuilt.
 */
class PassSyncContinuation(
    private val onIconClick: () -> Unit,
    private val contentState: r3_2,
    private val pageData: TravellerPageData,
    private val launcher: androidx.activity.compose.m_2,
    private val context: Context,
    private val onButtonClick: () -> Unit,
    private val loadingState: r3_2,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * p1 selects the page or the progress layout and p2 is used as the composer; the p0 cast and
     * the p3 conversion keep only their type checks, and their values go no further.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        p0 as androidx.compose.animation.q_2
        val isVisible = p1 as Boolean
        val composer = p2 as androidx.compose.runtime.n_2
        (p3 as Number).toInt()
        // These three values serve both branches: horizontalStart aligns the root, upper, footer
        // and progress blocks, horizontalCenter only the title column and the progress indicator.
        val horizontalCenter = androidx.compose.ui.b_2.n
        val horizontalStart = androidx.compose.ui.b_2.m
        val emptyModifier = androidx.compose.ui.q_2.a

        // Each branch starts with X and its own integer literal and ends with its own matching
        // calls; keep the two literals distinct when editing either branch.
        if (isVisible) {
            composer as androidx.compose.runtime.u_2
            composer.X(-1133973526)
            // verticalTop is reused by the root, title, icon and footer blocks; nodeFactory and
            // the four setter values below are likewise shared by every block in this branch.
            val fillMaxSize: FillElement = m1_2.c
            val verticalTop = androidx.compose.foundation.layout.i_2.c

            // Root column
            val rootPolicy = androidx.compose.foundation.layout.z_2.a(verticalTop, horizontalStart, composer, 0)
            // The key hash, locals and materialized modifier are all taken before b0, and every
            // later block repeats this order.
            val rootKeyHash = composer.S.hashCode()
            val rootLocals: x1_2 = composer.l()
            val rootModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composer.b0()
            // When composer.R is true, k receives nodeFactory and setCompositeKeyHash below always
            // runs; otherwise l0() runs and the key hash is set only if K() differs.
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.g
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rootPolicy)
            val setLocals = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.c_2.F(composer, setLocals, rootLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            // Example: on a pass where R is false and K() already equals rootKeyHash,
            // setCompositeKeyHash is skipped; if K() returns any other value, it is called with
            // the hash as both its first and third argument.
            if (composer.R || composer.K() != rootKeyHash) {
                ComposeOutlines.setCompositeKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            // The modifier is applied last, after the key-hash step, in every block.
            androidx.compose.runtime.c_2.F(composer, setModifier, rootModifier)

            // Upper weighted column
            val contentArrangement = Arrangements.content
            // The upper block contains the header row and the ContentContainers.container; the
            // footer is its sibling inside the root, so it comes after the upper block's q(true).
            val upperModifier = androidx.compose.foundation.layout.c0_2.a(emptyModifier, 1.0f)
            val upperPolicy = androidx.compose.foundation.layout.z_2.a(contentArrangement, horizontalStart, composer, 6)
            val upperKeyHash = composer.S.hashCode()
            val upperLocals: x1_2 = composer.l()
            val upperMaterialized = androidx.compose.ui.a_2.c(composer, upperModifier)
            composer.b0()
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, upperPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, upperLocals)
            if (composer.R || composer.K() != upperKeyHash) {
                ComposeOutlines.setCompositeKeyHash(upperKeyHash, composer, upperKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, upperMaterialized)

            // Header row
            val headerModifier = m1_2.c(emptyModifier, 1.0f)
            // Unlike the column blocks, the header takes its policy from h1_2.a, typed j1_2. Its
            // three children are the spacer, the title column and the icon column, each built with
            // k1_2.a(rowScope, emptyModifier).
            val headerPolicy: j1_2 = h1_2.a(
                androidx.compose.foundation.layout.i_2.a,
                androidx.compose.ui.b_2.j,
                composer,
                0,
            )
            val headerKeyHash = composer.S.hashCode()
            val headerLocals: x1_2 = composer.l()
            val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
            composer.b0()
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, headerPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, headerLocals)
            if (composer.R || composer.K() != headerKeyHash) {
                ComposeOutlines.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, headerMaterialized)

            // Leading spacer box
            val rowScope = l1_2.a
            val spacerModifier = k1_2.a(rowScope, emptyModifier)
            // The spacer block has no children: its q(true) comes right after its modifier is
            // applied, leaving an empty node before the title column.
            val spacerPolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
            val spacerKeyHash = composer.S.hashCode()
            val spacerLocals: x1_2 = composer.l()
            val spacerMaterialized = androidx.compose.ui.a_2.c(composer, spacerModifier)
            composer.b0()
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, spacerPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, spacerLocals)
            if (composer.R || composer.K() != spacerKeyHash) {
                ComposeOutlines.setCompositeKeyHash(spacerKeyHash, composer, spacerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, spacerMaterialized)
            composer.q(true)

            // Title column
            val titleColumnModifier = k1_2.a(rowScope, emptyModifier)
            val titlePolicy = androidx.compose.foundation.layout.z_2.a(verticalTop, horizontalCenter, composer, 48)
            val titleKeyHash = composer.S.hashCode()
            val titleLocals: x1_2 = composer.l()
            val titleMaterialized = androidx.compose.ui.a_2.c(composer, titleColumnModifier)
            composer.b0()
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, titlePolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, titleLocals)
            if (composer.R || composer.K() != titleKeyHash) {
                ComposeOutlines.setCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, titleMaterialized)
            // The title style is field h of the gb value that composer.j returns for hb_2.a; any
            // other type fails the cast.
            val title = ComposeHelpers.resolveString(composer, R.string.traveller_page_screen_title)
            val titleStyle: androidx.compose.ui.text.n0_2 = (composer.j(hb_2.a) as gb).h
            composer.X(-1602816126)
            // Between X and q(false): if K() yields the same object as the m_2.a marker, a new
            // ProfileLambdas(27) is created and passed to i0; otherwise the object K() yielded is
            // used as is.
            var semanticsBlock = composer.K()
            val empty: e1_2 = androidx.compose.runtime.m_2.a
            if (semanticsBlock === empty) {
                semanticsBlock = ProfileLambdas(27)
                composer.i0(semanticsBlock)
            }
            // The cast checks only that the value is a one-parameter function.
            val semanticsProperties = semanticsBlock as Function1<*, *>
            composer.q(false)
            // The text's modifier is l_2.a with the semantics lambda above, wrapped by b_2.u,
            // which gets Spacing.title as its only non-zero spacing value.
            fb_2.b(
                title,
                androidx.compose.foundation.layout.b_2.u(
                    androidx.compose.ui.semantics.l_2.a(emptyModifier, false, semanticsProperties),
                    0.0f,
                    Spacing.title,
                    0.0f,
                    0.0f,
                    13,
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 0, 0, 65532,
            )
            // This q(true) matches the title column's b0, so the icon column that follows is the
            // header row's third child.
            composer.q(true)

            // Trailing icon column
            val iconColumnModifier = k1_2.a(rowScope, emptyModifier)
            // The icon column aligns with b_2.o, unlike the title's horizontalCenter.
            val iconPolicy = androidx.compose.foundation.layout.z_2.a(
                verticalTop,
                androidx.compose.ui.b_2.o,
                composer,
                48,
            )
            val iconKeyHash = composer.S.hashCode()
            val iconLocals: x1_2 = composer.l()
            val iconMaterialized = androidx.compose.ui.a_2.c(composer, iconColumnModifier)
            composer.b0()
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, iconPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, iconLocals)
            if (composer.R || composer.K() != iconKeyHash) {
                ComposeOutlines.setCompositeKeyHash(iconKeyHash, composer, iconKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, iconMaterialized)
            val iconContent: b0.e_2 = TicketsComposables.iconButtonContent
            // onIconClick is the only constructor callback that reaches the header.
            z4_2.l(onIconClick, null, false, null, null, null, null, null, null, iconContent, composer, 805306368, 510)
            // The first q(true) matches the icon column's b0 and the second the header row's, so
            // ContentContainers.container becomes the upper block's next child.
            composer.q(true)
            composer.q(true)
            // The content is AbosLambdas(13, contentState, pageData) wrapped by b0.f_2.e, so
            // contentState and pageData reach the page only through this call.
            ContentContainers.container(
                androidx.compose.foundation.q_2.s(emptyModifier, androidx.compose.foundation.q_2.p(composer)),
                0L,
                null,
                0.0f,
                0.0f,
                0.0f,
                null,
                b0.f_2.e(314343995, AbosLambdas(13, contentState, pageData), composer),
                composer,
                12582912,
                126,
            )
            // Matches the upper block's b0, so the footer becomes the root's second child.
            composer.q(true)

            // Bottom column
            val footerModifier = androidx.compose.foundation.layout.b_2.u(emptyModifier, 0.0f, Spacing.section, 0.0f, 0.0f, 13)
            // The footer's modifier, built just above, uses b_2.u with Spacing.section, the same
            // pattern the title used with Spacing.title.
            val footerPolicy = androidx.compose.foundation.layout.z_2.a(verticalTop, horizontalStart, composer, 0)
            val footerKeyHash = composer.S.hashCode()
            val footerLocals: x1_2 = composer.l()
            val footerMaterialized = androidx.compose.ui.a_2.c(composer, footerModifier)
            composer.b0()
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, footerPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, footerLocals)
            if (composer.R || composer.K() != footerKeyHash) {
                ComposeOutlines.setCompositeKeyHash(footerKeyHash, composer, footerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, footerMaterialized)
            composer.X(-367035799)
            // `or` does not short-circuit, so h is called for both launcher and context on every
            // pass, even when the first call returns true.
            val launcherChanged = composer.h(launcher) or composer.h(context)
            var launchAction = composer.K()
            // Example: if both h calls return false and K() yields an earlier LauncherAction, that
            // object is cast and passed on without a new one being built.
            if (launcherChanged || launchAction === empty) {
                launchAction = LauncherAction(launcher, context)
                composer.i0(launchAction)
            }
            // Whatever K() yielded must be a () -> Unit, so LauncherAction has to keep
            // implementing that type.
            val onLaunch = launchAction as () -> Unit
            composer.q(false)
            // actionEntry is built before the loading button, so it is the footer's first child.
            ActionViews.actionEntry(onLaunch, composer, 0)
            val buttonModifier = androidx.compose.foundation.layout.b_2.q(emptyModifier, Spacing.content)
            // The value must be a Boolean; anything else throws at the cast before the button is
            // built.
            val isLoading = loadingState.getValue() as Boolean
            val buttonContent: b0.e_2 = TicketsComposables.buttonContent
            // The button's modifier comes from b_2.q with Spacing.content, the same call that
            // places the progress indicator in the other branch.
            CommonComponents.loadingButton(
                onButtonClick,
                buttonModifier,
                isLoading,
                null,
                null,
                buttonContent,
                composer,
                196656,
                24,
            )
            // The footer b0, the root b0 and the first X have no matching q call in this branch;
            // n1_2.s, called with true, true, false, is the last call, so new footer children
            // belong before it.
            n1_2.s(composer, true, true, false)
        } else {
            // The progress layout is one block with one child; its setters are fetched again here
            // because the ones above are local to the other branch.
            composer as androidx.compose.runtime.u_2
            composer.X(-1130391569)
            val loadingModifier = m1_2.c(emptyModifier, 1.0f)
            val loadingPolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.i_2.c,
                horizontalStart,
                composer,
                0,
            )
            val loadingKeyHash = composer.S.hashCode()
            val loadingLocals: x1_2 = composer.l()
            val loadingMaterialized = androidx.compose.ui.a_2.c(composer, loadingModifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composer.b0()
            if (composer.R) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, loadingPolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, loadingLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            if (composer.R || composer.K() != loadingKeyHash) {
                ComposeOutlines.setCompositeKeyHash(loadingKeyHash, composer, loadingKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, loadingMaterialized)
            // The indicator is centred by HorizontalAlignElement(horizontalCenter) rather than by
            // the block's horizontalStart policy.
            ProgressViews.progressIndicator(
                androidx.compose.foundation.layout.b_2.q(HorizontalAlignElement(horizontalCenter), Spacing.content),
                0.0f,
                0L,
                0L,
                composer,
                0,
                14,
            )
            // q(true) matches this block's b0 and q(false) the X that opened the branch.
            composer.q(true)
            composer.q(false)
        }
        return Unit
    }
}

/**
 * Of the constructor values, offer, onCancel and onShowInstructions reach only the offers screen,
 * onContractsOpen only the single-offer screen, onDone the offers and checkout screens,
 * onShowPaymentInfo those three screens, and today every branch that shows a screen.
 */
class PaymentStateContent(
    private val offer: HtaPlusContractOffer,
    private val today: Calendar,
    private val onCancel: (Any?) -> Unit,
    private val onDone: (Any?) -> Unit,
    private val onShowPaymentInfo: () -> Unit,
    private val onShowInstructions: () -> Unit,
    private val onContractsOpen: (Any?) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * As in PassSyncContinuation, p0 and p3 are only type-checked; p1 must be a ShopState, and
     * each branch narrows p2 to u_2.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        p0 as androidx.compose.animation.q_2
        val paymentState = p1 as ShopState
        p2 as androidx.compose.runtime.n_2
        (p3 as Number).toInt()
        // Type checks come first, then equality against ShopStatus constants; each branch calls X
        // with its own literal before its content and q(false) after it.
        when {
            paymentState is OffersState -> {
                p2 as androidx.compose.runtime.u_2
                p2.X(-1029883769)
                // The constructor offer is passed alongside the state's list and is separate from
                // OfferState's own offer used below.
                OffersScreen.content(
                    paymentState.offers,
                    offer,
                    today,
                    onCancel,
                    onDone,
                    onShowPaymentInfo,
                    onShowInstructions,
                    p2,
                    0,
                )
                p2.q(false)
            }

            paymentState is OfferState -> {
                p2 as androidx.compose.runtime.u_2
                p2.X(-1029447599)
                OfferScreen.content(
                    paymentState.offer,
                    today,
                    onShowPaymentInfo,
                    onContractsOpen,
                    p2,
                    0,
                )
                p2.q(false)
            }

            paymentState is CheckoutState -> {
                p2 as androidx.compose.runtime.u_2
                p2.X(-1029273596)
                // CheckoutScreen receives the whole CheckoutState rather than a field of it.
                CheckoutScreen.content(
                    paymentState,
                    today,
                    onDone,
                    onShowPaymentInfo,
                    p2,
                    0,
                    0,
                )
                p2.q(false)
            }

            paymentState is ResultState -> {
                p2 as androidx.compose.runtime.u_2
                p2.X(-1029106196)
                // The result and contract screens get no callbacks, only their state field and
                // today.
                CommonComponents.resultContent(
                    paymentState.result,
                    today,
                    p2,
                    0,
                )
                p2.q(false)
            }

            paymentState is ContractState -> {
                p2 as androidx.compose.runtime.u_2
                p2.X(-1028951599)
                ContractScreen.content(
                    paymentState.contract,
                    today,
                    p2,
                    0,
                )
                p2.q(false)
            }

            // SECOND is the only ShopStatus value with visible content.
            paymentState == ShopStatus.SECOND -> {
                p2 as androidx.compose.runtime.u_2
                p2.X(105359840)
                LoadingViews.loadingView(null, 0.0f, 0.0f, p2, 0, 7)
                p2.q(false)
            }

            // FIRST and THIRD call only X and q(false), with nothing between them, so no screen is
            // shown for either.
            paymentState == ShopStatus.FIRST || paymentState == ShopStatus.THIRD -> {
                p2 as androidx.compose.runtime.u_2
                p2.X(-1028692904)
                p2.q(false)
            }

            else -> {
                // Any other ShopState value ends here: X and q(false) run first, then i0_2 is
                // thrown, so a new ShopState subtype or ShopStatus constant needs its own branch
                // above.
                p2 as androidx.compose.runtime.u_2
                p2.X(105324214)
                p2.q(false)
                throw androidx.fragment.app.i0_2()
            }
        }
        return Unit
    }
}
