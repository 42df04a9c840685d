package ch.sbb.swisspass

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-CBC encryption with an HMAC-SHA256 over iv and ciphertext. A key pair and a payload each
 * have a text form, see [SecretKeyPair.toString] and [EncryptedPayload.toString].
 */
internal object CipherUtils {

    fun generateKey(): SecretKeyPair {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(128)
        val macKey = ByteArray(32)
        SecureRandom().nextBytes(macKey)
        return SecretKeyPair(generator.generateKey(), SecretKeySpec(macKey, "HmacSHA256"))
    }

    /**
     * Parses the text form "encryptionKey:macKey" of a key pair.
     */
    fun decode(keys: String): SecretKeyPair {
        val split = keys.split(":")
        if (split.size != 2) {
            throw IllegalArgumentException("Cannot parse aesKey:hmacKey")
        }
        return SecretKeyPair(
            SecretKeySpec(Base64.decode(split[0], Base64.NO_WRAP), "AES"),
            SecretKeySpec(Base64.decode(split[1], Base64.NO_WRAP), "HmacSHA256")
        )
    }

    fun encrypt(plainText: String, keys: SecretKeyPair): EncryptedPayload {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keys.encryptionKey, SecureRandom())
        val iv = cipher.iv
        val ciphertext = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return EncryptedPayload(mac(iv, ciphertext, keys), iv, ciphertext)
    }

    /**
     * Throws a GeneralSecurityException when the mac does not match, so a changed payload is never
     * decrypted.
     */
    @Throws(java.security.GeneralSecurityException::class)
    fun decrypt(payload: EncryptedPayload, keys: SecretKeyPair): String {
        if (!MessageDigest.isEqual(mac(payload.iv, payload.ciphertext, keys), payload.mac)) {
            throw java.security.GeneralSecurityException("Invalid mac")
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keys.encryptionKey, IvParameterSpec(payload.iv))
        return String(cipher.doFinal(payload.ciphertext), Charsets.UTF_8)
    }

    private fun mac(iv: ByteArray, ciphertext: ByteArray, keys: SecretKeyPair): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(keys.macKey)
        mac.update(iv)
        return mac.doFinal(ciphertext)
    }
}
