/*
 * Builds two Compose screens behind one Callback3 object, picking one by the kind field that each
 * public constructor sets. Kind 0 shows a purchase summary for a contract offer: a title header,
 * the traveller's name, birthdate and fare type, a credit row with the formatted total, an email
 * input, a terms row with a checkbox, and a submit button that is enabled only for a valid email,
 * accepted terms and a non-read-only state. Kind 1 reuses the same ten fields for four map-layer
 * toggles, each reading a Boolean from an r3_2 field and writing back through a LiveStateSetter
 * that wraps a y0_2 field. In both branches invoke receives a column scope, a composer and an Int
 * change mask, and calls methods on that composer in a fixed bracketed order.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context

import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.material.q4_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.r3_2
import androidx.lifecycle.y0_2

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.SemanticsBlock
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.map.LiveStateSetter
import ch.mnc.zvv.oneapp.extensions.CommonExtensionsKt
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt
import ch.mnc.zvv.oneapp.extensions.GeoFormatKt
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller

import functions.Callback0
import functions.Callback1
import functions.Callback3

/**
 * The fields are typed Any? so both screens can share one class; each invoke branch casts them
 * back to the types its constructor accepted. In kind 1 the field names do not match their
 * contents: contractOffer, emailState, onEmailChange and onTermsClick hold the toggle values, and
 * traveller, acceptedState, context and onSubmitClick hold the targets written by the setters.
 */
class HalfTaxPlusPaymentContent private constructor(
    val kind: Int,
    val contractOffer: Any?,
    val readOnly: Boolean,
    val traveller: Any?,
    val emailState: r3_2<*>?,
    val acceptedState: Any?,
    val onEmailChange: Any?,
    val context: Any?,
    val onTermsClick: Any?,
    val onSubmitClick: Any?
) : Callback3 {

    /**
     * Sets kind 1. The four r3_2<Boolean?> arguments are read as toggle values and the four y0_2
     * arguments are wrapped by LiveStateSetter, so the order of the arguments decides which toggle
     * controls which target.
     */
    constructor(
        contractOffer: r3_2<Boolean?>,
        readOnly: Boolean,
        traveller: y0_2<*>?,
        emailState: r3_2<Boolean?>?,
        acceptedState: y0_2<*>?,
        onEmailChange: r3_2<Boolean?>,
        context: y0_2<*>?,
        onTermsClick: r3_2<Boolean?>,
        onSubmitClick: y0_2<*>?
    ) : this(1, contractOffer, readOnly, traveller, emailState, acceptedState, onEmailChange, context, onTermsClick, onSubmitClick)

    /**
     * Sets kind 0 and passes the arguments on in the primary constructor's order. The kind 0
     * branch casts the nullable arguments to non-null types, so a null emailState, onEmailChange,
     * onTermsClick, acceptedState or onSubmitClick makes invoke throw.
     */
    constructor(
        contractOffer: HtaPlusContractOffer,
        traveller: Traveller,
        emailState: l1_2<String?>?,
        onEmailChange: Callback1?,
        context: Context,
        onTermsClick: Callback0?,
        readOnly: Boolean,
        acceptedState: l1_2<Boolean?>?,
        onSubmitClick: Callback0?
    ) : this(0, contractOffer, readOnly, traveller, emailState, acceptedState, onEmailChange, context, onTermsClick, onSubmitClick)

    /**
     * Runs once per composition. The result is always VoidResult.INSTANCE, so callers use it for
     * its side effects on the composer only.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()

                // A kind 0 object built with something other than an HtaPlusContractOffer would
                // fail here with a ClassCastException before anything is emitted.
                val contract = contractOffer as HtaPlusContractOffer

                // Skip when nothing changed since the last composition
                if ((changed and 17) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
                    // Worked example of the check above: with changed = 16, 16 and 17 gives 16, so
                    // Q() runs when z() is also true; with changed = 17 or 0 the masked value is
                    // 17 or 0, and the whole body is emitted again.
                    composer.Q()
                } else {
                    // The header takes the purchase title and a subtitle that contains the
                    // contract id, formatted through
                    // R.string.halbtax_plus_purchase_contract_subtitle.
                    io.sentry.config.a_2.l(
                        null,
                        strings.StringLookup.getString(composer, R.string.halbtax_plus_title),
                        strings.StringLookup.formatString(R.string.halbtax_plus_purchase_contract_subtitle, arrayOf(contract.id), composer),
                        null,
                        null,
                        composer,
                        0,
                        25
                    )

                    val cardPadding = theme.Dimens.cardPadding
                    val modifier = androidx.compose.ui.q_2.a
                    // Builds the outer modifier from cardPadding by two calls: the first takes the
                    // padding as its first value, and the second passes it as the fourth value.
                    // The same base modifier q_2.a is reused unchanged for the children further
                    // down.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.u(
                        androidx.compose.foundation.layout.b_2.s(modifier, cardPadding, 0f, 2),
                        0f, 0f, 0f, cardPadding, 7
                    )

                    val sectionArrangement = theme.Spacings.sectionSpacing

                    // All fields are cast here, after the skip check, so a cast can fail only on a
                    // composition that is not skipped.
                    val travellerValue = traveller as Traveller
                    val emailStateValue = emailState as l1_2<String?>
                    val onEmailChangeValue = onEmailChange as Callback1
                    val contextValue = context as Context
                    val onTermsClickValue = onTermsClick as Callback0
                    val readOnlyValue = readOnly
                    val acceptedStateValue = acceptedState as l1_2<Boolean?>
                    val onSubmitClickValue = onSubmitClick as Callback0

                    val horizontalAlignment = androidx.compose.ui.b_2.m
                    val columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(sectionArrangement, horizontalAlignment, composer, 6)
                    val hash = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val currentCompositionLocalMap = composerImpl.l()
                    val modifier2 = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    // This starts the node sequence that is repeated for every container below.
                    // After b0, k is called with the node factory when R is set, and l0 is called
                    // otherwise. F then writes the measure policy, the local map and the modifier,
                    // and the key hash is written only when R is set or K() differs from hash.
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnMeasurePolicy)
                    val setCompositionLocalMap = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap)
                    val setter = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != hash) {
                        unnamed.LayoutOutlines.updateCompositeKeyHash(hash, composerImpl, hash, setter)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.c_2.F(composer, setModifier, modifier2)

                    // Every X(...) opened here is matched later by a q(false), and every b0 node
                    // by a q(true). The closing calls must mirror the opening order exactly, or
                    // the composer's brackets stop lining up.
                    composerImpl.X(-1059761348)

                    val columnMeasurePolicy2 = androidx.compose.foundation.layout.z_2.a(theme.Spacings.itemSpacing, horizontalAlignment, composer, 6)
                    val hash2 = androidx.compose.runtime.c_2.r(composer)
                    val currentCompositionLocalMap2 = composerImpl.l()
                    val modifier3 = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnMeasurePolicy2)
                    androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap2)
                    if (composerImpl.R || composerImpl.K() != hash2) {
                        unnamed.LayoutOutlines.updateCompositeKeyHash(hash2, composerImpl, hash2, setter)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, modifier3)

                    // The name is shown in style field n, while the birthdate, fare and credit
                    // lines below use style field k.
                    val infoText = travellerValue.fullname
                    val typography = hb_2.a
                    val style = composerImpl.j(typography) as gb
                    fb_2.b(
                        infoText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style.n, composer, 0, 0, 65534
                    )

                    val birthdate = travellerValue.birthdate
                    // A traveller without a birthdate gets null here, and the Text call below is
                    // then skipped entirely.
                    val birthdateStr = if (birthdate != null) DateUtilsKt.technicalDateFormat().format(birthdate) else null

                    // The conditional birthdate text sits inside its own X/q(false) pair, so the
                    // bracket is emitted the same way whether or not a birthdate is present.
                    composerImpl.X(-1833288780)
                    if (birthdateStr != null) {
                        val labelStyle = (composerImpl.j(typography) as gb).k
                        fb_2.b(
                            birthdateStr, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            labelStyle, composer, 0, 0, 65534
                        )
                    }
                    composerImpl.q(false)

                    // isReduced() chooses the string: true shows R.string.fare_half_price and
                    // false shows R.string.fare_full_price.
                    val priceStr = strings.StringLookup.getString(composer, if (travellerValue.isReduced()) R.string.fare_half_price else R.string.fare_full_price)
                    val priceStyle = (composerImpl.j(typography) as gb).k
                    fb_2.b(
                        priceStr, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        priceStyle, composer, 0, 0, 65534
                    )

                    // q(true) closes the inner column node opened by the second b0, and q(false)
                    // then closes the X group opened before it.
                    composerImpl.q(true)
                    composerImpl.q(false)
                    composerImpl.X(-1059733504)

                    // SemanticsBlock(6) is built only while the slot still holds the empty marker;
                    // there is no change check, so later compositions reuse the first instance.
                    var rememberedSemantics = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a
                    if (rememberedSemantics === empty) {
                        rememberedSemantics = SemanticsBlock(6)
                        composerImpl.i0(rememberedSemantics)
                    }
                    val updateTrigger = rememberedSemantics as Callback1

                    composerImpl.q(false)
                    // The credit row's modifier is derived from the stored SemanticsBlock callback
                    // with the flag true, while the two semantics modifiers further down pass
                    // false.
                    val clickableModifier = androidx.compose.ui.semantics.l_2.a(modifier, true, updateTrigger)

                    val rowArrangement = androidx.compose.foundation.layout.i_2.a
                    val verticalAlignment = androidx.compose.ui.b_2.j
                    val rowMeasurePolicy = h1_2.a(rowArrangement, verticalAlignment, composer, 0)
                    val hash3 = androidx.compose.runtime.c_2.r(composer)
                    val currentCompositionLocalMap3 = composerImpl.l()
                    val finalModifier = androidx.compose.ui.a_2.c(composer, clickableModifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowMeasurePolicy)
                    androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap3)
                    if (composerImpl.R || composerImpl.K() != hash3) {
                        unnamed.LayoutOutlines.updateCompositeKeyHash(hash3, composerImpl, hash3, setter)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, finalModifier)

                    val creditStr = strings.StringLookup.getString(composer, R.string.halbtax_plus_purchase_summary_credit)
                    val bodyStyle = (composerImpl.j(typography) as gb).k
                    fb_2.b(
                        creditStr, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 0, 65534
                    )

                    val rowScope = androidx.compose.foundation.layout.l1_2.a
                    // This call is placed between the credit label and the price in the same row,
                    // and is built from rowScope and the base modifier through k1_2.a.
                    androidx.compose.foundation.layout.b_2.e(composer, k1_2.a(rowScope, modifier))

                    val titleStyle = (composerImpl.j(typography) as gb).n
                    // contract.totalAmount is formatted with formatCoordinate and placed into
                    // R.string.price_with_currency, and the result is shown in style field n, the
                    // same field the name uses.
                    val formattedPrice = GeoFormatKt.formatCoordinate(30, contract.totalAmount)
                    val priceText = strings.StringLookup.formatString(R.string.price_with_currency, arrayOf(formattedPrice), composer)
                    fb_2.b(
                        priceText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65534
                    )

                    composerImpl.q(true)

                    // A null email is shown as an empty field, but the null stays in the state;
                    // only the displayed text is replaced.
                    val currentEmail = emailStateValue.value as String?
                    val emailToDisplay = currentEmail ?: ""

                    composerImpl.X(-1059709274)
                    val emailChanged = composerImpl.f(onEmailChangeValue)
                    var rememberedEmailChange = composerImpl.K()
                    // The change handler is rebuilt when f reports that onEmailChange differs or
                    // when the slot is empty. It wraps both the email state and the callback, so
                    // typing goes through g2_2 rather than straight to onEmailChange.
                    if (emailChanged || rememberedEmailChange === empty) {
                        rememberedEmailChange = g2_2(16, emailStateValue, onEmailChangeValue)
                        composerImpl.i0(rememberedEmailChange)
                    }
                    val onEmailValueChange = rememberedEmailChange as Callback1
                    composerImpl.q(false)

                    val emailLabel = strings.StringLookup.getString(composer, R.string.abo_purchase_overview_email_placeholder)
                    // The field receives the display text and the stored handler. Updating what it
                    // shows depends on that handler writing back into emailState, which is read
                    // again on the next composition.
                    forms.FormComponents.InputField(emailToDisplay, onEmailValueChange, null, emailLabel, false, null, 6, null, 0, null, composer, 1572864, 948)

                    val rowMeasurePolicy3 = h1_2.a(rowArrangement, androidx.compose.ui.b_2.k, composer, 48)
                    val hash4 = androidx.compose.runtime.c_2.r(composer)
                    val currentCompositionLocalMap4 = composerImpl.l()
                    val modifier4 = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowMeasurePolicy3)
                    androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap4)
                    if (composerImpl.R || composerImpl.K() != hash4) {
                        unnamed.LayoutOutlines.updateCompositeKeyHash(hash4, composerImpl, hash4, setter)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, modifier4)

                    // The same accessibility string feeds two semantics callbacks, one for the
                    // terms text and one for the checkbox, built with the values 21 and 22.
                    val termsDesc = strings.StringLookup.getString(composer, R.string.abo_purchase_overview_accept_terms_accessibility)

                    composerImpl.X(531768359)
                    val termsText = strings.StringLookup.getString(composer, R.string.abo_purchase_overview_accept_terms)
                    composerImpl.X(531765322)

                    val termsClickChanged = composerImpl.f(onTermsClickValue)
                    var rememberedTermsClick = composerImpl.K()
                    // Same rebuild rule as for the email handler: a new x_2 wrapper is made when
                    // onTermsClick changes or when nothing has been stored yet.
                    if (termsClickChanged || rememberedTermsClick === empty) {
                        rememberedTermsClick = androidx.room.x_2(2, onTermsClickValue)
                        composerImpl.i0(rememberedTermsClick)
                    }
                    val termsClick = rememberedTermsClick as Callback1
                    composerImpl.q(false)
                    // The terms text, the context and the stored click wrapper are combined into
                    // the annotated text that SpannedText shows.
                    val annotatedText = spans.SpanBuilder.clickableText(termsText, contextValue, termsClick, 4)

                    val weightedModifier = k1_2.a(rowScope, modifier)
                    val rowMeasurePolicy4 = h1_2.a(rowArrangement, verticalAlignment, composer, 0)
                    val hash5 = androidx.compose.runtime.c_2.r(composer)
                    val currentCompositionLocalMap5 = composerImpl.l()
                    val modifier5 = androidx.compose.ui.a_2.c(composer, weightedModifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowMeasurePolicy4)
                    androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap5)
                    if (composerImpl.R || composerImpl.K() != hash5) {
                        unnamed.LayoutOutlines.updateCompositeKeyHash(hash5, composerImpl, hash5, setter)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, modifier5)

                    composerImpl.X(1846000964)
                    val accessibilityChanged = composerImpl.f(termsDesc)
                    var rememberedAccessibility = composerImpl.K()
                    if (accessibilityChanged || rememberedAccessibility === empty) {
                        // Keyed on termsDesc through f, so a new string after a locale change
                        // gives a new callback instead of reusing the old one.
                        rememberedAccessibility = androidx.work.impl.utils.j_2(termsDesc, 21)
                        composerImpl.i0(rememberedAccessibility)
                    }
                    val accessibilityCallback = rememberedAccessibility as Callback1
                    composerImpl.q(false)

                    widgets.Widgets.SpannedText(
                        annotatedText,
                        true,
                        androidx.compose.ui.semantics.l_2.a(modifier, false, accessibilityCallback),
                        0, 0, composer, 48, 24
                    )

                    composerImpl.q(true)

                    val enabled = !readOnlyValue
                    // The cast requires acceptedState to hold a non-null Boolean; a null value
                    // throws here.
                    val checked = acceptedStateValue.value as Boolean
                    val checkboxColors = forms.FormComponents.checkboxColors(composer)

                    composerImpl.X(-1833196567)
                    val termsDescChanged = composerImpl.f(termsDesc)
                    var rememberedTermsDesc = composerImpl.K()
                    if (termsDescChanged || rememberedTermsDesc === empty) {
                        // Same pattern as for the text above, but with the value 22; the result is
                        // attached to the checkbox's modifier.
                        rememberedTermsDesc = androidx.work.impl.utils.j_2(termsDesc, 22)
                        composerImpl.i0(rememberedTermsDesc)
                    }
                    val termsDescCallback = rememberedTermsDesc as Callback1
                    composerImpl.q(false)
                    val semanticsModifier = androidx.compose.ui.semantics.l_2.a(modifier, false, termsDescCallback)

                    composerImpl.X(-1833202577)
                    // There is no f check here, so the first HalftaxPlusStateSetter stored keeps
                    // the acceptedState instance it was built with.
                    var rememberedCheckedChange = composerImpl.K()
                    if (rememberedCheckedChange === empty) {
                        rememberedCheckedChange = HalftaxPlusStateSetter(acceptedStateValue, 2)
                        composerImpl.i0(rememberedCheckedChange)
                    }
                    val onCheckedChange = rememberedCheckedChange as Callback1
                    composerImpl.q(false)
                    // The checkbox receives the accepted flag, the stored setter, the semantics
                    // modifier, the negated readOnly flag and the checkbox colours.
                    q4_2.a(checked, onCheckedChange, semanticsModifier, enabled, null, checkboxColors, composer, 48, 16)

                    // q(false) closes the X group opened before the terms text, and q(true) then
                    // closes the terms row node.
                    composerImpl.q(false)
                    composerImpl.q(true)

                    val boxMeasurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                    val hash6 = androidx.compose.runtime.c_2.r(composer)
                    val currentCompositionLocalMap6 = composerImpl.l()
                    val modifier6 = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, boxMeasurePolicy)
                    androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap6)
                    if (composerImpl.R || composerImpl.K() != hash6) {
                        unnamed.LayoutOutlines.updateCompositeKeyHash(hash6, composerImpl, hash6, setter)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, modifier6)

                    composerImpl.X(531801969)
                    val submitChanged = composerImpl.f(onSubmitClickValue)
                    var rememberedSubmit = composerImpl.K()
                    if (submitChanged || rememberedSubmit === empty) {
                        // The submit wrapper is rebuilt when f reports a new onSubmitClick, so
                        // clicks always reach the callback from the latest constructor call.
                        rememberedSubmit = androidx.work.impl.constraints.ClickAction(3, onSubmitClickValue)
                        composerImpl.i0(rememberedSubmit)
                    }
                    val onClickCallback = rememberedSubmit as Callback0
                    composerImpl.q(false)

                    val emailToValidate = emailStateValue.value as String? ?: ""
                    val isEmailValid = CommonExtensionsKt.isValidEmail(emailToValidate)
                    // Worked example: with a valid email, accepted set to true and readOnly false,
                    // the flag is true. If readOnly is true it becomes false, whatever the email
                    // and checkbox hold.
                    val isSubmitButtonEnabled = isEmailValid && acceptedStateValue.value as Boolean && !readOnlyValue

                    // The button's content is the contract-bound PaymentComposeLambda, passed
                    // through rememberContent with a fixed key.
                    val btnComposable = PaymentComposeLambda(contract, 0)

                    buttons.Buttons.PrimaryButton(
                        onClickCallback,
                        null,
                        isSubmitButtonEnabled,
                        null,
                        null,
                        composables.ComposableContent.rememberContent(-1508190712, btnComposable, composer),
                        composer,
                        196608,
                        26
                    )

                    composerImpl.X(531823032)
                    // When readOnly is true a ProgressSpinner is added inside the same box as the
                    // button, positioned with alignment b_2.e, while the button itself is disabled
                    // by the rule above.
                    if (readOnlyValue) {
                        val centerAlignmentBox = androidx.compose.ui.b_2.e
                        val adjustedModifier = androidx.compose.foundation.layout.u_2.b.c(modifier, centerAlignmentBox)
                        widgets.Widgets.ProgressSpinner(adjustedModifier, 0f, 0L, 0L, composer, 0, 14)
                    }

                    // At this point three brackets are still open: the X group from just above,
                    // the box node and the outer column node.
                    n1_2.s(composerImpl, false, true, true)
                }
                // VoidResult.INSTANCE is returned after the skipped and the emitted paths alike.
                units.VoidResult.INSTANCE
            }
            else -> {
                val columnScope = p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()

                // Field names do not apply here: the four r3_2 values are the tariff zones, stops,
                // network and live map flags, in that order. The four y0_2 values are the targets
                // of LiveStateSetter with indexes 0 to 3.
                val contractOfferState = contractOffer as r3_2<Boolean?>
                val travellerState = traveller as y0_2<*>
                val emailStateVal = emailState as r3_2<Boolean?>
                val acceptedStateVal = acceptedState as y0_2<*>
                val onEmailChangeCallback = onEmailChange as r3_2<Boolean?>
                val contextState = context as y0_2<*>
                val onTermsClickState = onTermsClick as r3_2<Boolean?>
                val onSubmitClickState = onSubmitClick as y0_2<*>

                // Skip when nothing changed since the last composition
                if ((changed and 17) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
                    composer.Q()
                } else {
                    val paddingTop = 3
                    // The title gets a padding of 3 as its second value. The font w_2.h and the
                    // flags 196656 and 131036 are passed unchanged to the Text call.
                    val titleModifier = androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, 0f, paddingTop.toFloat(), 1)

                    fb_2.b(
                        strings.StringLookup.getString(composer, R.string.map_layer_title_public_transport_info),
                        titleModifier,
                        0L, 0L, null, androidx.compose.ui.text.font.w_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 131036
                    )

                    val tariffZonesStr = strings.StringLookup.getString(composer, R.string.map_layer_option_tariff_zones)
                    val showTariffZones = contractOfferState.value as Boolean

                    // This value is passed to j as its second argument. Example: with the flag
                    // false and readOnly false it is false, and if either one is true it is true.
                    // The same rule is repeated for stops, network and live map below.
                    val tariffZonesEnabled = contractOfferState.value as Boolean || readOnly

                    val composerImpl = composer as androidx.compose.runtime.u_2
                    composerImpl.X(1150282979)
                    val travellerChange = composerImpl.h(travellerState)
                    var travellerObj = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a
                    // Unlike the kind 0 branch, change detection here uses h on the y0_2 target,
                    // and the setter is rebuilt when that target changes or when the slot is
                    // empty.
                    if (travellerChange || travellerObj === empty) {
                        travellerObj = LiveStateSetter(0, travellerState)
                        composerImpl.i0(travellerObj)
                    }
                    val travellerSetter = travellerObj as Callback1
                    composerImpl.q(false)

                    // Each toggle call receives the combined flag, the label, the current value
                    // and the setter. Changes reach the target only through the stored
                    // LiveStateSetter, and the r3_2 value is read again on the next composition.
                    io.sentry.config.a_2.j(
                        null, tariffZonesEnabled, tariffZonesStr, showTariffZones, travellerSetter, composerImpl, 0, 1
                    )

                    val stopsStr = strings.StringLookup.getString(composerImpl, R.string.map_layer_option_stops)
                    val showStops = emailStateVal.value as Boolean

                    val stopsEnabled = emailStateVal.value as Boolean || readOnly

                    composerImpl.X(1150292925)
                    val stopsChange = composerImpl.h(acceptedStateVal)
                    var stopsObj = composerImpl.K()
                    if (stopsChange || stopsObj === empty) {
                        stopsObj = LiveStateSetter(1, acceptedStateVal)
                        composerImpl.i0(stopsObj)
                    }
                    val stopsSetter = stopsObj as Callback1
                    composerImpl.q(false)

                    io.sentry.config.a_2.j(
                        null, stopsEnabled, stopsStr, showStops, stopsSetter, composerImpl, 0, 1
                    )

                    val networkStr = strings.StringLookup.getString(composerImpl, R.string.map_layer_option_network)
                    val showNetwork = onEmailChangeCallback.value as Boolean

                    val networkEnabled = onEmailChangeCallback.value as Boolean || readOnly

                    composerImpl.X(1150302879)
                    val networkChange = composerImpl.h(contextState)
                    var networkObj = composerImpl.K()
                    if (networkChange || networkObj === empty) {
                        networkObj = LiveStateSetter(2, contextState)
                        composerImpl.i0(networkObj)
                    }
                    val networkSetter = networkObj as Callback1
                    composerImpl.q(false)

                    io.sentry.config.a_2.j(
                        null, networkEnabled, networkStr, showNetwork, networkSetter, composerImpl, 0, 1
                    )

                    val liveMapStr = strings.StringLookup.getString(composerImpl, R.string.map_layer_option_live_map)
                    val showLiveMap = onTermsClickState.value as Boolean

                    val liveMapEnabled = onTermsClickState.value as Boolean || readOnly

                    composerImpl.X(1150312927)
                    val liveMapChange = composerImpl.h(onSubmitClickState)
                    var liveMapObj = composerImpl.K()
                    if (liveMapChange || liveMapObj === empty) {
                        liveMapObj = LiveStateSetter(3, onSubmitClickState)
                        composerImpl.i0(liveMapObj)
                    }
                    val liveMapSetter = liveMapObj as Callback1
                    composerImpl.q(false)

                    io.sentry.config.a_2.j(
                        null, liveMapEnabled, liveMapStr, showLiveMap, liveMapSetter, composerImpl, 0, 1
                    )
                }
                // Like the kind 0 branch, this returns VoidResult.INSTANCE whether the body was
                // skipped or emitted.
                units.VoidResult.INSTANCE
            }
        }
    }
}
