package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.helpers2.UiHelpers
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.models.Traveller

/** The contract screen's header card: the shop's traveller card for the step (its restart is AboScreenLambda kind 2). */
@Composable
fun ShopHeader(step: ShopSelectionBase, traveller: Traveller?, contractNumber: String?, contractText: String?) =
    UiHelpers.HalfTaxPlusShopContent(step, traveller, contractNumber, contractText, currentComposer, 0)
