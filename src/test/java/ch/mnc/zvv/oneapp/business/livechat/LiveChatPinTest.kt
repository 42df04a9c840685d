/*
 * Robolectric tests of the live chat and the screens around it. They cover the help centre's PIN
 * button, co-browsing masks while a payment runs, a chat push and a call push reaching the
 * notification manager, a file chooser request relayed back to the chat's WebView, and a
 * permission answer that outlives its relay screen. The chat tests set LiveChatManager's base-URL
 * property to ChatStub before they build the chat screen, then poll Screens.idleUntil until the
 * conversation layout has a child. The relay tests drive PermissionRequestActivity by hand: they
 * take the intent it was started with, build it, feed onRequestPermissionsResult and destroy it.
 */
package ch.mnc.zvv.oneapp.business.livechat

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import app.databinding.LiveChatBinding
import app.ui.support.CallEvents
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import client.ChatStub
import com.ralderel.sdk.core.internal.camera.ShareBottomSheet
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder
import com.ralderel.sdk.core.internal.ui.utils.PermissionRequestActivity
import com.ralderel.sdk.core.internal.webview.ModalWebView
import com.google.firebase.messaging.RemoteMessage
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standins.FileChooserStandIn
import standins.KeyguardStandIn

/** The chat as the help centre starts it, the chat's co-browsing while a payment runs, a support call's push, and a file chosen for the chat page. */
class LiveChatPinTest : AppJobTest() {

    @Test
    fun theHelpCentresPinButtonOpensTheChatAtItsPinPrompt() {
        Screens.useBackend()
        // Resets the static flag so that a value left by an earlier test in the same JVM does not
        // change what the help centre starts.
        LiveChatActivity.active = false
        val help = Robolectric.buildActivity(InteractionCenterActivity::class.java).setup().get()
        help.findViewById<View>(R.id.pinButton).performClick()
        val chat = shadowOf(help).nextStartedActivity
        assertEquals(LiveChatActivity::class.java.name, chat.component?.className)
        // The default is false, so an intent without the extra fails.
        assertTrue(chat.getBooleanExtra(LiveChatActivity.BUNDLE_ASK_FOR_PIN, false))
    }

    @Test
    fun aPaymentDuringTheChatMasksItsAreaInTheCoBrowsing() {
        Screens.useBackend()
        // Set before the chat screen is built, so that the chat this screen starts uses the stub's
        // address.
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        val chatScreen = Robolectric.buildActivity(LiveChatActivity::class.java, Intent()).setup().get()
        val conversation = (chatScreen.binding as LiveChatBinding).rootLayout
        Screens.idleUntil({ conversation.childCount > 0 }, 10_000)
        val travellers = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        // A main traveller is stored through the Koin repository before the payments screen opens.
        // runBlocking waits for the suspend save to finish.
        runBlocking { travellers.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", isMain = true)) }
        val payments = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.addPaymentMethodButton).performClick()
        val chat = KoinJavaComponent.get<LiveChatManager>(LiveChatManager::class.java)
        // The private areas fill asynchronously after the click, so the test polls for them.
        Screens.idleUntil({ chat.privateAreas.isNotEmpty() }, 10_000)
        assertTrue(chat.privateAreas.isNotEmpty())
        val capturing = chat.coBrowsingModule.current() as CapturingModule
        // Each masked area's value must be a key of the capturing module's overlay rects, so every
        // private area reaches the co-browsing capture.
        assertTrue(capturing.webCache.overlay!!.rects.keys.containsAll(chat.privateAreas.values))
        // The payment's preorder call ends inside the test: a later test's main looper would otherwise run its rest.
        Screens.idleUntil({ shadowOf(payments).peekNextStartedActivity() != null }, 10_000)
    }

    @Test
    fun aChatWithoutAPinShowsItsConversationAndAChatPushKeepsItShown() {
        Screens.useBackend()
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        val conversation = (Robolectric.buildActivity(LiveChatActivity::class.java, Intent()).setup().get().binding as LiveChatBinding).rootLayout
        Screens.idleUntil({ conversation.childCount > 0 && conversation.visibility == View.VISIBLE }, 10_000)
        assertEquals("the conversation before the push", View.VISIBLE, conversation.visibility)
        // Delivers a data push whose "ralderel" key is "message", as a built FCM service would
        // receive it.
        Robolectric.buildService(ZVVFCMService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("sender@fcm")
            .setData(mapOf("ralderel" to "message", "title" to "Customer service", "body" to "An agent answered you")).build())
        // Passes no condition, only a time, which gives the main looper room to post the
        // notification.
        Screens.idleUntil(null, 500)
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        // single() fails on zero notifications or on more than one. "android.title" is the
        // notification's title extra.
        assertEquals("Customer service", shown.single().extras.getString("android.title"))
        assertEquals("the conversation after the push", View.VISIBLE, conversation.visibility)
    }

    @Test
    @Config(shadows = [KeyguardStandIn::class])
    fun aCallPushOpensTheIncomingCallScreenAndItsDeclineClosesIt() {
        // A call push with empty incoming call data. It should post exactly one notification.
        Robolectric.buildService(ZVVFCMService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("sender@fcm")
            .setData(mapOf("ralderel" to "call", "incomingCallData" to "{}", "title" to "Incoming call")).build())
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent = shadowOf(notification.contentIntent).savedIntent
        // The activity is built from the class name in the content intent, so the test runs
        // whichever screen the notification opens.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        val call = screen.get()
        assertTrue("the call screen closed at once", !call.isFinishing)
        // The notification's single action is the decline. Sending its PendingIntent should finish
        // the call screen.
        notification.actions.single().actionIntent.send()
        Screens.idleUntil({ call.isFinishing }, 2_000)
        assertTrue("the decline left the call screen open", call.isFinishing)
        screen.pause().stop().destroy()
        // After destroy, the call screen must have removed its observer from the shared CallEvents
        // bus. Otherwise it would still receive events in later tests.
        assertTrue("the closed call screen still listens to the call bus", !CallEvents.bus.hasObservers())
    }

    @Test
    @Config(shadows = [FileChooserStandIn::class])
    fun aFileChosenForTheChatPageComesBackToItsWebView() {
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        // A PIN that no agent gave opens the chat's own page.
        val chatScreen = Robolectric.buildActivity(LiveChatActivity::class.java, Intent().putExtra(LiveChatActivity.BUNDLE_PIN, "0000")).setup().get()
        val conversation = (chatScreen.binding as LiveChatBinding).rootLayout
        Screens.idleUntil({ conversation.childCount > 0 }, 10_000)
        val web = conversation.getChildAt(0) as ModalWebView
        var files: List<Uri>? = null
        // The callback records the URIs the page would receive. true means the chrome client took
        // the request.
        assertTrue("the page's file input opened no chooser", shadowOf(web).webChromeClient!!.onShowFileChooser(web, { files = it?.toList() }, null))
        // Drains started activities until the permission relay appears, skipping any others.
        // first() throws if none is found.
        val ask = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == PermissionRequestActivity::class.java.name }
        val relay = Robolectric.buildActivity(PermissionRequestActivity::class.java, ask).setup()
        val asked = shadowOf(relay.get()).lastRequestedPermission
        // IntArray(n) is all zeros, which is PERMISSION_GRANTED for every permission asked.
        relay.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        relay.pause().stop().destroy()
        Screens.idleUntil({ ShadowDialog.getLatestDialog() is ShareBottomSheet }, 2_000)
        // The document option of the share sheet leads to the result launcher started next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doc_option).performClick()
        val launcher = Robolectric.buildActivity(ActivityResultLauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val picker = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = Uri.parse("content://media/external/images/1")
        // Answers the GET_CONTENT picker with RESULT_OK and one content URI.
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), files)
        // The chosen file also starts a service with that URI as its data.
        assertEquals(file, shadowOf(app).nextStartedService.data)
        // The WebView must still sit in this screen's conversation layout after the round trip.
        assertSame("the chat's view left the chat screen", conversation, web.parent)
        // A request that the system cancels answers with empty arrays: the page's input still gets the sheet.
        val sheet = ShadowDialog.getLatestDialog()
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, { files = it?.toList() }, null)
        val cancelled = Robolectric.buildActivity(PermissionRequestActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == PermissionRequestActivity::class.java.name }).setup()
        // An empty permissions array and an empty results array, as a cancelled system request
        // answers.
        cancelled.get().onRequestPermissionsResult(shadowOf(cancelled.get()).lastRequestedPermission.requestCode, arrayOf(), IntArray(0))
        cancelled.pause().stop().destroy()
        // A fresh sheet is told apart from the earlier one by identity.
        Screens.idleUntil({ ShadowDialog.getLatestDialog().let { it is ShareBottomSheet && it !== sheet } }, 2_000)
        assertTrue("no sheet after a cancelled request", ShadowDialog.getLatestDialog().let { it is ShareBottomSheet && it !== sheet && it.isShowing })
    }

    @Test
    fun aPermissionAnswerGivenAfterTheUserSwitchedAwayOrTurnedThePhoneStillReachesItsAsker() {
        val camera = arrayOf(android.Manifest.permission.CAMERA)
        var answer: IntArray? = null
        // Asks for the camera with request code 0 from a throwaway activity. The callback stores
        // the results.
        MultiTypeHolder.getInstance().requestPermissions(Robolectric.buildActivity(Activity::class.java).setup().get(), camera, 0) { _, _, results -> answer = results }
        val relay = Robolectric.buildActivity(PermissionRequestActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // Pause, stop, restart, start and resume act out the user leaving the app and coming back.
        relay.pause().stop().restart().start().resume()
        // The system's dialog still waits while the turned phone recreates the screen: a second request would be cancelled with empty arrays.
        relay.recreate()
        // A null last request means the recreated relay did not ask again.
        assertNull("the recreated screen asked again", shadowOf(relay.get()).lastRequestedPermission)
        relay.get().onRequestPermissionsResult(0, camera, intArrayOf(0))
        relay.pause().stop().destroy()
        // The answer given to the recreated relay must still reach the original asker's callback.
        assertArrayEquals(intArrayOf(0), answer)
    }
}
