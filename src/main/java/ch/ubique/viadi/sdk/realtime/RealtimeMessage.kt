/*
 * Models the messages of a realtime stream, where only vehicle updates carry data and the other
 * variants are typed Nothing so they fit any element type.
 */
package ch.ubique.viadi.sdk.realtime

public sealed class RealtimeMessage<out T> {
    public data object RealtimeInit : RealtimeMessage<Nothing>()
    public data object RealtimeReady : RealtimeMessage<Nothing>()
    public class RealtimeVehicleUpdate<out T>(public val vehicles: List<T>) : RealtimeMessage<T>()
    public data object RealtimeEnded : RealtimeMessage<Nothing>()
    public class RealtimeError(public val cause: Throwable) : RealtimeMessage<Nothing>()

    internal inline fun <N> map(valueTransform: (List<T>) -> List<N>): RealtimeMessage<N> {
        return if (this is RealtimeVehicleUpdate) {
            RealtimeVehicleUpdate(valueTransform(this.vehicles))
        } else {
            // Every other variant holds no T, so it is returned unchanged instead of rebuilt.
            this as RealtimeMessage<N>
        }
    }
}
