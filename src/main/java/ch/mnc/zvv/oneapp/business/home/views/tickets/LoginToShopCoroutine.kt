/*
 * Handles the shop click. When isLoggedIn is true it launches the login screen through the given
 * launcher; otherwise it opens the shop directly.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.shop.ShopRootActivity

/**
 * Log In for the Shop click handler
 *
 */
fun loginToShop(
	isLoggedIn: Boolean,
	loginToShop: ManagedActivityResultLauncher<Intent, ActivityResult>,
	context: Context
)
{
	if (isLoggedIn)
	{
		// The launcher delivers the login result to the callback registered for it.
		LoginActivity.launch(loginToShop, context)
	}
	else
	{
		ShopRootActivity.start(context)
	}
}
