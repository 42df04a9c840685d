/*
 * Sits between a caller and a Custom Tab and turns the tab's outcome into an activity result. The
 * open action launches a tab for a given browser package and URI. A later redirect, arriving in
 * onCreate or onNewIntent, is parsed by handleResultUri into a CustomTabResult, after which the
 * activity finishes. The install, update and enable actions show a dialog that either opens the
 * store or records consent and hands the URI to the default browser. The cancelling flag links
 * onCreate, onNewIntent and onResume: each path that arranges an outcome clears it, and onResume
 * reports cancellation whenever it finds it still set.
 */
package ch.sbb.swisspass

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.spc.ActivityResultObserver
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CustomTabActivity : AppCompatActivity() {

    /**
     * Intent extra keys, an expected query value and the intent actions this activity dispatches
     * on.
     */
    companion object {
        val logger: Logger = LoggerFactory.getLogger(CustomTabActivity::class.java)
        const val responseCodeKey: String = "responseCode"
        const val pwdCheckFailedValue: String = "pwd_check_failed"
        const val requestIdKey: String = "requestId"
        const val packageKey: String = "package"
        const val uriKey: String = "uri"
        const val urlExtraKey: String = "EXTRA_URL"
        const val redirectAction: String = "CUSTOM_TAB_REDIRECT_ACTION"
        const val openAction: String = "CUSTOM_TAB_OPEN_ACTION"
        const val installAction: String = "CHROME_INSTALL_ACTION"
        const val updateAction: String = "CHROME_UPDATE_ACTION"
        const val enableAction: String = "CHROME_ENABLE_ACTION"
    }


    /**
     * Cleared whenever an outcome has been arranged and reset to true at the end of every
     * onResume. The next resume without a delivered redirect, such as the user closing the tab,
     * therefore reports a cancellation.
     */
    var cancelling = true
    /**
     * Correlation id from the starting intent. It is saved across recreation so a recreated
     * activity can recognise a request it already launched.
     */
    var requestId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.info("Custom tab action intent received")

        setContentView(R.layout.empty)


        requestId = intent.getStringExtra(requestIdKey)
        // A recreated activity with the same request id must not launch the tab a second time.
        // Returning with cancelling set makes onResume report the request as cancelled, unless it
        // is a browser action and a Custom Tabs browser is found.
        if (!requestId.isNullOrEmpty() && savedInstanceState != null) {
            if (requestId == savedInstanceState.getString(requestIdKey)) {
                cancelling = true
                return
            }
        }

        if (redirectAction == intent.action) {
            val extraUrl = intent.getStringExtra(urlExtraKey)
            // The non-null assertion makes a redirect intent without the URL extra throw.
            handleResultUri(extraUrl!!)
            cancelling = false
            return
        }

        if (openAction == intent.action) {
            val packageName = intent.getStringExtra(packageKey)
            val uri = intent.getParcelableExtra<Uri?>(uriKey)

            if (!packageName.isNullOrEmpty() && uri != null) {
                // The tab is only built when both the package and the URI are present. Otherwise
                // control falls through to the remaining action checks, none of which match, so
                // onResume sees cancelling still true and reports cancellation.
                val port = CustomTabsIntent.Builder()
                    .setUrlBarHidingEnabled(true)
                    .setShowTitle(false)
                    .setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
                    .setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)


                val customTabsIntent = port.build()


                // This local value shadows the activity's own intent. Setting the package pins the
                // tab to the requested browser rather than letting the system choose one.
                val intent = customTabsIntent.intent
                intent.setPackage(packageName)
                intent.setData(uri)

                ActivityCompat.startActivity(
                    this@CustomTabActivity,
                    intent,
                    customTabsIntent.startAnimationBundle
                )

                // Cleared so the first onResume after launching the tab does not cancel at once.
                // It is set again at the end of that resume.
                cancelling = false
                return
            }
        }

        // Each browser action only shows a dialog here. The outcome comes later from the button
        // handlers in handleChromeAction.
        if (installAction == intent.action) {
            showChromeAlert(
                R.string.chrome_alert_message_install_swisspass,
                this@CustomTabActivity,
                installAction
            )
            cancelling = false
            return
        }
        if (updateAction == intent.action) {
            showChromeAlert(
                R.string.chrome_alert_message_update_swisspass,
                this@CustomTabActivity,
                updateAction
            )
            cancelling = false
            return
        }
        if (enableAction == intent.action) {
            showChromeAlert(
                R.string.chrome_alert_message_enable_swisspass,
                this@CustomTabActivity,
                enableAction
            )
            cancelling = false
            return
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent means later reads of intent.action in onResume and of the
        // URI extra in openDefaultBrowser see this new intent.
        setIntent(intent)

        logger.info("onNewIntent received")

        // Cleared for any new intent, even one that is not a redirect, so the following resume
        // does not report cancellation.
        cancelling = false

        if (redirectAction == intent.action) {
            val extraUrl = intent.getStringExtra(urlExtraKey)
            handleResultUri(extraUrl!!)
            return
        }
    }

    override fun onResume() {
        super.onResume()
        logger.info("Custom tab activity resume, is cancelling $cancelling")

        if (cancelling) {
            // No result was delivered: report the request as cancelled

            if (enableAction == intent.action ||
                updateAction == intent.action ||
                installAction == intent.action

            ) {
                // For browser actions, finding a Custom Tabs package means the URI is shown in the
                // default browser instead of cancelling. The activity then stays open with
                // cancelling still true.
                val browser: String? = BrowserDetector.getCustomTabsPackage(this)
                if (!browser.isNullOrEmpty()) {
                    openDefaultBrowser()
                    return
                }
            }


            // A cancellation is reported as RESULT_OK with canceled set in the payload, not as
            // RESULT_CANCELED, and it carries the request id.
            val result = Intent()
            result.putExtra(
                "result",
                ActivityResultObserver.CustomTabResult(
                    type = null,
                    correlationId = requestId,
                    canceled = true
                )
            )
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        cancelling = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before the superclass call, so the key is in the bundle that onCreate compares
        // against.
        outState.putString(requestIdKey, requestId)
        super.onSaveInstanceState(outState)
    }


    fun openDefaultBrowser() {
        logger.info("open default browser")
        // Throws if the current intent has no URI extra under uriKey.
        val url = intent.getParcelableExtra<Uri>(uriKey)!!
        val activityLifecycleObserver = AgbManager.instance
        activityLifecycleObserver.showInBrowser(url, baseContext.packageName)
    }

    /**
     * The branches test substrings of the whole URL in a fixed order: register, reauthenticate,
     * close, then state. A URL containing several keywords takes the first branch that matches. An
     * empty string returns without finishing. A URL that matches no keyword finishes without
     * setting a result.
     */
    fun handleResultUri(resultUri: String) {
        if (resultUri.isEmpty()) return
        if (resultUri.contains("register")) {
            val result = Intent()

            val registration = LoginAction.REGISTER

            result.putExtra(
                "result",
                ActivityResultObserver.CustomTabResult(
                    type = registration,
                    // last path segment before the query string
                    correlationId = resultUri.split('?')[0].split("/".toRegex())
                        .toTypedArray().lastOrNull().orEmpty()
                )
            )
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }

        if (resultUri.contains("reauthenticate")) {
            val parsedUrl = resultUri.toUri()
            val correlationId = parsedUrl.getLastPathSegment()
            val responseCode = parsedUrl.getQueryParameter(responseCodeKey)
            // An empty last path segment aborts with a SecurityException instead of returning a
            // result.
            if (correlationId.isNullOrEmpty()) {
                logger.error("Invalid customTabRequestId ID handleReauthenticateResponse")
                throw SecurityException("Empty customTabRequestId ID")
            }

            logger.info("Valid customTabRequestId handleReauthenticateResponse")

            // Only a responseCode exactly equal to pwd_check_failed gives 20001. A missing or any
            // other value gives 0, and the raw value is still passed on as error.
            val resultCode = if (pwdCheckFailedValue == responseCode) {
                20001
            } else {
                0
            }

            val result = Intent()
            result.putExtra(
                "result",
                ActivityResultObserver.CustomTabResult(
                    type = LoginAction.REAUTHENTICATE,
                    correlationId = correlationId,
                    error = responseCode,
                    errorCode = resultCode
                )
            )
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }

        if (resultUri.contains("close")) {
            val inputUri = resultUri.toUri()
            val success = inputUri.getQueryParameter("success")

            // A missing or unrecognised success parameter maps to 20002. For example,
            // success=cardLinked gives 60004.
            val resultCode = when (success) {
                "profileChanged" -> {
                    60003
                }

                "loginChanged" -> {
                    60002
                }

                "accountDeleted" -> {
                    60001
                }

                "cardLinked" -> {
                    60004
                }

                else -> {
                    20002
                }
            }

            // Only the recognised success values carry OPEN_IN_BROWSER as the result type. The
            // 20002 fallback carries a null type.
            val loginAction = if (resultCode != 20002) {
                LoginAction.OPEN_IN_BROWSER
            } else {
                null
            }

            val result = Intent()
            result.putExtra(
                "result",
                ActivityResultObserver.CustomTabResult(
                    type = loginAction,
                    correlationId = null,
                    errorCode = resultCode,
                )
            )
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }
        // Any URL containing "state" anywhere ends up here. The state query parameter must be
        // non-empty, otherwise a SecurityException is thrown.
        if (resultUri.contains("state")) {
            val parsedUrl = resultUri.toUri()
            val correlationId = parsedUrl.getQueryParameter("state")
            val claim = parsedUrl.getQueryParameter("code")
            val errorId = parsedUrl.getQueryParameter("error")

            if (correlationId.isNullOrEmpty()) {
                logger.error("Invalid correlation ID handleLoginResponse")
                throw SecurityException("Empty correlation ID")
            }

            logger.info("Valid correlation ID handleLoginResponse")

            // An absent or empty error parameter gives errorCode 0, any other value gives 20001.
            // The code parameter is passed on whether or not an error is present.
            val resultCode = if (errorId.isNullOrEmpty()) {
                0
            } else {
                20001
            }

            val result = Intent()
            result.putExtra(
                "result",
                ActivityResultObserver.CustomTabResult(
                    type = LoginAction.LOGIN,
                    correlationId = correlationId,
                    code = claim,
                    error = errorId,
                    errorCode = resultCode
                )
            )
            setResult(Activity.RESULT_OK, result)
            finish()
            return
        }

        finish()
        return
    }

    /**
     * Once the user has accepted default-browser use, which handleChromeAction records, the dialog
     * is skipped and the URI goes straight to the default browser.
     */
    fun showChromeAlert(message: Int, activity: CustomTabActivity, action: String) {
        if (installAction == action || enableAction == action || updateAction == action) {

            val sharedPreferences = getSharedPreferences(
                "default_browser_prefs",
                MODE_PRIVATE
            )
            if (sharedPreferences.getBoolean(
                    "default_browser_usage_accepted",
                    false
                )
            ) {
                openDefaultBrowser()
                return
            }
        }

        logger.info("show customtab alert")
        val alertDialogBuilder = AlertDialog.Builder(this@CustomTabActivity)
        alertDialogBuilder.setTitle(R.string.alert_title)
        alertDialogBuilder.setMessage(message)
        // Because the dialog cannot be dismissed, one of its two buttons always decides the
        // outcome through handleChromeAction. The positive label depends on the action, with
        // ok_capital as the fallback for any other action.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(
            if (installAction == action)
                R.string.open_play_store
            else if (enableAction == action)
                R.string.enable_button
            else if (updateAction == action)
                R.string.update_button
            else
                R.string.ok_capital
        ) { _, _ -> activity.handleChromeAction(action, true) }
        alertDialogBuilder.setNegativeButton(
            R.string.continue_button
        ) { _, _ -> activity.handleChromeAction(action, false) }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

    }

    /**
     * isPlayStore is true for the positive button and false for "continue". An action outside the
     * three browser actions does nothing here.
     */
    fun handleChromeAction(action: String, isPlayStore: Boolean) {

        if (enableAction == action || updateAction == action) {
            if (isPlayStore) {
                try {
                    // If no app handles the market scheme, the same listing is opened as a web URL
                    // instead.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, "market://details?id=com.android.chrome".toUri()
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    logger.error("market app not found, use browser", e)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=com.android.chrome".toUri()
                        )
                    )
                }
            } else {
                // Declining the store persists consent, so later alerts skip the dialog, and then
                // opens the URI in the default browser.
                val sharedPreferences = getSharedPreferences(
                    "default_browser_prefs",
                    MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(
                    "default_browser_usage_accepted",
                    true
                )
                editor.apply()
                openDefaultBrowser()
            }
        } else if (installAction == action) {
            if (isPlayStore) {
                try {
                    // Installation opens the store root rather than a specific listing, again
                    // falling back to the web store if no market app exists.
                    startActivity(Intent(Intent.ACTION_VIEW, "market://".toUri()))
                } catch (e: ActivityNotFoundException) {
                    logger.error("market app not found, use browser", e)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/".toUri()
                        )
                    )
                }
            } else {
                val sharedPreferences = getSharedPreferences(
                    "default_browser_prefs",
                    MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(
                    "default_browser_usage_accepted",
                    true
                )
                editor.apply()
                openDefaultBrowser()
            }
        }
    }

}
