/*
 * Converts Route objects to and from JSON objects with Moshi, handing each field's value to a
 * child adapter obtained once from the supplied Moshi instance. fromJson accepts keys in any order
 * and skips unknown ones. It matches each key against a fixed name table and collects values into
 * local nullable holders. It then builds the Route either through the constructor directly or,
 * when some defaulted fields were absent, through a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes every property under the same key names in constructor
 * order.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

class RouteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Route>() {
  /**
   * Each key's position is the index that selectName returns and the when branches in fromJson
   * test, and the keys are in the same order as the Route constructor parameters, so inserting or
   * reordering a key shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "infoName", "company", "companyName", "destination", "transportTypeIcon",
      "extendedRouteType", "tripId", "vehicleId", "color", "textColor", "attributes",
      "hasInfo", "hasTrouble", "hims", "sections", "occupancy")

  /**
   * One String adapter serves every non-null String field, not only name; callers reject a null
   * result with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "transportTypeIcon")

  /**
   * Used only for tripId, the one String field allowed to be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tripId")

  private val listOfAttributeAdapter: JsonAdapter<List<Attribute>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attribute::class.java),
      emptySet(), "attributes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasInfo")

  private val listOfServiceAlertAdapter: JsonAdapter<List<ServiceAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceAlert::class.java),
      emptySet(), "hims")

  private val listOfIntermediateSectionAdapter: JsonAdapter<List<IntermediateSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntermediateSection::class.java),
      emptySet(), "sections")

  /**
   * The boxed Float type is needed so that a JSON null for occupancy can be represented.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "occupancy")

  /**
   * Filled lazily. Volatile makes a stored value visible to other threads, and threads that race
   * both look up the same declared constructor, so whichever store wins holds it.
   */
  @Volatile
  private var constructorRef: Constructor<Route>? = null

  /**
   * Capacity 27 is the exact result length: 21 characters of prefix, 5 of Route and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Route").append(')') }

  override fun fromJson(reader: JsonReader): Route {
    reader.beginObject()
    var name: String? = null
    var infoName: String? = null
    var company: String? = null
    var companyName: String? = null
    var destination: String? = null
    var transportTypeIcon: Int? = null
    var extendedRouteType: Int? = null
    var tripId: String? = null
    var vehicleId: String? = null
    var color: String? = null
    var textColor: String? = null
    var attributes: List<Attribute>? = null
    // These start as false, but the value reaches Route only when reading the key clears its mask
    // bit; otherwise the defaults constructor replaces it with the declared default.
    var hasInfo: Boolean? = false
    var hasTrouble: Boolean? = false
    var hims: List<ServiceAlert>? = null
    var sections: List<IntermediateSection>? = null
    var occupancy: Float? = null
    // Bit i set means constructor parameter i takes its default; all bits start set and reading a
    // defaulted key clears its bit, e.g. attributes is parameter 11, so 0xfffff7ff clears bit 11.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName gave -1 for a key not in options; both the name and its value must be
          // consumed so the reader stands at the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A present but JSON-null value for a required field fails here with unexpectedNull; a
        // missing key is detected only after the loop.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> infoName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoName",
            "infoName", reader)
        2 -> company = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        3 -> companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
            "companyName", reader)
        4 -> destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
            "destination", reader)
        5 -> transportTypeIcon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transportTypeIcon", "transportTypeIcon", reader)
        6 -> extendedRouteType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extendedRouteType", "extendedRouteType", reader)
        // tripId accepts JSON null and stays null when the key is absent, since it has neither a
        // default nor a missing check.
        7 -> tripId = nullableStringAdapter.fromJson(reader)
        8 -> vehicleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
            "vehicleId", reader)
        9 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        10 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "textColor", reader)
        11 -> {
          attributes = listOfAttributeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          hasInfo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasInfo",
              "hasInfo", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          hasTrouble = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasTrouble",
              "hasTrouble", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          hims = listOfServiceAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hims",
              "hims", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          sections = listOfIntermediateSectionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sections", "sections", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> occupancy = nullableFloatAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xffff07ff is all bits set except 11 through 15, meaning attributes, hasInfo, hasTrouble,
    // hims and sections were all read; the casts below then hold because each was assigned a
    // non-null value when its bit was cleared.
    if (mask0 == 0xffff07ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      @Suppress("UNCHECKED_CAST")
      return Route(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        infoName = infoName ?: throw Util.missingProperty("infoName", "infoName", reader),
        company = company ?: throw Util.missingProperty("company", "company", reader),
        companyName = companyName ?: throw Util.missingProperty("companyName", "companyName",
            reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader),
        transportTypeIcon = transportTypeIcon ?: throw Util.missingProperty("transportTypeIcon", "transportTypeIcon", reader),
        extendedRouteType = extendedRouteType ?: throw Util.missingProperty("extendedRouteType", "extendedRouteType", reader),
        tripId = tripId,
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader), textColor =
        textColor ?: throw Util.missingProperty("textColor", "textColor", reader), attributes =
        attributes as List<Attribute>, hasInfo = hasInfo as Boolean, hasTrouble = hasTrouble as Boolean,
        hims = hims as List<ServiceAlert>, sections = sections as List<IntermediateSection>, occupancy = occupancy
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (which takes the bit mask and a marker)

      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // Types follow the 17 properties, then an int for the mask and the marker type; primitives
      // are needed for the non-null Int and Boolean properties and the boxed Float for nullable
      // occupancy, or the lookup fails with NoSuchMethodException.
      if (localConstructor == null) {
        localConstructor =
            Route::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
            List::class.java, Float::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required fields are still checked here, so a missing one throws missingProperty before the
      // reflective call.
      val name = name ?: throw Util.missingProperty("name", "name", reader)
      val infoName = infoName ?: throw Util.missingProperty("infoName", "infoName", reader)
      val company = company ?: throw Util.missingProperty("company", "company", reader)
      val companyName = companyName ?: throw Util.missingProperty("companyName", "companyName",
            reader)
      val destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader)
      val transportTypeIcon = transportTypeIcon ?: throw Util.missingProperty("transportTypeIcon", "transportTypeIcon", reader)
      val extendedRouteType = extendedRouteType ?: throw Util.missingProperty("extendedRouteType", "extendedRouteType", reader)
      val vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader)
      val color = color ?: throw Util.missingProperty("color", "color", reader)
      val textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader)
      // Arguments follow constructor order, then mask0 and null for the marker; values left null
      // or false are replaced by defaults wherever their bit is still set.
      return localConstructor.newInstance(
        name,
        infoName,
        company,
        companyName,
        destination,
        transportTypeIcon,
        extendedRouteType,
        tripId,
        vehicleId,
        color,
        textColor,
        attributes,
        hasInfo,
        hasTrouble,
        hims,
        sections,
        occupancy,
        mask0,
        null
      )
    }
  }

  /**
   * Null input is rejected; nullable Route values must go through a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: Route?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in constructor order under the same keys that fromJson reads.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("infoName")
    stringAdapter.toJson(writer, value_.infoName)
    writer.name("company")
    stringAdapter.toJson(writer, value_.company)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("destination")
    stringAdapter.toJson(writer, value_.destination)
    writer.name("transportTypeIcon")
    intAdapter.toJson(writer, value_.transportTypeIcon)
    writer.name("extendedRouteType")
    intAdapter.toJson(writer, value_.extendedRouteType)
    writer.name("tripId")
    nullableStringAdapter.toJson(writer, value_.tripId)
    writer.name("vehicleId")
    stringAdapter.toJson(writer, value_.vehicleId)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("attributes")
    listOfAttributeAdapter.toJson(writer, value_.attributes)
    writer.name("hasInfo")
    booleanAdapter.toJson(writer, value_.hasInfo)
    writer.name("hasTrouble")
    booleanAdapter.toJson(writer, value_.hasTrouble)
    writer.name("hims")
    listOfServiceAlertAdapter.toJson(writer, value_.hims)
    writer.name("sections")
    listOfIntermediateSectionAdapter.toJson(writer, value_.sections)
    writer.name("occupancy")
    nullableFloatAdapter.toJson(writer, value_.occupancy)
    writer.endObject()
  }
}
