/*
 * Both values are delegated to ZVVFCMService keys; only pushToken is writable.
 */
package ch.mnc.zvv.oneapp.fcm

object PushIdHolder {
    val pushId: String? by ZVVFCMService.pushIdKey

    var pushToken: String? by ZVVFCMService.pushTokenKey
}
