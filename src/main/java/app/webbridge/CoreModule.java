/*
 * Serves as the shared native half of the bridge. The constructor stores the application,
 * preference store, co-browsing handlers and a capability list, then registers the instance with
 * the global application-state provider and orientation tracker. State changes then arrive through
 * onStateChanged and are sent to the web view as applicationStateChanged events. JsBridge reads
 * and rewrites the public fields, so they act as mutable shared state rather than settings fixed
 * at construction.
 */
package app.webbridge;

import android.app.Application;

import app.call.RalderelClient;
import app.dao2.PreferenceStore;

import com.ralderel.sdk.core.internal.utils.GlobalState;
import com.ralderel.sdk.core.internal.utils.ApplicationStateProvider;
import com.ralderel.sdk.core.internal.utils.StateListener;
import com.ralderel.sdk.core.internal.utils.OrientationTracker;
import com.ralderel.sdk.core.internal.webview.WebViewController;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public abstract class CoreModule extends BridgeHandler implements StateListener {

	public static final int INITIAL_STATE = 0;

	public final Application application;
	public final PreferenceStore preferences;
	public final JSONArray capabilities;
	public final CapturingModule[] cobrowsingHandlers;
	/**
	 * Stays 0 until JsBridge.initialize receives a version with a positive width. getConfiguration
	 * reports this pair back as its version object.
	 */
	public int deviceWidth = INITIAL_STATE;
	public int deviceHeight = INITIAL_STATE;

	public int callbackCount = INITIAL_STATE;

	public CoreModule(RalderelClient sink, WebViewController host,
	                  Application application, PreferenceStore preferences, CapturingModule[] cobrowsingHandlers, String[] capabilities) {
		super(host);
		this.sink = sink;
		this.application = application;
		this.preferences = preferences;
		this.cobrowsingHandlers = cobrowsingHandlers;

		// Arrays.asList returns a fixed-size list, so the names are copied into an ArrayList
		// before "NativeNotifications" is appended. For input ["A"] the JSON array becomes
		// ["A","NativeNotifications"].
		List<String> all = Arrays.asList(capabilities);
		List<String> modifiable = new ArrayList<>(all);
		List<String> extra = Arrays.asList("NativeNotifications");
		modifiable.addAll(extra);

		this.capabilities = new JSONArray(modifiable);

		ApplicationStateProvider stateProvider = GlobalState.applicationStateProvider;
		// Each add runs while holding the shared object's monitor, so registrations from several
		// modules at once are serialized on that object.
		synchronized (stateProvider) {
			stateProvider.stateListeners.add(this);
		}
		OrientationTracker orientationTracker = GlobalState.orientationTracker;
		synchronized (orientationTracker) {
			orientationTracker.listeners.add(this);
		}
	}

	@Override
	public final void onStateChanged(int newState) {
		String event;
		// Codes 1 to 5 map in order to the lifecycle names below. The chosen name is emitted
		// together with the module name and "applicationStateChanged".
		switch (newState) {
			case 1:
				event = "WILL_GO_FOREGROUND";
				break;
			case 2:
				event = "FOREGROUND";
				break;
			case 3:
				event = "WILL_GO_BACKGROUND";
				break;
			case 4:
				event = "BACKGROUND";
				break;
			case 5:
				event = "WILL_TERMINATE";
				break;
			default:
				throw null;
		}
		host.getMessenger().emitEvent(event, "RalderelCoreModule", "applicationStateChanged");
	}

	@Override
	public final String getName() {
		return "RalderelCoreModule";
	}
}
