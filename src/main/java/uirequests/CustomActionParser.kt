package uirequests

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

/** Reads the arguments of a custom action that the chat page invoked; JSON that Gson can't read throws JsonSyntaxException. */
object CustomActionParser {

    @JvmStatic
    fun parse(type: CustomActionType, json: JSONObject): Pair<CustomActionType, JsonObject> =
        type to JsonParser.parseString(json.toString()).asJsonObject
}
