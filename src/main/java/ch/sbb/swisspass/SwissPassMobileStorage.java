/*
 * Stores SwissPass data for one fixed user in the inherited preferences and a private image file.
 * Each preference key is "default_user" followed directly by a key constant, e.g.
 * "default_usercarrier_id". Carrier and card ids are Gson JSON, while the security element is
 * saved twice: its metadata as plain JSON and the whole element encrypted with a fresh key pair,
 * which is itself encrypted under the key store alias; its photo goes to the image file. Every
 * method except logout is synchronized on this object, and writes use apply(), which updates
 * memory at once and disk in the background.
 */
package ch.sbb.swisspass;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SwissPassMobileStorage extends EncryptedPrefs {
    public static final Logger logger = LoggerFactory.getLogger(SwissPassMobileStorage.class);

    public static final String agbAcceptedKey = "agb_accepted";

    public static final String carrierIdKey = "carrier_id";

    /**
     * Private file in the app's files directory holding the photo as text.
     */
    public static final String imageFileName = "image_file.jpg";

    public static final String infoDialogAcceptedKey = "info_dialog_accepted";

    public static final String preferencesName = "swisspassmobile";

    /**
     * Entry holding the encrypted element as iv:ciphertext:mac text.
     */
    public static final String securityElementKey = "security_element";

    /**
     * Entry holding the encrypted key pair text needed to decrypt the securityElementKey payload.
     */
    public static final String securityElementKeyEntry = "security_element_key";

    /**
     * Entry with the plain metadata JSON; loadSecurityElement checks for it before anything else.
     */
    public static final String securityElementMetadataKey = "security_element_metadata";

    public static final String virtualCardIdKey = "virtualcard_id";

    public static final String PREFERENCES_SUFFIX = "_swisspassmobile";

    /**
     * The security element while the key store is not available; it is then kept in memory only.
     */
    private SwissPassMobileSecurityElement memorySecurityElement;

    public SwissPassMobileStorage(Context context, String str) {
        super(context, str);
    }

    /**
     * Removes the image file and all five id and security element entries, but keeps the agb and
     * info dialog flags.
     */
    public final void deleteAllData() {
        synchronized (this) {
            logger.info("Deleting SwissPass data");
            // A second lock on the same monitor; Java monitors are reentrant, so this doesn't
            // block.
            synchronized (this) {
                File file = new File(this.context.getFilesDir(), imageFileName);
                if (file.exists()) {
                    file.delete();
                }
            }
            SharedPreferences.Editor edit = this.preferences.edit();
            StringBuilder sb = new StringBuilder();
            sb.append("default_user");
            sb.append(virtualCardIdKey);
            edit.remove(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("default_user");
            sb2.append(carrierIdKey);
            edit.remove(sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.append("default_user");
            sb3.append(securityElementKeyEntry);
            edit.remove(sb3.toString());
            StringBuilder sb4 = new StringBuilder();
            sb4.append("default_user");
            sb4.append(securityElementKey);
            edit.remove(sb4.toString());
            StringBuilder sb5 = new StringBuilder();
            sb5.append("default_user");
            sb5.append(securityElementMetadataKey);
            edit.remove(sb5.toString());
            // All five removals are committed together as one edit.
            edit.apply();
        }
    }

    /**
     * Unlike deactivate, this also removes the security element and the image, after
     * initEncryption has run.
     */
    public final void logout() {
        initEncryption();
        deleteAllData();
    }

    /**
     * Drops only the card and carrier ids; the security element, its keys, the image and both
     * flags remain, so loadSecurityElement can still return the element.
     */
    public final synchronized void deactivate() {
        logger.info("Inactivate SwissPass data");
        SharedPreferences.Editor edit = this.preferences.edit();
        StringBuilder sb = new StringBuilder();
        sb.append("default_user");
        sb.append(virtualCardIdKey);
        edit.remove(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("default_user");
        sb2.append(carrierIdKey);
        edit.remove(sb2.toString());
        edit.apply();
    }

    public final synchronized void setAgbAccepted(boolean accepted) {
        this.preferences.edit().putBoolean("default_user" + agbAcceptedKey, accepted).apply();
    }

    public final synchronized boolean isInfoDialogAccepted() {
        return this.preferences.getBoolean("default_user" + infoDialogAcceptedKey, false);
    }

    public final synchronized void setInfoDialogAccepted(boolean accepted) {
        this.preferences.edit().putBoolean("default_user" + infoDialogAcceptedKey, accepted).apply();
    }

    public final synchronized void storeCarrierId(CarrierId carrierId) {
        this.preferences.edit().putString("default_user" + carrierIdKey, EncryptedPrefs.GSON.toJson(carrierId)).apply();
    }

    /**
     * Returns null when no carrier id is stored.
     */
    public final synchronized CarrierId getCarrierId() {
        String json = this.preferences.getString("default_user" + carrierIdKey, null);
        return json != null ? EncryptedPrefs.GSON.fromJson(json, CarrierId.class) : null;
    }

    public final synchronized void storeVirtualCard(VirtualCardId virtualCardId) {
        this.preferences.edit().putString("default_user" + virtualCardIdKey, EncryptedPrefs.GSON.toJson(virtualCardId)).apply();
    }

    /**
     * Returns an empty id when no virtual card is stored.
     */
    public final synchronized VirtualCardId getVirtualCard() {
        String json = this.preferences.getString("default_user" + virtualCardIdKey, null);
        VirtualCardId virtualCardId = json != null ? EncryptedPrefs.GSON.fromJson(json, VirtualCardId.class) : null;
        return virtualCardId != null ? virtualCardId : new VirtualCardId();
    }

    /**
     * Keeps the metadata in plain text and the whole element encrypted; the photo goes to the image
     * file.
     */
    public final synchronized void saveSecurityElement(SwissPassMobileSecurityElement securityElement) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Metadata is written whether or not the key store is available.
        edit.putString("default_user" + securityElementMetadataKey, EncryptedPrefs.GSON.toJson(securityElement.copyOnlyMetadata()));
        // Without a photo the existing image file stays as it was; saveImage also skips an empty
        // string.
        if (securityElement.getPhoto() != null) {
            saveImage(securityElement.getPhoto().getPhotoData());
        }
        if (isAvailable()) {
            // A new key pair for each save; the payload and its encrypted keys are replaced
            // together in the same edit.
            SecretKeyPair keys = CipherUtils.INSTANCE.generateKey();
            EncryptedPayload payload = CipherUtils.INSTANCE.encrypt(EncryptedPrefs.GSON.toJson(securityElement), keys);
            edit.putString("default_user" + securityElementKey, payload.toString());
            // The pair's text form encryptionKey:macKey is encrypted under the key store alias
            // before storing.
            edit.putString("default_user" + securityElementKeyEntry, getEncryption().encrypt(keys.toString(), getKeyStoreAlias()));
        } else {
            logger.warn("KeyStore not available. Security element is kept in memory only.");
            // Encrypted entries from an earlier save are left untouched here, and this in-memory
            // copy is gone once the process ends.
            this.memorySecurityElement = securityElement;
        }
        edit.apply();
    }

    /**
     * Returns the whole security element, or null when none is stored or it cannot be decrypted.
     */
    public final synchronized SwissPassMobileSecurityElement loadSecurityElement() {
        // Without metadata it returns null before reading the encrypted entries, even if they
        // remain.
        if (getSecurityElement() == null) {
            return null;
        }
        if (!isAvailable()) {
            // This may be null even though metadata exists, e.g. in a new process where nothing
            // was saved yet.
            return this.memorySecurityElement;
        }
        String data = this.preferences.getString("default_user" + securityElementKey, null);
        String keys = this.preferences.getString("default_user" + securityElementKeyEntry, null);
        // Decryption needs both the payload and its encrypted keys.
        if (data == null || keys == null) {
            return null;
        }
        try {
            // Decrypts the key pair text and parses it, then decrypts the payload and parses its
            // JSON; a malformed payload string makes EncryptedPayload throw
            // IllegalArgumentException.
            SecretKeyPair pair = CipherUtils.INSTANCE.decode(getEncryption().decrypt(keys, getKeyStoreAlias()));
            return EncryptedPrefs.GSON.fromJson(CipherUtils.INSTANCE.decrypt(new EncryptedPayload(data), pair), SwissPassMobileSecurityElement.class);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException | SecurityException e) {
            logger.error("Could not load security element: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns false when the flag was never set.
     */
    public final synchronized boolean isAgbAccepted() {
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append("default_user");
        sb.append(agbAcceptedKey);
        return this.preferences.getBoolean(sb.toString(), false);
    }

    /**
     * Returns the file's text, or null when the file is missing or reading fails.
     */
    public final synchronized String readImage() {
        try {
            File file = new File(this.context.getFilesDir(), imageFileName);
            if (file.exists()) {
                // Reads 1024-char chunks with the platform default charset until read returns -1.
                char[] buffer = new char[1024];
                StringBuilder sb = new StringBuilder();
                InputStreamReader inputStreamReader = new InputStreamReader(this.context.openFileInput(imageFileName));
                try {
                    int count;
                    while ((count = inputStreamReader.read(buffer)) > 0) {
                        sb.append(buffer, 0, count);
                    }
                } finally {
                    inputStreamReader.close();
                }
                return sb.toString();
            }
        } catch (IOException e) {
            StringBuilder message = new StringBuilder();
            message.append("Could not open image: message: ");
            message.append(e.getMessage());
            message.append(", cause: ");
            message.append(e.getCause());
            logger.error(message.toString(), e);
        }
        return null;
    }

    /**
     * Parses only the plain metadata JSON, so the element holds only what copyOnlyMetadata kept;
     * returns null when none is saved.
     */
    public final synchronized SwissPassMobileSecurityElement getSecurityElement() {
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append("default_user");
        sb.append(securityElementMetadataKey);
        String string = this.preferences.getString(sb.toString(), null);
        return string != null ? EncryptedPrefs.GSON.fromJson(string, SwissPassMobileSecurityElement.class) : null;
    }

    public final synchronized void saveImage(String image) {
        // Null or empty text is ignored, leaving any existing file in place.
        if (!(image == null || image.length() == 0)) {
            try {
                // Mode 0 is private mode, which replaces any earlier contents of the file.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(this.context.openFileOutput(imageFileName, 0));
                try {
                    outputStreamWriter.write(image);
                } finally {
                    outputStreamWriter.close();
                }
            } catch (IOException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Could not save image: message: ");
                sb.append(e.getMessage());
                sb.append(", cause: ");
                sb.append(e.getCause());
                logger.error(sb.toString(), e);
            }
        }
    }
}
