package ch.mnc.zvv.oneapp.business.bonus

import app.network.ApiClient
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.helpers.SwissPassSession as AuthClient
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaOrderAuthType
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import di.AppComposables as ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Calendar

/**
 * Cached info is reused for five minutes after the last successful fetch.
 */
class KickbackRepository {
    var kickbackInfo: KickbackInfo? = null

    var lastUpdated: Calendar? = null

    /** The bonus info of the SBB bonus programme, once loaded. */
    val bahnbonus: KickbackInfo?
        get() = kickbackInfo

    /** The bonus programme runs only with a SwissPass login and SPM, as the order auth does. */
    fun isPrmuEnabled(): Boolean = LoginStateHolder.loginState.value == SwissPassMode.WITH_SWISSPASS_AND_SPM

    // Points to spend on the next order
    var kickbackUse: Int? = null

    // Replays the latest value to new collectors
    internal val kickbackFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(1)

    private val accessTokenProvider: AuthClient = ServiceLocator.get(null, AuthClient::class.java)

    /**
     * Applies SBB authentication info to Nova order params.
     *
     * When the user is logged in with SwissPass and SPM is active, waits for the
     * access token and, if one is available:
     * - Sets the access token on the params
     * - Sets authType to SBB
     *
     * Otherwise the params are returned unchanged.
     */
    suspend fun applyAuthToParams(params: NovaOrderParams): NovaOrderParams {
        // Other login modes return params unchanged and never wait for a token.
        if (LoginStateHolder.loginState.value != SwissPassMode.WITH_SWISSPASS_AND_SPM) {
            return params
        }

        val token = accessTokenProvider.awaitReady()
        if (token != null) {
            params.accessToken = token
            params.authType = NovaOrderAuthType.SBB
        }
        return params
    }

    /**
     * Applies SBB authentication fields to a map.
     *
     * When the user is logged in with SwissPass and SPM is active:
     * - Sets authType to SBB
     * - Adds access token if available
     * - Adds kickback use (points to spend) if set
     */
    suspend fun <T : MutableMap<String, in Any>> applyAuthToMap(newStuff: T): T {
        if (LoginStateHolder.loginState.value != SwissPassMode.WITH_SWISSPASS_AND_SPM) {
            return newStuff
        }

        // authType is set even when no token arrives, unlike applyAuthToParams.
        newStuff["authType"] = NovaOrderAuthType.SBB.value

        val token = accessTokenProvider.awaitReady()
        if (token != null) {
            newStuff["accessToken"] = token
        }

        // A null kickbackUse adds no key, so any earlier map value stays.
        kickbackUse?.let { newStuff["kickbackUse"] = it }

        return newStuff
    }

    suspend fun loadKickbackInfo(): KickbackInfo? {
        val cbInfo = kickbackInfo
        // Return cached info if not too old
        if (cbInfo != null) {
            // Without lastUpdated the cached info counts as stale and is reloaded.
            val shouldUpdate =
                lastUpdated?.time?.let {
                    val nowCalendar = currentCalendar()
                    val updateAt = currentCalendar()

                    // add 5 minutes to check
                    updateAt.time = it
                    // Fetched at 10:00, the cache is reused until 10:05 and refreshed once now is
                    // later.
                    updateAt.add(Calendar.MINUTE, 5)

                    // compare now with updateAt
                    updateAt.before(nowCalendar)
                }
                        ?: true
            // Stale info is not a fallback: without a token the result is null.
            if (!shouldUpdate) {
                return cbInfo
            }
        }

        // Fetch only with an access token
        val token = accessTokenProvider.awaitReady() ?: return null

        // Load fresh data
        return loadData({
            val kickbackInfo = ApiClient.getApi().getKickbackInfo(token, "sbb")
            this.kickbackInfo = kickbackInfo
            // The timestamp is set only after getKickbackInfo returns, so a failed call keeps the
            // old age.
            lastUpdated = currentCalendar()
            this.kickbackInfo
        }, null)
    }

    /**
     * Caps the points to spend at max: balance 30 with max 20 gives 20, balance 12 gives 12. Stays
     * null until info is loaded.
     */
    fun updateKickbackUse(max: Int) {
        kickbackUse =
            kickbackInfo
                    ?.currentMonthBalance
                    ?.toInt()
                    ?.let { currentMonthBalance: Int ->
                        if (currentMonthBalance > max) {
                            max
                        } else {
                            currentMonthBalance
                        }
                    }
    }
}
