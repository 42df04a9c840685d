/*
 * Value holding the IV, ciphertext and MAC of an encrypted blob, convertible to and from the text
 * form iv:ciphertext:mac, each part in Base64 without line breaks. Equality and hashing compare
 * array contents, so two payloads parsed from the same text are equal and hash alike.
 */
package ch.sbb.swisspass;

import android.util.Base64;

import java.util.Arrays;

public final class EncryptedPayload {
    public final byte[] iv;
    public final byte[] ciphertext;
    public final byte[] mac;

    /**
     * Arguments arrive in mac, iv, ciphertext order, unlike the field order; each array is copied,
     * so later changes to the caller's arrays don't reach this payload.
     */
    public EncryptedPayload(byte[] macBytes, byte[] ivBytes, byte[] ciphertextBytes) {
        this.mac = new byte[macBytes.length];
        System.arraycopy(macBytes, 0, this.mac, 0, macBytes.length);
        this.iv = new byte[ivBytes.length];
        System.arraycopy(ivBytes, 0, this.iv, 0, ivBytes.length);
        this.ciphertext = new byte[ciphertextBytes.length];
        System.arraycopy(ciphertextBytes, 0, this.ciphertext, 0, ciphertextBytes.length);
    }

    public EncryptedPayload(String str) {
        // Base64 has no colon, so valid text splits into exactly three parts; a trailing colon
        // yields only two, because split drops trailing empty strings, and that throws below.
        String[] split = str.split(":");
        if (split.length == 3) {
            this.iv = Base64.decode(split[0], 2);
            this.ciphertext = Base64.decode(split[1], 2);
            this.mac = Base64.decode(split[2], 2);
            return;
        }
        throw new IllegalArgumentException("Cannot parse iv:ciphertext:mac");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EncryptedPayload encryptedPayload = (EncryptedPayload) obj;
        if (!Arrays.equals(this.mac, encryptedPayload.mac) || !Arrays.equals(this.iv, encryptedPayload.iv) || !Arrays.equals(this.ciphertext, encryptedPayload.ciphertext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mac hash is folded in first: ((mac + 31) * 31 + iv) * 31 + ciphertext.
        return ((((Arrays.hashCode(this.mac) + 31) * 31) + Arrays.hashCode(this.iv)) * 31) + Arrays.hashCode(this.ciphertext);
    }

    @Override
    public final String toString() {
        String ivText = Base64.encodeToString(this.iv, 2);
        String macText = Base64.encodeToString(this.mac, 2);
        // Output order iv:ciphertext:mac matches the parsing constructor; Base64 text has no
        // percent sign, so String.format returns it unchanged.
        return String.format(ivText + ":" + Base64.encodeToString(this.ciphertext, 2) + ":" + macText, new Object[0]);
    }
}
