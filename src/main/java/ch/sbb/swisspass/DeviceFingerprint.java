/*
 * On class load, concatenates Build.FINGERPRINT and, when readable, the device serial, then
 * encodes that text as UTF-8; the bytes are not kept, and seed stays 0.
 */
package ch.sbb.swisspass;

import android.os.Build;

import java.io.UnsupportedEncodingException;

public abstract class DeviceFingerprint {
    public static final int seed = 0;

    static {
        StringBuilder sb = new StringBuilder();
        String str = Build.FINGERPRINT;
        if (str != null) {
            sb.append(str);
        }
        String serial = null;
        try {
            // Reading SERIAL by reflection means any failure to find or read it leaves serial null
            // instead of aborting class loading.
            Object obj = Build.class.getField("SERIAL").get(null);
            if (obj instanceof String) {
                serial = (String) obj;
            }
        } catch (Exception unused) {
        }
        if (serial != null) {
            sb.append(serial);
        }
        try {
            sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Throwing here makes initialization of the whole class fail.
            throw new RuntimeException("UTF-8 encoding not supported");
        }
    }
}
