/*
 * Serves tile requests for a capture session and reacts to initialization phases, with the role
 * chosen by the mode given to the constructor. In mode 0 it stops capture once an
 * InitializationState reaches phase 3. In any other mode it takes a response id, collects the
 * capturer's tiles, and answers through the host messenger with them as a JSON array. Its test
 * passes only values that differ from the session's current visibility.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import capture.Area;
import state.InitializationState;
import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

public final class TileSender implements Consumer<Object>, Predicate<Object> {
    // Selects which of the callbacks below this instance performs.
    public final int mode;
    public final CapturingModule session;

    public TileSender(CapturingModule capturingModule, int i) {
        this.mode = i;
        this.session = capturingModule;
    }

    @Override
    public final void accept(Object obj) {
        if (this.mode != 0) {
            // The string is used as the id of the response sent below.
            String str = (String) obj;
            CapturingModule capturingModule = this.session;
            Area[] tiles = capturingModule.webCache.awaitTiles();
            JSONArray jSONArray = new JSONArray();
            for (Area area : tiles) {
                area.getClass();
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("id", area.id);
                    jSONObject.put("posX", area.posX);
                    jSONObject.put("posY", area.posY);
                    jSONObject.put("width", area.width);
                    jSONObject.put("height", area.height);
                    jSONObject.put("hash", area.hash);
                    jSONObject.put("data", area.data);
                    // Every tile is reported on screen 0.
                    jSONObject.put("screenIndex", 0);
                    jSONArray.put(jSONObject);
                } catch (JSONException e) {
                    // A failing put aborts the whole response instead of skipping one tile.
                    throw new IllegalArgumentException("No valid device tile!?!", e);
                }
            }
            System.currentTimeMillis();
            MultiTypeHolder multiTypeHolder = capturingModule.host.getMessenger();
            multiTypeHolder.getClass();
            multiTypeHolder.sendResponse(str, jSONArray.toString(), true);
        } else if (((InitializationState) obj).phase == 3) {
            this.session.webCache.stop();
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Objects.equals also handles a null current value. For example, with visibility true, an
        // incoming true is dropped and false passes.
        return !Objects.equals(this.session.visibility.getValue(), (Boolean) obj);
    }
}
