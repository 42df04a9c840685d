/*
 * Converts ConnectionResult to and from a JSON object with Moshi, handing the connection list and
 * the two request strings to adapters from the Moshi instance. fromJson reads keys in any order
 * and skips unknown ones. It records in a bit mask whether connections was present. When
 * connections is absent, the instance is built through Kotlin's synthetic default-argument
 * constructor, looked up once by reflection and cached, so the empty-list default applies. toJson
 * always writes all three keys.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON Adapter for [ConnectionResult]
 *
 * @see com.squareup.moshi.JsonAdapter
 */
class ConnectionResultJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionResult>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 connections, 1 nextRequest, 2
     * prevRequest, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connections",
                                                                    "nextRequest",
                                                                    "prevRequest")

    private val listOfConnectionAdapter: JsonAdapter<List<Connection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Connection::class.java),
                          emptySet(), "connections")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nextRequest")

    /**
     * Cached default-argument constructor; concurrent first calls may each look it up, and
     * whichever is stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectionResult>? = null

    override fun fromJson(reader: JsonReader): ConnectionResult {
        var connections: List<Connection>? = null
        var nextRequest: String? = null
        var prevRequest: String? = null
        // All bits set means every defaulted parameter is still missing; bit 0 stands for
        // connections.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for connections throws, while an absent key leaves the
                    // default to apply.
                    connections = listOfConnectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connections",
                                                                                                        "connections",
                                                                                                        reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nextRequest = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    prevRequest = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with connections present, mask becomes -2 and the primary constructor is
        // called; without it, mask stays -1 and the reflective path supplies listOf().
        return if (mask == 0xfffffffe.toInt()) {
            ConnectionResult(
                    connections = connections as List<Connection>,
                    nextRequest = nextRequest,
                    prevRequest = prevRequest
            )
        } else {
            val localConstructor = constructorRef ?:
            ConnectionResult::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                                                                String::class.java, Int::class.javaPrimitiveType,
                                                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The null last argument fills the DefaultConstructorMarker slot; connections is null
            // here, but its set mask bit makes the constructor use the default.
            localConstructor.newInstance(
                    connections,
                    nextRequest,
                    prevRequest,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConnectionResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connections")
        listOfConnectionAdapter.toJson(writer, value.connections)
        writer.name("nextRequest")
        nullableStringAdapter.toJson(writer, value.nextRequest)
        writer.name("prevRequest")
        nullableStringAdapter.toJson(writer, value.prevRequest)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ConnectionResult").append(')')
    }
}
