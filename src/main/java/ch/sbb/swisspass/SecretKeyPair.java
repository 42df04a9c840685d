/*
 * Pairs an encryption key with a MAC key, compares and hashes by both keys, and renders them as
 * encryptionKey:macKey in Base64 without line breaks.
 */
package ch.sbb.swisspass;

import android.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class SecretKeyPair {
    public final SecretKey encryptionKey;
    public final SecretKeySpec macKey;

    public SecretKeyPair(SecretKey secretKey, SecretKeySpec secretKeySpec) {
        this.encryptionKey = secretKey;
        this.macKey = secretKeySpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SecretKeyPair secretKeyPair = (SecretKeyPair) obj;
        if (!this.macKey.equals(secretKeyPair.macKey) || !this.encryptionKey.equals(secretKeyPair.encryptionKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Encryption key hash is folded in first: (enc + 31) * 31 + mac.
        return ((this.encryptionKey.hashCode() + 31) * 31) + this.macKey.hashCode();
    }

    @Override
    public final String toString() {
        // SwissPassMobileStorage encrypts this text under the key store alias, and after
        // decrypting it passes the text to CipherUtils.decode to rebuild the pair.
        return Base64.encodeToString(this.encryptionKey.getEncoded(), 2) + ":" + Base64.encodeToString(this.macKey.getEncoded(), 2);
    }
}
