/*
 * Converts a Connection to and from a JSON object with Moshi, one property per key. Reading stores
 * each key in a local variable and checks required fields once the object closes. It then builds
 * the object through the primary constructor, or through Kotlin's synthetic default constructor
 * when some defaulted keys were absent; that constructor is found by reflection and cached. A bit
 * mask shared between the read loop and that constructor call records which defaulted keys were
 * seen. Writing emits every property in a fixed order and passes nested types to adapters fetched
 * from Moshi at construction.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil

/**
 * Sub-adapters are fetched once here and reused for every read and write; alternatives hold
 * Connections, so nested objects are read by the Connection adapter Moshi returns.
 */
class ConnectionJsonAdapter(moshi: Moshi ) : JsonAdapter<Connection>() {
  /**
   * Looked up on the first read that needs defaults, then reused; if two threads race before it is
   * set, each looks it up and stores an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Connection>? = null

  /**
   * selectName returns a key's position in this list, so the position is both the case number in
   * fromJson and, for defaulted properties, the bit cleared in mask; reordering breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to",
      "duration", "transfers", "sections", "railServiceInfos", "hasInfo", "hasTrouble", "connectionId",
      "isTurnschuh", "realArrivalTime", "realDepartureTime", "alternatives", "selectedAlternative")

  private val checkpointAdapter: JsonAdapter<Checkpoint> = moshi.adapter(Checkpoint::class.java,
      emptySet(), "from")

  /**
   * Primitive int, shared by duration and transfers; a JSON null is rejected as unexpected null,
   * never read as zero.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE,
      emptySet(), "duration")

  private val listOfSectionAdapter: JsonAdapter<List<Section>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Section::class.java), emptySet(), "sections")

  private val listOfRailServiceInfoAdapter: JsonAdapter<List<RailServiceInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          RailServiceInfo::class.java), emptySet(), "railServiceInfos")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE,
      emptySet(), "hasInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "connectionId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE,
      emptySet(), "realArrivalTime")

  private val mapOfStringConnectionAdapter: JsonAdapter<Map<String, Connection>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Connection::class.java), emptySet(), "alternatives")

  /**
   * Same String type as stringAdapter, but this is the only property whose JSON null is kept
   * instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "selectedAlternative")

  /**
   * Key order does not matter and a repeated key overwrites the earlier value; an explicit null
   * throws at once, while a missing required key throws only after endObject.
   */
  override fun fromJson(reader: JsonReader): Connection {
    var from: Checkpoint? = null
    var to: Checkpoint? = null
    var duration: Int? = null
    var transfers: Int? = null
    var sections: List<Section>? = null
    var railServiceInfos: List<RailServiceInfo>? = null
    // Defaulted Booleans start as false, not null, because they fill primitive slots of the
    // reflective constructor, which cannot take null; when the key is absent the mask makes Kotlin
    // use the declared default.
    var hasInfo: Boolean? = false
    var hasTrouble: Boolean? = false
    var connectionId: String? = null
    var isTurnschuh: Boolean? = false
    var realArrivalTime: Long? = null
    var realDepartureTime: Long? = null
    var alternatives: Map<String, Connection>? = null
    var selectedAlternative: String? = null
    // All bits set; reading a defaulted property clears its bit: railServiceInfos 0x20, hasInfo
    // 0x40, hasTrouble 0x80, isTurnschuh 0x200, alternatives 0x1000.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown key: skip both name and value so the loop moves to the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> from = checkpointAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("from",
            "from", reader)
        1 -> to = checkpointAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("to",
            "to", reader)
        2 -> duration = intAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("duration",
            "duration", reader)
        3 -> transfers = intAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("transfers",
            "transfers", reader)
        4 -> sections = listOfSectionAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("sections",
            "sections", reader)
        5 -> {
          railServiceInfos = listOfRailServiceInfoAdapter.fromJson(reader)
              ?: throw AdapterUtil.unexpectedNull("railServiceInfos",
              "railServiceInfos", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          hasInfo = booleanAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("hasInfo",
              "hasInfo", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          hasTrouble = booleanAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("hasTrouble",
              "hasTrouble", reader)
          mask = mask and 0x80.inv()
        }
        8 -> connectionId = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("connectionId",
            "connectionId", reader)
        9 -> {
          isTurnschuh = booleanAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("isTurnschuh",
              "isTurnschuh", reader)
          mask = mask and 0x200.inv()
        }
        10 -> realArrivalTime = longAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("realArrivalTime",
            "realArrivalTime", reader)
        11 -> realDepartureTime = longAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("realDepartureTime",
            "realDepartureTime", reader)
        12 -> {
          alternatives = mapOfStringConnectionAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
              "alternatives", "alternatives", reader)
          mask = mask and 0x1000.inv()
        }
        13 -> {
          // No mask bit, since selectedAlternative has no default; an absent key and a JSON null
          // both leave it null.
          selectedAlternative = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // All properties with default values were present: call the primary constructor directly
    if (mask == 0xffffed1f.toInt()) {
      // Reached when mask is -1 with 0x20|0x40|0x80|0x200|0x1000 = 0x12e0 cleared, giving
      // 0xffffed1f, so the unchecked casts never see null; output of toJson always lands here
      // because it writes every property.
      @Suppress("UNCHECKED_CAST") val ret =
          Connection(from = from
              ?: throw AdapterUtil.missingProperty("from", "from", reader) , to = to
              ?: throw AdapterUtil.missingProperty("to", "to", reader) , duration = duration
              ?: throw AdapterUtil.missingProperty("duration", "duration", reader) , transfers = transfers
              ?: throw AdapterUtil.missingProperty("transfers", "transfers", reader) , sections = sections
              ?: throw AdapterUtil.missingProperty("sections", "sections", reader) ,
              railServiceInfos = railServiceInfos as List<RailServiceInfo>, hasInfo =
              hasInfo as Boolean, hasTrouble = hasTrouble as Boolean, connectionId = connectionId
              ?: throw AdapterUtil.missingProperty("connectionId", "connectionId", reader) , isTurnschuh =
              isTurnschuh as Boolean, realArrivalTime = realArrivalTime
              ?: throw AdapterUtil.missingProperty("realArrivalTime", "realArrivalTime", reader) ,
              realDepartureTime = realDepartureTime
                  ?: throw AdapterUtil.missingProperty("realDepartureTime", "realDepartureTime", reader) ,
              alternatives = alternatives as Map<String, Connection>, selectedAlternative =
              selectedAlternative)
      return ret
    }
    // The parameter list is the 14 property types in declaration order, then an int mask and the
    // marker; it must match Connection exactly, or getDeclaredConstructor throws.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Connection> =
        this.constructorRef ?: Connection::class.java.getDeclaredConstructor(Checkpoint::class
            .java,
            Checkpoint::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Map::class.java,
            String::class.java, Integer.TYPE, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON without hasInfo and alternatives leaves bits 0x40 and 0x1000 set, so the false
    // placeholder and the null map are replaced by the defaults false and emptyMap().
    return localConstructor.newInstance(from ?: throw AdapterUtil.missingProperty("from", "from", reader),
        to ?: throw AdapterUtil.missingProperty("to", "to", reader),
        duration ?: throw AdapterUtil.missingProperty("duration", "duration", reader),
        transfers ?: throw AdapterUtil.missingProperty("transfers", "transfers", reader),
        sections ?: throw AdapterUtil.missingProperty("sections", "sections", reader), railServiceInfos,
        hasInfo, hasTrouble,
        connectionId ?: throw AdapterUtil.missingProperty("connectionId", "connectionId", reader),
        isTurnschuh, realArrivalTime
            ?: throw AdapterUtil.missingProperty("realArrivalTime", "realArrivalTime", reader),
        realDepartureTime ?: throw AdapterUtil.missingProperty("realDepartureTime", "realDepartureTime", reader),
        alternatives, selectedAlternative, mask, /* DefaultConstructorMarker */ null)
  }

  /**
   * Writes all fourteen keys, defaulted ones included, in the same order as options; a null
   * Connection throws instead of being written.
   */
  override fun toJson(writer: JsonWriter, value_: Connection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    checkpointAdapter.toJson(writer, value_.from)
    writer.name("to")
    checkpointAdapter.toJson(writer, value_.to)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("transfers")
    intAdapter.toJson(writer, value_.transfers)
    writer.name("sections")
    listOfSectionAdapter.toJson(writer, value_.sections)
    writer.name("railServiceInfos")
    listOfRailServiceInfoAdapter.toJson(writer, value_.railServiceInfos)
    writer.name("hasInfo")
    booleanAdapter.toJson(writer, value_.hasInfo)
    writer.name("hasTrouble")
    booleanAdapter.toJson(writer, value_.hasTrouble)
    writer.name("connectionId")
    stringAdapter.toJson(writer, value_.connectionId)
    writer.name("isTurnschuh")
    booleanAdapter.toJson(writer, value_.isTurnschuh)
    writer.name("realArrivalTime")
    longAdapter.toJson(writer, value_.realArrivalTime)
    writer.name("realDepartureTime")
    longAdapter.toJson(writer, value_.realDepartureTime)
    writer.name("alternatives")
    mapOfStringConnectionAdapter.toJson(writer, value_.alternatives)
    writer.name("selectedAlternative")
    nullableStringAdapter.toJson(writer, value_.selectedAlternative)
    writer.endObject()
  }

  /**
   * Fixed label identifying this adapter when it is printed.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(Connection)") }
}
