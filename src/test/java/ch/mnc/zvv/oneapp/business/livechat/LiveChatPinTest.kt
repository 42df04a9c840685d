package ch.mnc.zvv.oneapp.business.livechat

import android.content.Intent
import android.view.View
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The chat as the help centre starts it, and the chat's co-browsing while a payment runs. */
class LiveChatPinTest : AppJobTest() {

    @Test
    fun theHelpCentresPinButtonOpensTheChatAtItsPinPrompt() {
        Screens.useBackend()
        LiveChatActivity.active = false
        val help = Robolectric.buildActivity(InteractionCenterActivity::class.java).setup().get()
        help.findViewById<View>(R.id.pinButton).performClick()
        val chat = shadowOf(help).nextStartedActivity
        assertEquals(LiveChatActivity::class.java.name, chat.component?.className)
        assertTrue(chat.getBooleanExtra(LiveChatActivity.BUNDLE_ASK_FOR_PIN, false))
    }

    @Test
    fun aPaymentDuringTheChatMasksItsAreaInTheCoBrowsing() {
        Screens.useBackend()
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        val chatScreen = Robolectric.buildActivity(LiveChatActivity::class.java, Intent()).setup().get()
        val conversation = (chatScreen.binding as LiveChatBinding).rootLayout
        Screens.idleUntil({ conversation.childCount > 0 }, 10_000)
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
