/*
 * Assembles location tracking on each get call: it pulls every dependency from its provider,
 * builds a Bluetooth events handler and a beacon-based station strategy, and joins both to one
 * StrategiesCallback. Beacon scan results reach the strategy through a shared flow, and the
 * callback also listens to the position monitor's status. The callback can only be built once both
 * strategies exist, so they receive it afterwards through setters, because each side needs a
 * reference to the other. Every call builds new objects and adds one more status listener to the
 * monitor.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

internal class LocationTrackingProvider(
    private val module: SdkServiceModule,
    private val positionMonitorProvider: ScopedProvided<PositionMonitor>,
    private val stationHttpAdapterProvider: StationHttpAdapterProvider,
    private val wallClockProvider: WallClockFactory,
    private val lifeCycleMonitorProvider: ScopedProvided<MarkedStateHandler>,
    private val bleFlowProvider: ScopedProvided<BleScannerProvider>,
    private val sdkScopeProvider: ScopedProvided<CoroutineScope>,
    private val dispatcherProviderFactory: DispatcherProviderFactory,
    private val stateChangeEventListenerProvider: ScopedProvided<StateChangeListener>,
    private val stationLookupInformerProvider: ScopedProvided<StationLookupSwitch>,
) : ScopedProvided<StrategiesCallback> {
    override fun get(): StrategiesCallback {
        val positionMonitor = positionMonitorProvider.get()
        val stationHttpAdapter = stationHttpAdapterProvider.get()
        val wallClock = wallClockProvider.get()
        val lifeCycleMonitor = lifeCycleMonitorProvider.get()
        val bleFlow = bleFlowProvider.get()
        val sdkScope = sdkScopeProvider.get()
        val dispatcherProvider = dispatcherProviderFactory.get()
        val stateChangeEventListener = stateChangeEventListenerProvider.get()
        val stationLookupInformer = stationLookupInformerProvider.get()

        // The handler and the strategy built in one call receive the same station adapter,
        // lifecycle monitor, clock and SDK scope instances.
        val bluetoothEventsHandler =
            BluetoothEventsHandler(
                positionMonitor,
                stationHttpAdapter,
                lifeCycleMonitor,
                wallClock,
                sdkScope,
            )

        val scanFlow = flow(BleScanContinuation(bleFlow))
        // Sharing runs in the BLE provider's scope, not the SDK scope; WhileSubscribed starts the
        // upstream scan with the first collector and stops it when the last one leaves, and a
        // replay of 0 means a late subscriber sees only beacons emitted after it joins.
        val beaconFlow = WrappedFlow(scanFlow).shareIn(bleFlow.scope, SharingStarted.WhileSubscribed(), 0)
        val beaconStrategy = StationsByBeaconStrategy(
            beaconFlow,
            stationHttpAdapter,
            lifeCycleMonitor,
            wallClock,
            sdkScope,
            dispatcherProvider,
        )

        var strategiesCallback =
            StrategiesCallback(
                bluetoothEventsHandler,
                beaconStrategy,
                stationLookupInformer,
                wallClock,
                stateChangeEventListener,
            )
        positionMonitor.addStatusListener(strategiesCallback)

        // Both strategies report back to the same callback
        beaconStrategy.setStrategiesCallback(strategiesCallback)
        bluetoothEventsHandler.setStateListener(strategiesCallback)

        return strategiesCallback
    }
}
