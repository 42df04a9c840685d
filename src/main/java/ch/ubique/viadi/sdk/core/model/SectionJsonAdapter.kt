/*
 * Converts Section objects to and from JSON with Moshi, using child adapters looked up once at
 * construction. fromJson accepts keys in any order and skips unknown ones. It requires from, to
 * and type, and lets every other field except hints be null or absent. When hints is present the
 * constructor is called directly; otherwise a defaults constructor, found by reflection and cached
 * in constructorRef, supplies the empty list. toJson writes all thirteen properties under the same
 * keys.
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

class SectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Section>() {
  /**
   * Key order matches both the Section constructor order and the indices tested in fromJson's when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "route", "distance",
      "polyline", "prePolyline", "postPolyline", "publibikeNetwork", "rentalServiceName",
      "mobilityCarAvailableUntil", "type", "hints", "elevationProfile")

  private val checkpointAdapter: JsonAdapter<Checkpoint> = moshi.adapter(Checkpoint::class.java,
      emptySet(), "from")

  /**
   * Nested routes go through the Route adapter that moshi returns, typed as nullable, so a JSON
   * null route is accepted.
   */
  private val nullableRouteAdapter: JsonAdapter<Route?> = moshi.adapter(Route::class.java,
      emptySet(), "route")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "distance")

  /**
   * Shared by all five optional String fields, not only polyline.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "polyline")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "mobilityCarAvailableUntil")

  private val sectionTypeAdapter: JsonAdapter<SectionType> = moshi.adapter(SectionType::class.java,
      emptySet(), "type")

  private val listOfHintAdapter: JsonAdapter<List<Hint>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Hint::class.java), emptySet(),
      "hints")

  private val nullableElevationProfileAdapter: JsonAdapter<ElevationProfile?> =
      moshi.adapter(ElevationProfile::class.java, emptySet(), "elevationProfile")

  /**
   * Lazily cached defaults constructor; Volatile makes the stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Section>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Section)"

  override fun fromJson(reader: JsonReader): Section {
    reader.beginObject()
    var from: Checkpoint? = null
    var to: Checkpoint? = null
    var route: Route? = null
    var distance: Int? = null
    var polyline: String? = null
    var prePolyline: String? = null
    var postPolyline: String? = null
    var publibikeNetwork: String? = null
    var rentalServiceName: String? = null
    var mobilityCarAvailableUntil: Long? = null
    var type: SectionType? = null
    var hints: List<Hint>? = null
    var elevationProfile: ElevationProfile? = null
    // Only bit 11 can change, because hints is the only defaulted parameter; reading hints clears
    // it.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown key and its value are consumed so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> from = checkpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
            "from", reader)
        1 -> to = checkpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
            reader)
        // Optional fields hold null both for an explicit JSON null and for an absent key.
        2 -> route = nullableRouteAdapter.fromJson(reader)
        3 -> distance = nullableIntAdapter.fromJson(reader)
        4 -> polyline = nullableStringAdapter.fromJson(reader)
        5 -> prePolyline = nullableStringAdapter.fromJson(reader)
        6 -> postPolyline = nullableStringAdapter.fromJson(reader)
        7 -> publibikeNetwork = nullableStringAdapter.fromJson(reader)
        8 -> rentalServiceName = nullableStringAdapter.fromJson(reader)
        9 -> mobilityCarAvailableUntil = nullableLongAdapter.fromJson(reader)
        // type is required: a JSON null throws unexpectedNull here, and an absent key throws
        // missingProperty after the loop.
        10 -> type = sectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        11 -> {
          hints = listOfHintAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hints", "hints", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> elevationProfile = nullableElevationProfileAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Equal only when hints was read, since no other branch changes the mask; the hints cast then
    // holds because it was assigned a non-null list.
    if (mask0 == 0xfffff7ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      @Suppress("UNCHECKED_CAST")
      return Section(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        route = route,
        distance = distance,
        polyline = polyline,
        prePolyline = prePolyline,
        postPolyline = postPolyline,
        publibikeNetwork = publibikeNetwork,
        rentalServiceName = rentalServiceName,
        mobilityCarAvailableUntil = mobilityCarAvailableUntil,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        hints = hints as List<Hint>,
        elevationProfile = elevationProfile
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (which takes the bit mask and a marker)

      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // Types must match the declared properties exactly: boxed Int and Long for the nullable
        // distance and mobilityCarAvailableUntil, then a primitive int for the mask and the marker
        // type.
        localConstructor =
            Section::class.java.getDeclaredConstructor(Checkpoint::class.java, Checkpoint::class.java,
            Route::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
            SectionType::class.java, List::class.java, ElevationProfile::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // hints is passed as null here and replaced by the empty-list default because bit 11 of
      // mask0 is still set.
      return localConstructor.newInstance(
        from ?: throw Util.missingProperty("from", "from", reader),
        to ?: throw Util.missingProperty("to", "to", reader),
        route,
        distance,
        polyline,
        prePolyline,
        postPolyline,
        publibikeNetwork,
        rentalServiceName,
        mobilityCarAvailableUntil,
        type ?: throw Util.missingProperty("type", "type", reader),
        hints,
        elevationProfile,
        mask0,
        null
      )
    }
  }

  /**
   * Null input throws; nullable Section values need a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: Section?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written in constructor order under the keys fromJson reads.
    writer.beginObject()
    writer.name("from")
    checkpointAdapter.toJson(writer, value_.from)
    writer.name("to")
    checkpointAdapter.toJson(writer, value_.to)
    writer.name("route")
    nullableRouteAdapter.toJson(writer, value_.route)
    writer.name("distance")
    nullableIntAdapter.toJson(writer, value_.distance)
    writer.name("polyline")
    nullableStringAdapter.toJson(writer, value_.polyline)
    writer.name("prePolyline")
    nullableStringAdapter.toJson(writer, value_.prePolyline)
    writer.name("postPolyline")
    nullableStringAdapter.toJson(writer, value_.postPolyline)
    writer.name("publibikeNetwork")
    nullableStringAdapter.toJson(writer, value_.publibikeNetwork)
    writer.name("rentalServiceName")
    nullableStringAdapter.toJson(writer, value_.rentalServiceName)
    writer.name("mobilityCarAvailableUntil")
    nullableLongAdapter.toJson(writer, value_.mobilityCarAvailableUntil)
    writer.name("type")
    sectionTypeAdapter.toJson(writer, value_.type)
    writer.name("hints")
    listOfHintAdapter.toJson(writer, value_.hints)
    writer.name("elevationProfile")
    nullableElevationProfileAdapter.toJson(writer, value_.elevationProfile)
    writer.endObject()
  }
}
