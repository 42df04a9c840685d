package events

import com.google.gson.JsonObject
import errors.BridgeError
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import uirequests.CustomActionType
import uirequests.HideUIRequest
import java.util.Optional

/** What the chat's conversation module reports to the rest of the SDK. */
object ConversationEvents {

    /** The id of the conversation open in the chat's web page; empty while none is. */
    @JvmField
    val openConversation: BehaviorSubject<Optional<String>> = BehaviorSubject.createDefault(Optional.empty())

    @JvmField
    val hideUIRequests: PublishSubject<HideUIRequest> = PublishSubject.create()

    /** Each custom action that the chat page invoked, with its arguments. */
    @JvmField
    val customActions: PublishSubject<Pair<CustomActionType, JsonObject>> = PublishSubject.create()

    @JvmField
    val errors: PublishSubject<BridgeError> = PublishSubject.create()

    fun publishOpenConversation(id: String?) {
        openConversation.onNext(Optional.ofNullable(id))
    }
}
