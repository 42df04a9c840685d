/*
 * Exposes the native side to JavaScript through @JavascriptInterface methods that work on the
 * CoreModule passed to the constructor. Getter methods build JSON strings from the module's stored
 * state, preferences, device data and co-browsing capturers. initialize, setLocalizedTexts and
 * updateRalderelApiState write incoming JSON back into those same objects. Most methods taking a
 * call id end by clearing that key on success, or by passing it to reportError and returning early
 * after a failure. initialize is expected before setLocalizedTexts, which writes into the handler
 * settings and camera style that initialize installs.
 */
package app.webbridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import androidx.compose.foundation.text.z4_2;

import ch.mnc.zvv.oneapp.integration.R;

import com.google.gson.Gson;
import com.ralderel.sdk.core.internal.camera.CameraLabels;
import com.ralderel.sdk.core.internal.camera.CameraStyle;
import com.ralderel.sdk.core.internal.ui.utils.PulseAnimations;
import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder;
import com.ralderel.sdk.core.internal.utils.GlobalState;
import com.ralderel.sdk.core.internal.utils.RalderelLogger;
import com.ralderel.sdk.core.internal.utils.s;
import com.ralderel.sdk.core.internal.webview.WebViewController;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule;
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayPainter;

import app.call.RalderelClient;
import app.dao2.PreferenceStore;
import app.errors.BridgeCallException;
import app.errors.BridgeException;
import app.errors.InvalidArgumentsException;
import app.indicator.FloatingIndicatorState;
import app.notify.NotificationChannelHelper;
import app.screenshot.ScreenshotCapturer;
import app.text.StringUtil;
import app.util3.AppUtils2;
import app.util3.ColorValue;
import app.util3.CompressionRange;
import app.util3.ConfigKey;
import app.util3.MobileIndicatorConfigurationStub;
import app.util3.MobileCoBrowsingIndicatorConfiguration;
import app.util3.MobileCoBrowsingPermissions;
import app.util3.NotificationChannels;
import app.util3.RenderAdapter;
import app.util3.Resolution;
import app.util3.SdkConfig;

import notification.model.FingerprintViewBinding;
import notification.model.NotificationType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class JsBridge {

    /**
     * Every bridge method except getDeviceOrientation reads or writes through this module, and the
     * reference never changes after construction.
     */
    public final CoreModule module;

    public JsBridge(CoreModule app) {
        this.module = app;
    }


    @JavascriptInterface
    public void callResponse(String callbackSessionKey, String methodName) {
        // Forwards with no argument string, so the host receives a null args array.
        callResponse(callbackSessionKey, methodName, null);
    }

    @JavascriptInterface
    public void callResponse(String callbackSessionKey, String methodName, String jsonargs) {
        CoreModule module = this.module;
        // Without a key there is no call to answer. The error is reported with a null id, and the
        // raw arguments are put into the message.
        if (callbackSessionKey == null) {
            module.reportError(null, new InvalidArgumentsException("Invalid response call. No callId provided. Args: " + jsonargs + ";"));
        } else {
            JSONArray args = null;
            try {
                // A null jsonargs leaves args null rather than making an empty array. Malformed
                // JSON aborts before the host is called.
                if (jsonargs != null) {
                    args = new JSONArray(jsonargs);
                }
            } catch (JSONException e) {
                module.reportError(callbackSessionKey, new BridgeCallException("Could not parse arguments for callback. Callback will not be responded!", (Throwable) e));
                return;
            }

            // If the host throws, the error is reported and the key is left in place. clearKey
            // runs only after a successful hand-off.
            try {
                module.host.handleCallResponse(methodName, args);
            } catch (BridgeException e) {
                module.reportError(callbackSessionKey, e);
                return;
            }
            module.clearKey(callbackSessionKey);
        }
    }

    @JavascriptInterface
    public String getCapabilities(String p1) {
        // Returns the array built in the CoreModule constructor, including the appended
        // NativeNotifications entry. The parameter is ignored.
        return this.module.capabilities.toString();
    }

    @JavascriptInterface
    public String getConfiguration(String p1) {
        // Both colors come from PulseAnimations' static fields, which initialize overwrites, so
        // they reflect the latest configuration applied.
        ColorValue pulseColor = ColorValue.of(PulseAnimations.pulseColor);
        ColorValue bubbleColor = ColorValue.of(PulseAnimations.accentColor);
        final SdkConfig builder = new SdkConfig();
        CoreModule module = this.module;
        FingerprintViewBinding sink = module.sink.notificationChannelIds;
        // The channel ids come from the client's binding, which initialize updates whenever it
        // receives a non-empty id.
        NotificationChannels channels = new NotificationChannels(sink.newMessageChannelId, sink.incomingCallChannelId, sink.missedCallChannelId);
        builder.notificationChannels = channels;
        // Both values are 0 until initialize stores a version with a positive width.
        builder.version = new Resolution(this.module.deviceWidth, this.module.deviceHeight);
        final PreferenceStore store = this.module.preferences;
        // These preference values are the ones initialize saves whenever the incoming config
        // carries them.
        builder.cookiePrefix = store.getString("cookieNamePrefix");
        builder.deviceIdentifier = store.getString("deviceIdentifier");
        builder.putColor(ConfigKey.LoadingViewBackgroundColor, pulseColor);
        builder.putColor(ConfigKey.LoadingViewBubbleColor, bubbleColor);
        // Every handler overwrites the same builder fields, so with several handlers the last
        // one's capture settings and secure-field colors are reported. With none, these fields
        // stay as the builder had them before withDefaults.
        for (CapturingModule handler : module.cobrowsingHandlers) {
            final ScreenshotCapturer webCache = handler.webCache;
            // The target size is filled from s.D on first read and then kept on the capturer for
            // later calls.
            if (webCache.targetSize == null) {
                webCache.targetSize = s.D(webCache.context);
            }
            final z4_2 target = webCache.targetSize;
            final int maxWidth = target.a;
            final int maxHeight = target.b;
            final float scale = webCache.scale;
            final float compression = webCache.quality;

            final ColorValue overlayColor = ColorValue.of(webCache.overlay.fillColor);
            final ColorValue overlayBorderColor = ColorValue.of(webCache.overlay.borderColor);

            builder.maxResolution = new Resolution(maxWidth, maxHeight);
            builder.compressionQuality = new CompressionRange(scale, compression);
            builder.maxFpsRate = webCache.maxFps;
            builder.doCreateTiles = webCache.tilingEnabled;
            builder.maxPixelPerTileSide = webCache.tileSize;

            builder.putColor(ConfigKey.SecureFieldBackground, overlayColor);
            builder.putColor(ConfigKey.SecureFieldBorderColor, overlayBorderColor);
        }
        // All the reads below use the object returned by withDefaults, not the builder.
        final SdkConfig config = builder.withDefaults();
        final JSONObject configJson = new JSONObject();
        // Each nested object catches its own JSONException, and the outer catch covers the
        // top-level puts. All of them are rethrown as IllegalArgumentException, so no partial JSON
        // is returned.
        try {
            final Resolution resolution = config.maxResolution;
            final JSONObject resolutionJson = new JSONObject();
            try {
                // Height is written under "y" and width under "x", the same layout
                // getDeviceResolution uses.
                resolutionJson.put("y", resolution.height);
                resolutionJson.put("x", resolution.width);
            } catch (JSONException e) {
                throw new IllegalArgumentException("No valid device resolution!?!", (Throwable) e);
            }
            configJson.put("maxResolution", (Object) resolutionJson);

            final CompressionRange compressionQuality = config.compressionQuality;
            final JSONObject compressionQualityJson = new JSONObject();
            try {
                // initialize reads this pair back and only accepts it when both values are
                // non-negative and min is not above max.
                compressionQualityJson.put("minRate", compressionQuality.min);
                compressionQualityJson.put("maxRate", compressionQuality.max);
            } catch (JSONException e2) {
                throw new IllegalArgumentException("No valid device compression quality!?!", (Throwable) e2);
            }
            configJson.put("compressionQuality", (Object) compressionQualityJson);
            configJson.put("maxFpsRate", config.maxFpsRate);
            configJson.put("isDoCreateTiles", config.doCreateTiles);
            configJson.put("maxPixelPerTileSide", config.maxPixelPerTileSide);
            configJson.put("cookieNamePrefix", (Object) config.cookiePrefix);
            configJson.put("deviceIdentifier", (Object) config.deviceIdentifier);
            final Resolution version = config.version;
            final JSONObject versionJson = new JSONObject();
            try {
                versionJson.put("major", version.width);
                versionJson.put("minor", version.height);
            } catch (JSONException e3) {
                throw new IllegalArgumentException("No valid device api version!?!", (Throwable) e3);
            }
            configJson.put("version", (Object) versionJson);
            configJson.put("downloadsEnabled", config.downloadsEnabled);
            // Writes one entry for each color key present in the map, under the key's own name and
            // in its JSON form.
            for (Map.Entry<ConfigKey, ColorValue> entry : config.colors.entrySet()) {
                final ConfigKey configKey = entry.getKey();
                final ColorValue colorValue = entry.getValue();
                configJson.put(configKey.getKey(), (Object) colorValue.toJson());
            }
            configJson.put("notificationChannelConfiguration", (Object) config.notificationChannels.toJson());
            // The UI and indicator sections go through AppUtils2.toJson. The pip section is taken
            // from floatingIndicatorBackup, not floatingIndicator.
            configJson.put("callUiConfiguration", (Object) AppUtils2.toJson(config.callUi));
            configJson.put("mobileCoBrowsingIndicatorConfiguration", (Object) AppUtils2.toJson(config.mobileCoBrowsingIndicator));
            configJson.put("mobileCoBrowsingPermissions", (Object) AppUtils2.toJson(config.mobileCoBrowsingPermissions));
            configJson.put("mobileFloatingActiveConversationIndicatorConfiguration", (Object) AppUtils2.toJson(config.floatingIndicator));
            configJson.put("mobilePipIndicatorConfiguration", (Object) AppUtils2.toJson(config.floatingIndicatorBackup));
        } catch (JSONException e4) {
            throw new IllegalArgumentException("No valid configuration!?!", (Throwable) e4);
        }

        return configJson.toString();
    }

    @JavascriptInterface
    public String getDebugProperties(String p1) {
        return new JSONObject().toString();
    }

    @JavascriptInterface
    public String getDeviceInformation(String p1) {
        final Context context = this.module.application;
        final Context context2 = this.module.application;
        // The device name from system settings is preferred. Build.MODEL is used when that setting
        // returns null.
        Object name2 = Settings.System.getString(context.getContentResolver(), "device_name");
        if (name2 == null) {
            name2 = Build.MODEL;
        }

        final boolean isTablet = context2.getResources().getBoolean(R.bool.ralderel_is_tablet);
        final int labelRes = context2.getApplicationInfo().labelRes;
        // A labelRes of 0 means the label is not a string resource, so the raw nonLocalizedLabel
        // text is used instead of a resource lookup.
        final String applicationName = (labelRes == 0) ? context2.getApplicationInfo().nonLocalizedLabel.toString() : context2.getString(labelRes);
        String applicationVersion = "";

        // If the package lookup fails, a warning is logged and the version keeps its initial
        // value. The build number below follows the same pattern.
        try {
            applicationVersion = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            RalderelLogger.logWarningWithThrowable("c", "Could not get version name!", (Throwable) e);
        }

        String applicationBuildNumber = "";

        try {
            applicationBuildNumber = String.valueOf(context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e2) {
            RalderelLogger.logWarningWithThrowable("c", "Could not get version name!", (Throwable) e2);
        }

        CoreModule module = this.module;
        // The UUID is generated only when none is stored and is saved at once, so later calls
        // return the same value.
        String deviceUuid = module.sink.sdkConfig.getString("deviceUuid");
        if (deviceUuid == null) {
            deviceUuid = UUID.randomUUID().toString();
            module.sink.sdkConfig.putString("deviceUuid", deviceUuid);
        }

        // Build.MODEL is reported under "model", while the "systemName" key always carries the
        // fixed text "Android".
        final String systemName = Build.MODEL;
        final String systemVersion = Build.VERSION.RELEASE;
        final String applicationUuid = context2.getPackageName();

        JSONObject device = null;
        try {
            device = new JSONObject();
            device.put("name", name2);
            device.put("model", systemName);
            device.put("systemName", "Android");
            device.put("systemVersion", systemVersion);
            device.put("deviceUuid", deviceUuid);
            device.put("deviceCategory", isTablet ? "TABLET" : "PHONE");
            // "applicationName" carries the package name, and "applicationDisplayName" carries the
            // resolved label.
            device.put("applicationName", applicationUuid);
            device.put("applicationDisplayName", applicationName);
            device.put("applicationVersion", applicationVersion);
            device.put("applicationVersionCode", applicationBuildNumber);
            device.put("sdkVersion", "4.9.15");
        } catch (JSONException e3) {
            throw new IllegalArgumentException("Invalid device information!?!", (Throwable) e3);
        }

        return device.toString();
    }

    @JavascriptInterface
    public String getDeviceOrientation(String p1) {
        // Reads the current orientation from the shared tracker and returns its enum name as a
        // one-element JSON array.
        String orientationName = GlobalState.orientationTracker.orientation.name();
        JSONArray currentOrientationArray = new JSONArray();
        currentOrientationArray.put(orientationName);
        return currentOrientationArray.toString();
    }

    @JavascriptInterface
    public String getDeviceResolution(String p1) {
        CoreModule module = this.module;
        // The s.D result is taken fresh on every call from the client application's base context,
        // not from a capturer cache. Its two components go into a single object inside an array.
        z4_2 screenSize = s.D(module.sink.application.getBaseContext());
        int x = screenSize.a;
        int y = screenSize.b;
        JSONArray arrayRoot = new JSONArray();

        JSONObject resolution = new JSONObject();
        try {
            resolution.put("y", y);
            resolution.put("x", x);
        } catch (JSONException e) {
            throw new IllegalArgumentException("No valid device resolution!?!", (Throwable) e);
        }
        arrayRoot.put(resolution);
        return arrayRoot.toString();
    }

    @JavascriptInterface
    public void initialize(String callId, String sdkConfigJson) {
        CoreModule module = this.module;
        FingerprintViewBinding faceMetrics;
        SdkConfig config;

        try {
            // If parsing fails, none of the settings below are applied and the error is reported
            // against callId.
            config = SdkConfig.parse(sdkConfigJson);
        } catch (JSONException e) {
            module.reportError(callId, new BridgeCallException((Throwable) e));
            return;
        }

        MobileIndicatorConfigurationStub floatingIndicator = config.floatingIndicator;
        String identifier = config.deviceIdentifier;
        NotificationChannels notifChannels = config.notificationChannels;

        Resolution version = config.version;
        // Only a positive width replaces the stored pair, and both fields are then copied
        // together. A width of 0 keeps the values reported earlier.
        if (version.width > 0) {
            module.deviceWidth = version.width;
            module.deviceHeight = version.height;
        }

        RalderelClient ralderel = module.sink;
        WebViewController host = module.host;
        PreferenceStore preferences = module.preferences;
        Context application = module.application;

        faceMetrics = ralderel.notificationChannelIds;
        // Each channel id is handled on its own. A null or empty id leaves the stored id
        // untouched, while a non-empty one is stored and its channel is created under the matching
        // notification type.
        if (!StringUtil.isNullOrEmpty(notifChannels.newMessageChannel)) {
            faceMetrics.newMessageChannelId = notifChannels.newMessageChannel;
            Context createApplicationContext = application.getApplicationContext();
            NotificationChannelHelper.createNotificationChannel(createApplicationContext, notifChannels.newMessageChannel, NotificationType.NEW_MESSAGE);
        }

        faceMetrics = ralderel.notificationChannelIds;
        if (!StringUtil.isNullOrEmpty(notifChannels.incomingCallChannel)) {
            faceMetrics.incomingCallChannelId = notifChannels.incomingCallChannel;
            Context createApplicationContext = application.getApplicationContext();
            NotificationChannelHelper.createNotificationChannel(createApplicationContext, notifChannels.incomingCallChannel, NotificationType.INCOMING_CALL);
        }

        faceMetrics = ralderel.notificationChannelIds;
        if (!StringUtil.isNullOrEmpty(notifChannels.missedCallChannel)) {
            faceMetrics.missedCallChannelId = notifChannels.missedCallChannel;
            Context createApplicationContext = application.getApplicationContext();
            NotificationChannelHelper.createNotificationChannel(createApplicationContext, notifChannels.missedCallChannel, NotificationType.MISSED_CALL);
        }

        String namePrefix = config.cookiePrefix;
        // A null prefix or identifier leaves the saved value as it was, so getConfiguration keeps
        // returning the earlier one.
        if (namePrefix != null) {
            preferences.putString("cookieNamePrefix", namePrefix);
        }

        if (identifier != null) {
            Objects.equals(preferences.getString("deviceIdentifier"), identifier);
            preferences.putString("deviceIdentifier", identifier);
        }

        ConfigKey LoadingViewBackgroundColor = ConfigKey.LoadingViewBackgroundColor;
        // A color is copied only when its key is marked as set, so unset keys keep the current
        // static value instead of being reset.
        if (config.getColor(LoadingViewBackgroundColor).isSet()) {
            PulseAnimations.pulseColor = config.getColor(LoadingViewBackgroundColor).getValue();
        }

        ConfigKey LoadingViewBubbleColor = ConfigKey.LoadingViewBubbleColor;
        if (config.getColor(LoadingViewBubbleColor).isSet()) {
            PulseAnimations.accentColor = config.getColor(LoadingViewBubbleColor).getValue();
        }

        // The downloads flag is assigned without a check, so each config always decides it.
        host.ready = config.downloadsEnabled;

        // A fresh style is built on every call and replaces the host's. Camera colors not set here
        // therefore take the CameraStyle constructor's values, and labels written earlier by
        // setLocalizedTexts stay on the replaced object.
        final CameraStyle cameraStyle = new CameraStyle();

        ConfigKey FileChooserBackgroundColor = ConfigKey.FileChooserBackgroundColor;
        if (config.getColor(FileChooserBackgroundColor).isSet()) {
            cameraStyle.fileChooserBackgroundColor = config.getColor(FileChooserBackgroundColor).getValue();
        }

        ConfigKey FileChooserButtonBackgroundColor = ConfigKey.FileChooserButtonBackgroundColor;
        if (config.getColor(FileChooserButtonBackgroundColor).isSet()) {
            cameraStyle.fileChooserButtonBackgroundColor = config.getColor(FileChooserButtonBackgroundColor).getValue();
        }

        ConfigKey FileChooserButtonForegroundColor = ConfigKey.FileChooserButtonForegroundColor;
        if (config.getColor(FileChooserButtonForegroundColor).isSet()) {
            cameraStyle.fileChooserButtonForegroundColor = config.getColor(FileChooserButtonForegroundColor).getValue();
        }

        ConfigKey FileChooserButtonBorderColor = ConfigKey.FileChooserButtonBorderColor;
        if (config.getColor(FileChooserButtonBorderColor).isSet()) {
            cameraStyle.fileChooserButtonBorderColor = config.getColor(FileChooserButtonBorderColor).getValue();
        }

        Float width = config.fileChooserButtonBorderWidth;
        if (width != null) {
            final float density = module.application.getResources().getDisplayMetrics().density;
            // The configured width is divided by the display density before storing, e.g. 6 with a
            // density of 3.0 gives 2.0.
            cameraStyle.fileChooserButtonBorderWidth = width / density;
        }

        ConfigKey FileChooserTitleBackgroundColor = ConfigKey.FileChooserTitleTextColor;
        if (config.getColor(FileChooserTitleBackgroundColor).isSet()) {
            cameraStyle.fileChooserTitleTextColor = config.getColor(FileChooserTitleBackgroundColor).getValue();
        }

        ConfigKey CameraActivityButtonBackgroundColor = ConfigKey.CameraActivityButtonBackgroundColor;
        if (config.getColor(CameraActivityButtonBackgroundColor).isSet()) {
            cameraStyle.cameraActivityButtonBackgroundColor = config.getColor(CameraActivityButtonBackgroundColor).getValue();
        }


        ConfigKey CameraActivityButtonBorderColor = ConfigKey.CameraActivityButtonBorderColor;
        if (config.getColor(CameraActivityButtonBorderColor).isSet()) {
            cameraStyle.cameraActivityButtonBorderColor = config.getColor(CameraActivityButtonBorderColor).getValue();
        }


        ConfigKey CameraActivityButtonIconColor = ConfigKey.CameraActivityButtonIconColor;
        if (config.getColor(CameraActivityButtonIconColor).isSet()) {
            cameraStyle.cameraActivityButtonIconColor = config.getColor(CameraActivityButtonIconColor).getValue();
        }


        ConfigKey CameraActivityCaptureButtonColor = ConfigKey.CameraActivityCaptureButtonColor;
        if (config.getColor(CameraActivityCaptureButtonColor).isSet()) {
            cameraStyle.cameraActivityCaptureButtonColor = config.getColor(CameraActivityCaptureButtonColor).getValue();
        }


        host.cameraStyle = cameraStyle;
        RenderAdapter incomingCallUiConfiguration = config.callUi;
        final Gson gson = new Gson();
        // The call UI settings are stored as Gson JSON in the SDK config under
        // incomingCallUiConfiguration.
        module.sink.sdkConfig.putString("incomingCallUiConfiguration", gson.toJson(incomingCallUiConfiguration));


        // The floating indicator is configured, and its state value published to
        // FloatingIndicatorState, only when the config contains one.
        if (floatingIndicator != null) {
            module.sink.floatingIndicatorManager.configure(floatingIndicator);
            FloatingIndicatorState.value = floatingIndicator.state.getValue();
        }


        for (CapturingModule handler : module.cobrowsingHandlers) {
            final ScreenshotCapturer webCache = handler.webCache;
            // A new maximum is applied only when both dimensions are positive, and each one is
            // capped by the capturer's imageSize. For example, a request of (1920, 1080) against
            // an imageSize of (1080, 2340) gives a target of (1080, 1080). An existing target
            // object is changed in place.
            final Resolution maxResolution = config.maxResolution;
            final int width3 = maxResolution.width;
            if (width3 > 0) {
                final int height = maxResolution.height;
                if (height > 0) {
                    if (webCache.imageSize == null) {
                        webCache.imageSize = s.D(webCache.context);
                    }
                    final int max_width = Math.min(webCache.imageSize.a, width3);
                    final int max_height = Math.min(webCache.imageSize.b, height);
                    final z4_2 target = webCache.targetSize;
                    if (target == null) {
                        webCache.targetSize = new z4_2(max_width, max_height);
                    } else {
                        target.a = max_width;
                        target.b = max_height;
                    }
                }
            }
            final CompressionRange compressionQuality = config.compressionQuality;
            final float min_compression = compressionQuality.min;
            // Both bounds must be non-negative and ordered. scale becomes min clamped to 0..1, and
            // quality becomes max clamped to scale..1, so 0.3 and 1.4 give 0.3 and 1.0. If any
            // check fails, both values stay unchanged.
            if (min_compression >= 0.0f) {
                final float max_compression = compressionQuality.max;
                if (max_compression >= 0.0f && min_compression <= max_compression) {
                    webCache.scale = Math.min(Math.max(min_compression, 0.0f), 1.0f);
                    webCache.quality = Math.min(Math.max(max_compression, webCache.scale), 1.0f);
                }
            }
            final double maxFpsRate = config.maxFpsRate;
            // Non-positive rates are ignored, and positive ones are raised to at least 0.1, so
            // 0.05 becomes 0.1.
            if (maxFpsRate > 0.0) {
                webCache.maxFps = Math.max(0.1, maxFpsRate);
            }
            // Tiling follows the config on every call. Tile size changes only for positive values
            // and never drops below 10, so 4 becomes 10.
            webCache.tilingEnabled = config.doCreateTiles;
            final int maxPixelPerTileSide = config.maxPixelPerTileSide;
            if (maxPixelPerTileSide > 0) {
                webCache.tileSize = Math.max(maxPixelPerTileSide, 10);
            }

            ConfigKey SecureFieldBackgroundColor = ConfigKey.SecureFieldBackground;
            // The secure-field colors are applied as a pair, and only when both keys are set.
            // Setting just one leaves the overlay colors unchanged.
            if (config.getColor(SecureFieldBackgroundColor).isSet()) {

                ConfigKey SecureFieldBorderColor = ConfigKey.SecureFieldBorderColor;
                if (config.getColor(SecureFieldBorderColor).isSet()) {
                    int overlayColor = config.getColor(SecureFieldBackgroundColor).getValue();
                    int overlayColorBorder = config.getColor(SecureFieldBorderColor).getValue();
                    OverlayPainter overlay = webCache.overlay;
                    overlay.fillColor = overlayColor;
                    overlay.borderColor = overlayColorBorder;
                }
            }

            MobileCoBrowsingIndicatorConfiguration indicatorSettings2 = config.mobileCoBrowsingIndicator;
            // Indicator settings already on the handler are not replaced, but the permission flags
            // are rebuilt from the config on every call.
            if (handler.settings == null) {
                handler.settings = indicatorSettings2;
            }
            handler.featureFlags = new MobileCoBrowsingPermissions(config.mobileCoBrowsingPermissions.enableMobileCoBrowsingIndicatorButton, config.mobileCoBrowsingPermissions.enableMobileCoBrowsingFrame);
        }
        // The call is completed only after every handler has been updated.
        module.clearKey(callId);
    }

    @JavascriptInterface
    public void sendEvent(String callId, String eventsJson) {
        String moduleName = null;
        String eventName = null;
        Object eventData = null;
        final CoreModule module = this.module;
        try {
            JSONObject json = new JSONObject(eventsJson);
            // "module" and "name" are required, because getString throws when either is missing.
            // "data" is optional, and an explicit JSON null also leaves it null.
            moduleName = json.getString("module");
            eventName = json.getString("name");
            if (!json.isNull("data")) {
                eventData = json.get("data");
            }
        } catch (JSONException e) {
            module.reportError(callId, new BridgeCallException("Invalid event received. Details: " + e.getMessage(), (Throwable) e));
            return;
        }

        WebViewController handlers = module.host;
        HashMap activeModules = handlers.activeModules;
        MultiTypeHolder sendResponse = handlers.getMessenger();

        // The module is looked up by the received name among the host's active modules. An unknown
        // name is answered through addCallback with the name, event and data in the message.
        BridgeHandler activeModule = (BridgeHandler) activeModules.get(moduleName);

        if (activeModule == null) {
            StringBuilder details = new StringBuilder();
            details.append("Could not find module to handle event. Module: ");
            details.append(moduleName);
            details.append("; EventName: ");
            details.append(eventName);
            details.append("; Data: ");
            details.append(eventData);
            BridgeCallException problem = new BridgeCallException(details.toString());
            sendResponse.addCallback(callId, problem);
            return;
        }

        // A BridgeCallException from the module is returned on the same call id. Otherwise the
        // call gets a success response.
        try {
            activeModule.handleMessage(eventData, eventName);
        } catch (BridgeCallException problem) {
            sendResponse.addCallback(callId, problem);
            return;
        }
        sendResponse.sendResponse(callId, "", true);
    }

    @JavascriptInterface
    public void setLocalizedTexts(String callId, String preferencesJson) {
        CoreModule module = this.module;
        JSONObject messages = null;
        try {
            messages = new JSONObject(preferencesJson);
        } catch (JSONException e) {
            module.reportError(callId, new BridgeCallException((Throwable) e));
            return;
        }

        // The title and message are assigned without a null check, unlike the alert texts below,
        // which change only when their key is present.
        final String pulseTitleString = AppUtils2.optString(messages, "deviceLoadingUiTitle");
        PulseAnimations.lastTag = pulseTitleString;

        final String pulseMessageString = AppUtils2.optString(messages, "deviceLoadingUiMessage");
        PulseAnimations.lastLabel = pulseMessageString;

        WebViewController host = module.host;
        WebViewController webViewController = module.host;
        String linkBlockedAlertTitle = AppUtils2.optString(messages, "blockedLinkAlertTitle");
        if (linkBlockedAlertTitle != null) {
            host.linkBlockedTitle = linkBlockedAlertTitle;
        }
        String linkBlockedAlertMessage = AppUtils2.optString(messages, "blockedLinkAlertMessage");
        if (linkBlockedAlertMessage != null) {
            webViewController.linkBlockedMessage = linkBlockedAlertMessage;
        }
        String linkBlockedAlertOkButton = AppUtils2.optString(messages, "blockedLinkAlertActionTitle");
        if (linkBlockedAlertOkButton != null) {
            webViewController.okButtonText = linkBlockedAlertOkButton;
        }

        // Each camera dialog label is filled only when its key is present, so earlier texts stay
        // otherwise.
        CameraLabels dialogLabels = webViewController.cameraStyle.labels;
        String audioRecord = AppUtils2.optString(messages, "audioButton");
        if (audioRecord != null) {
            dialogLabels.context = audioRecord;
        }
        String videoRecord = AppUtils2.optString(messages, "videoButton");
        if (videoRecord != null) {
            dialogLabels.deploymentInfo = videoRecord;
        }
        String imageRecord = AppUtils2.optString(messages, "photoButton");
        if (imageRecord != null) {
            dialogLabels.target = imageRecord;
        }
        String documentRecord = AppUtils2.optString(messages, "docButton");
        if (documentRecord != null) {
            dialogLabels.resetup = documentRecord;
        }
        String dialogRetryLabel = AppUtils2.optString(messages, "retryButton");
        if (dialogRetryLabel != null) {
            dialogLabels.op = dialogRetryLabel;
        }
        String dialogSendLabel = AppUtils2.optString(messages, "sendButton");
        if (dialogSendLabel != null) {
            dialogLabels.action = dialogSendLabel;
        }


        final String titleText = AppUtils2.optString(messages, "titleText");
        if (titleText != null) {
            dialogLabels.additionalPolicy = titleText;
        }

        final String closeConversationLabel = AppUtils2.optString(messages, "closeConversationLabel");
        if (closeConversationLabel != null) {
            // This label is stored in a static field of ConversationPresenter, so it is shared by
            // all instances rather than tied to this module.
            com.ralderel.sdk.core.internal.conversation.ui.ConversationPresenter.endSessionLabel = closeConversationLabel;
        }

        AppUtils2.optString(messages, "endCallLabel");

        for (CapturingModule handler : module.cobrowsingHandlers) {
            final ScreenshotCapturer webCache = handler.webCache;
            final String coBrowsingOverlayLabel = AppUtils2.optString(messages, "deviceCobrowsingOverlayText");
            // The overlay label is assigned whether or not its key is present.
            webCache.overlay.label = coBrowsingOverlayLabel;

            String coBrowsingDialogStopLabel = AppUtils2.optString(messages, "mobileCoBrowsingButtonDialogActionStop");
            String coBrowsingDialogConfirmLabel = AppUtils2.optString(messages, "mobileCoBrowsingButtonDialogActionConfirm");
            String coBrowsingDialogCancelLabel = AppUtils2.optString(messages, "mobileCoBrowsingButtonDialogActionCancel");
            String coBrowsingDialogReturnLabel = AppUtils2.optString(messages, "mobileCoBrowsingButtonDialogActionReturnToConversation");
            String coBrowsingDialogTitle = AppUtils2.optString(messages, "mobileCoBrowsingDialogTitle");

            MobileCoBrowsingIndicatorConfiguration coBrowsingIndicatorSettings = handler.settings;
            // Each dialog text falls back to a fixed English default when its key is absent. A
            // later call that omits a key therefore resets any custom text set before.
            if (coBrowsingDialogStopLabel == null) coBrowsingIndicatorSettings.actionStop = "Stop co-browsing";
            else coBrowsingIndicatorSettings.actionStop = coBrowsingDialogStopLabel;

            if (coBrowsingDialogConfirmLabel == null) coBrowsingIndicatorSettings.actionConfirm = "Confirm";
            else coBrowsingIndicatorSettings.actionConfirm = coBrowsingDialogConfirmLabel;

            if (coBrowsingDialogCancelLabel == null) coBrowsingIndicatorSettings.actionCancel = "Cancel";
            else coBrowsingIndicatorSettings.actionCancel = coBrowsingDialogCancelLabel;

            if (coBrowsingDialogReturnLabel == null)
                coBrowsingIndicatorSettings.actionReturn = "Return to Conversation";
            else coBrowsingIndicatorSettings.actionReturn = coBrowsingDialogReturnLabel;

            if (coBrowsingDialogTitle == null) coBrowsingIndicatorSettings.dialogTitle = "Co-Browsing Session";
            else coBrowsingIndicatorSettings.dialogTitle = coBrowsingDialogTitle;
        }

        module.clearKey(callId);
    }

    @JavascriptInterface
    public void updateRalderelApiState(String callId, String state) {
        final CoreModule module = this.module;
        int sessionStatus = 0;
        try {
            // The result of a_2.w for the state string is passed to setMode. An
            // IllegalArgumentException from either call is reported as invalid arguments naming
            // the method, the parameter and the value, and the key is cleared only on success.
            sessionStatus = com.google.android.gms.measurement.internal.a_2.w(state);
            WebViewController webViewController = module.host;
            webViewController.setMode(sessionStatus);
            module.clearKey(callId);
        } catch (IllegalArgumentException e) {
            module.reportError(callId, new InvalidArgumentsException("updateRalderelApiState", "state", state));
        }
    }
}
