/*
 * Receives messages from a web page through the bridge and dispatches on the action name. Each
 * payload becomes module state or an event: the open conversation id, a parsed layer list, a
 * participant list, a hide-UI request or a custom action. The layer and participant lists go to
 * BehaviorSubjects, so a late subscriber still gets the latest list. The other results go to
 * ConversationEvents streams. The companion's parseLayers turns the raw layer array into LayerInfo
 * values and falls back to defaults for an unknown type or state.
 */
package com.ralderel.sdk.core.internal.module.conversation

import androidx.glance.appwidget.protobuf.m0_2
import com.google.android.gms.measurement.internal.a_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo
import com.ralderel.sdk.core.internal.module.conversation.model.LayerState
import com.ralderel.sdk.core.internal.module.conversation.model.LayerType
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.core.internal.webview.ModalWebView
import com.ralderel.sdk.core.internal.webview.WebViewController
import errorcodes.ErrorType
import errors.BridgeError
import events.ConversationEvents
import exceptions.UnexpectedBridgeMessageException
import io.reactivex.rxjava3.subjects.BehaviorSubject
import models.ConversationParticipant
import models.getStringOrNull
import models.optNonEmptyString
import app.webbridge.BridgeHandler
import org.json.JSONArray
import org.json.JSONException
import uirequests.CustomActionParser
import uirequests.HideUIRequest

typealias RawLayers = JSONArray

private typealias CustomActionInvocation = JSONArray

private typealias Participants = JSONArray

private typealias RequestHideUI = JSONArray

/**
 * Routes bridge messages for RalderelConversationModule. Each action checks the payload type first
 * and throws UnexpectedBridgeMessageException on a wrong type, a missing index or an unknown
 * action.
 */
internal class ConversationModule(webViewController: WebViewController) :
    BridgeHandler(webViewController) {

    /**
     * Last id from openConversationChanged; null when the page reports that no conversation is
     * open.
     */
    var openConversationId: String? = null

    /**
     * Replays the most recent participant list to each new subscriber.
     */
    private var participantsSubject: BehaviorSubject<List<ConversationParticipant>>? = BehaviorSubject.create()

    /**
     * Last successfully parsed layer list; null until the first valid layersChanged message.
     */
    var layers: List<LayerInfo>? = null

    /** The page's layers, each time they change. */
    val layersSubject: BehaviorSubject<List<LayerInfo>> = BehaviorSubject.create()

    override fun getName(): String = "RalderelConversationModule"

    override fun reset() {}

    override fun register(webView: ModalWebView) {}

    override fun handleMessage(msg: Any?, action: String) {
        RalderelLogger.logWarning(
            "g",
            "EVENT: "
        )
        when (action) {
            "openConversationChanged" -> {
                // A null payload is accepted and clears the id; any other payload that is not a
                // String throws.
                if (msg != null && msg !is String) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }

                val id = msg as String?
                if (openConversationId != id) {
                    openConversationId = id
                    ConversationEvents.publishOpenConversation(openConversationId)
                }
            }

            "layersChanged" -> {
                // RawLayers is an alias for JSONArray, so this is a JSONArray check.
                if (msg !is RawLayers) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }

                val list: List<LayerInfo>
                // Any JSONException from parseLayers aborts the whole update, for example a
                // non-object element or a missing id or boolean. Then both layers and
                // layersSubject keep their previous value.
                try {
                    list = parseLayers(msg)
                }catch (e: JSONException) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }
                // The field is set before the emit, so a subscriber that reads layers sees the new
                // list.
                layers = list
                layersSubject.onNext(list)
            }

            "requestHideUI" -> {
                if (msg !is RequestHideUI) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }

                // A JSONException or IllegalArgumentException from reading element 0 is only
                // logged, so a missing or bad first element still lets the hide request through.
                try {
                    m0_2.C(msg.getString(0))
                } catch (e: JSONException) {
                    RalderelLogger.logWarning("g", "Unknown " + Int::class.javaPrimitiveType!!.simpleName + ". Falling back to OTHER;")
                } catch (e: IllegalArgumentException) {
                    RalderelLogger.logWarning("g", "Unknown " + Int::class.javaPrimitiveType!!.simpleName + ". Falling back to OTHER;")
                }

                msg.getStringOrNull(1)
                // Each requestHideUI that passes the type check emits exactly one HideUIRequest.
                val event = HideUIRequest()
                ConversationEvents.hideUIRequests.onNext(event)
            }

            "participantsChanged" -> {
                if (msg !is Participants) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }
                val participants: List<ConversationParticipant>
                try {
                    // Element 1 must be an object holding a "participants" array. If either is
                    // missing, the JSONException is rethrown below as
                    // UnexpectedBridgeMessageException.
                    val participantsJson = msg.getJSONObject(1).getJSONArray("participants")
                    val list =
                        mutableListOf<ConversationParticipant>()
                    // Each participant object is turned back into a JSON string and mapped by Gson
                    // onto ConversationParticipant.
                    val gson = Gson()
                    // For an empty array the range 0..-1 is empty, so an empty list is emitted.
                    for (i in 0..(participantsJson.length() - 1)) {
                        list.add(gson.fromJson(participantsJson.getJSONObject(i).toString(),
                            ConversationParticipant::class.java))
                    }
                    participants = list
                } catch (e: JSONException) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }
                // Emits the complete list, which replaces the previous one for subscribers.
                participantsSubject!!.onNext(participants)
            }

            "onCustomActionInvocation" -> {
                if (msg !is CustomActionInvocation) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }

                // The payload must be [name, object]. A missing name or object raises
                // JSONException, which is rethrown below.
                try {
                    val actionName = msg.getString(0)
                    val actionJson = msg.getJSONObject(1)

                    // Parse failures are reported on ConversationEvents.errors as
                    // INVALID_FUNCTION_ARGS instead of thrown, so the bridge call itself
                    // completes.
                    try {
                        ConversationEvents.customActions.onNext(CustomActionParser.parse(a_2.v(actionName), actionJson))
                    } catch (e: IllegalArgumentException) {
                        ConversationEvents.errors.onNext(BridgeError(ErrorType.INVALID_FUNCTION_ARGS, "Could not parse error type"))
                    } catch (e: JsonSyntaxException) {
                        ConversationEvents.errors.onNext(BridgeError(ErrorType.INVALID_FUNCTION_ARGS, "Could not parse error type"))
                    }
                } catch (e: JSONException) {
                    throw UnexpectedBridgeMessageException(msg, "RalderelConversationModule", action)
                }
            }

            else -> throw UnexpectedBridgeMessageException("RalderelConversationModule", action)
        }
    }

    companion object {
        const val NO_VALUE = 0

        /**
         * Builds LayerInfo values in array order. A missing id or boolean field throws
         * JSONException, which aborts the whole list.
         */
        private fun parseLayers(jsonArray: RawLayers): List<LayerInfo> {
            val layers = mutableListOf<LayerInfo>()

            for (index in 0 until jsonArray.length()) {
                val layerJson = jsonArray.getJSONObject(index)
                val id = layerJson.getString("id")
                // A missing type falls back to UNKNOWN with a warning, and so does an unmatched
                // one: "FOO" makes valueOf throw IllegalArgumentException, which leads to UNKNOWN.
                val type = try {
                    LayerType.valueOf(layerJson.getString("type"))
                } catch (e: JSONException) {
                    RalderelLogger.logWarning(
                        "g",
                        "Unknown layer type received."
                    )
                    LayerType.UNKNOWN
                } catch (e: IllegalArgumentException) {
                    RalderelLogger.logWarning(
                        "g",
                        "Unknown layer type received."
                    )
                    LayerType.UNKNOWN
                }
                // Same fallback as the type, but a missing or unmatched state becomes INITIAL.
                val state = try {
                    LayerState.valueOf(layerJson.getString("state"))
                } catch (e: JSONException) {
                    RalderelLogger.logWarning(
                        "g",
                        "Unknown layer state received."
                    )
                    LayerState.INITIAL
                } catch (e: IllegalArgumentException) {
                    RalderelLogger.logWarning(
                        "g",
                        "Unknown layer state received."
                    )
                    LayerState.INITIAL
                }
                // Unlike id and the three booleans, which throw when missing, the owner id is read
                // with optNonEmptyString.
                val ownerId = layerJson.optNonEmptyString("layerOwnerPersonId")
                val isMyLayer = layerJson.getBoolean("myLayer")
                val isDisplayed = layerJson.getBoolean("displayed")
                val isSwitchAllowed = layerJson.getBoolean("switchAllowed")
                val layerInfo = LayerInfo(id, type, state, ownerId, isMyLayer, isDisplayed, isSwitchAllowed)
                layers.add(layerInfo)
            }
            return layers
        }
    }
}
