package app.webbridge;

import android.app.Application;

import app.client.SessionClient;
import app.dao2.PreferenceStore;

import com.ralderel.sdk.core.internal.utils.e_2;
import com.ralderel.sdk.core.internal.utils.g;
import com.ralderel.sdk.core.internal.utils.o_2;
import com.ralderel.sdk.core.internal.utils.r_2;
import com.ralderel.sdk.core.internal.webview.a0_2;
import com.ralderel.sdk.module.mobilecobrowsing.internal.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public abstract class CoreModule extends BridgeHandler implements o_2 {

	public static final int INITIAL_STATE = 0;

	public final Application application;
	public final PreferenceStore preferences;
	public final JSONArray capabilities;
	public final h_2[] cobrowsingHandlers;
	public int deviceWidth = INITIAL_STATE;
	public int deviceHeight = INITIAL_STATE;

	public int callbackCount = INITIAL_STATE;

	public CoreModule(SessionClient sink, a0_2 host,
	                  Application application, PreferenceStore preferences, h_2[] cobrowsingHandlers, String[] capabilities) {
		super(host);
		this.sink = sink;
		this.application = application;
		this.preferences = preferences;
		this.cobrowsingHandlers = cobrowsingHandlers;

		// Arrays.asList is fixed-size, and addAll on it would throw UnsupportedOperationException.
		// The copy makes the list growable.
		List<String> all = Arrays.asList(capabilities);
		List<String> modifiable = new ArrayList<>(all);
		List<String> extra = Arrays.asList("NativeNotifications");
		modifiable.addAll(extra);

		this.capabilities = new JSONArray(modifiable);

		g stateProvider = e_2.a;
		// The listener lists are guarded by each tracker's own monitor.
		synchronized (stateProvider) {
			stateProvider.e.add(this);
		}
		r_2 orientationTracker = e_2.b;
		synchronized (orientationTracker) {
			orientationTracker.b.add(this);
		}
	}

	/**
	 * Maps application states 1 to 5 to event names. Any other value throws a
	 * NullPointerException.
	 */
	@Override
	public final void a(int newState) {
		String event;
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
		host.p.w(event, "RalderelCoreModule", "applicationStateChanged");
	}

	@Override
	public final String getName() {
		return "RalderelCoreModule";
	}
}
