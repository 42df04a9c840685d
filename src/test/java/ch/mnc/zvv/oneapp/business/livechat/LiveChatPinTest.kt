package ch.mnc.zvv.oneapp.business.livechat

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.databinding.LiveChatBinding
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import client.ChatStub
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The chat as the help centre starts it: the PIN an agent gave, then the chat's co-browsing while a payment runs. */
class LiveChatPinTest : AppJobTest() {

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Opens the PIN prompt from the help centre, types [pin] and submits it; gives the chat's web view. */
    private fun chatWithPin(pin: String): WebView {
        Screens.useBackend()
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        val help = Robolectric.buildActivity(InteractionCenterActivity::class.java).setup().get()
        help.findViewById<View>(R.id.pinButton).performClick()
        val chat = Robolectric.buildActivity(LiveChatActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        fun prompt() = (chat.binding as LiveChatBinding).composeView.let { (it.getChildAt(0) as? ViewRootForTest)?.semanticsOwner }
            ?.let { nodes(it.unmergedRootSemanticsNode) }.orEmpty()
        Screens.idleUntil({ prompt().any { it.config.getOrNull(SemanticsActions.SetText) != null } }, 10_000)
        prompt().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(pin))
        Screens.idleUntil()
        var submit: SemanticsNode? = prompt().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == chat.getString(R.string.continue_button) }
        while (submit!!.config.getOrNull(SemanticsActions.OnClick) == null) submit = submit.parent
        submit.config[SemanticsActions.OnClick].action!!()
        val conversation = (chat.binding as LiveChatBinding).rootLayout
        Screens.idleUntil({ conversation.childCount > 0 }, 10_000)
        return conversation.getChildAt(0) as WebView
    }

    private fun agentOpens(pin: String): String {
        val connection = URL(ChatStub.baseUrl + "/agent/conversations").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("pin=$pin".toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText()).getString("id")
    }

    @Test
    fun thePinFromTheHelpCentreJoinsTheAgentsConversation() {
        val id = agentOpens("4801")
        assertTrue(shadowOf(chatWithPin("4801")).lastLoadedUrl.endsWith("&conversation=$id"))
    }

    @Test
    fun aPaymentDuringTheChatMasksItsAreaInTheCoBrowsing() {
        agentOpens("4802")
        chatWithPin("4802")
        val travellers = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", isMain = true)) }
        val payments = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.addPaymentMethodButton).performClick()
        val chat = KoinJavaComponent.get<LiveChatManager>(LiveChatManager::class.java)
        Screens.idleUntil({ chat.privateAreas.isNotEmpty() }, 10_000)
        assertTrue(chat.privateAreas.isNotEmpty())
        val capturing = chat.coBrowsingModule.current() as CapturingModule
        assertTrue(capturing.webCache.overlay!!.rects.keys.containsAll(chat.privateAreas.values))
    }
}
