/*
 * Adapts a Leistung to the home item interface of BaseHomeViewModel. Display fields come straight
 * from the Leistung, and the origin and destination codes come from its first route info. loadData
 * turns it into a NovaOrderRequest for an ABO last-purchase order. For the view model's lifetime,
 * ValidityState is collected into isValidState.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Style
import kotlinx.coroutines.launch

class LeistungItemViewModel(val leistung: Leistung) : BaseHomeViewModel() {

  /**
   * Only the first line is bold: ["A", "B"] gives A bold and B unstyled; null gives an empty list.
   */
  override val descriptionLines =
    leistung.descriptionLines?.mapIndexed { index, it ->
      DescriptionLine(it, if (index == 0) Style.bold else null)
    } ?: emptyList()

  override val name = leistung.name
  override val selectable = true
  override val thirdParty = leistung.isThirdParty
  override val sellDate = leistung.sellDateDatetime

  override val searchText get() = name

  override val stops: List<DescriptionLine>? get() = descriptionLines


  override val fromZoneCode = leistung.routeInfos?.firstOrNull()?.fromCode
  override val isLoading = false
  override fun getOriginId(): Int? = fromZoneCode
  override val isOriginSelected get() = selectable

  /**
   * Recomputed on every read, so it follows isInvalid() at that moment.
   */
  override val originState: HomeEvent? get() {
    return if (this.isInvalid())
      ProductSelection(leistung)
    else
      HomeEventWithLabel()
  }

  override val toZoneCode = leistung.routeInfos?.firstOrNull()?.toCode

  override fun getDestinationId(): Int? = toZoneCode
  override val destinationSelected = thirdParty
  /**
   * A null thirdParty counts as not selected.
   */
  override val isDestinationSelected get() = destinationSelected == true

  override val salesChannel = TicketInfo.SWISSPASS
  override val ticketInfo: TicketInfo? get() = salesChannel
  override fun getLineName(): String? {
    return null
  }
  override fun getTimestamp(): Long? = sellDate

  init {
    viewModelScope.launch {
      ValidityState(this@LeistungItemViewModel).collect { state ->
        isValidState.value = state
      }
    }
  }

  override val destinationState: HomeEvent? get() = HomeEventStart()


  override suspend fun loadData(): Any? {
    // Without a product type, no order is built and HomeEventSpecial is returned instead.
    val type = leistung.productType ?: return HomeEventSpecial()

    // LinkedHashMap keeps insertion order, so product_type is always the first request parameter.
    val routeMap = LinkedHashMap<String, Any?>()
    routeMap["product_type"] = type
    // The let block returns Unit, not null, whenever a first route info exists, so zones are added
    // only when routeInfos is null or empty; otherwise only the non-null codes are sent.
    leistung.routeInfos?.firstOrNull()?.let {
      if (it.fromCode != null) routeMap["didok_from"] = it.fromCode
      if (it.toCode != null) routeMap["didok_to"] = it.toCode
    } ?: run {
      // for zones etc
      routeMap["zones"] = leistung.zones
    }

    // The start and end stops are resolved one after the other and must both complete before the
    // order is built.
    val startStop = fetchStop(true)
    val endStop = fetchStop(false)

    return NovaOrderRequest(
      NovaOrder(
        mainProductType = ProductType.ABO,
        requestParams = routeMap,
        saleFunnel = SaleFunnel.LastPurchase,
        abo = leistung,
        null,
        null,
        origin = startStop,
        destination = endStop
      ),
      null
    )
  }

}
