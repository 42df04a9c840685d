/*
 * Encrypts and decrypts strings with RSA key pairs held in the Android key store under named
 * aliases. ensureKeyExists creates a pair when none can be read, encrypt turns UTF-8 text into
 * Base64 ciphertext with the certificate's public key, and decrypt reverses it with the private
 * key. All of them share one lazily loaded KeyStore from getKeyStore. Run ensureKeyExists before
 * encrypt for a new alias. Key store and cipher failures go to handleKeyStoreError, which logs,
 * deletes the alias and throws SecurityException, so the next use of that alias needs a fresh key.
 */
package ch.sbb.swisspass;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KeystoreHelper {
    public static final Logger logger = LoggerFactory.getLogger(KeystoreHelper.class);
    /**
     * Null until the first getKeyStore call loads it; after that the same instance is reused.
     */
    public KeyStore keyStore;

    /**
     * Synchronized, so threads racing on the first call load the store only once; if loading
     * throws, the field stays null and the next call tries again.
     */
    public final synchronized KeyStore getKeyStore() {
        if (this.keyStore == null) {
            try {
                KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                instance.load(null);
                this.keyStore = instance;
            } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException e) {
                throw new SecurityException((Throwable) e);
            }
        }
        return this.keyStore;
    }

    public final void ensureKeyExists(String alias) {
        Exception exc;
        try {
            // The alias is kept only if its key can actually be read; when getKey returns null, a
            // new pair is generated under the same name.
            if (getKeyStore().containsAlias(alias) && getKeyStore().getKey(alias, null) != null) {
                return;
            }
            logger.info("create Keystore key");
            long currentTimeMillis = System.currentTimeMillis();
            Date notBefore = new Date(currentTimeMillis);
            // certificate stays valid for 100 years
            Date notAfter = new Date(3153600000000L + currentTimeMillis);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // purpose 3: encrypt and decrypt
            generator.initialize(new KeyGenParameterSpec.Builder(alias, 3)
                    .setCertificateSubject(new X500Principal("CN=SwissPass, O=Example Org, C=Switzerland"))
                    .setCertificateNotBefore(notBefore).setCertificateNotAfter(notAfter)
                    .setCertificateSerialNumber(BigInteger.ONE).setEncryptionPaddings("PKCS1Padding").build());
            // The PKCS1Padding allowed in the spec matches the RSA/ECB/PKCS1Padding transformation
            // that encrypt and decrypt use.
            generator.generateKeyPair();
            return;
        } catch (SecurityException e) {
            exc = e;
        } catch (NoSuchProviderException e) {
            exc = e;
        } catch (ProviderException e) {
            exc = e;
        } catch (NoSuchAlgorithmException e) {
            exc = e;
        } catch (InvalidAlgorithmParameterException e) {
            exc = e;
        } catch (KeyStoreException e) {
            exc = e;
        } catch (IllegalStateException e) {
            exc = e;
        } catch (UnrecoverableEntryException e) {
            exc = e;
        } catch (UnsupportedOperationException e) {
            exc = e;
        } catch (NullPointerException e) {
            exc = e;
        }
        // handleKeyStoreError always throws
        handleKeyStoreError(alias, exc);
        throw null;
    }

    /**
     * RSA with PKCS#1 v1.5 padding encrypts one block of at most the key size in bytes minus 11,
     * for example 245 bytes with a 2048-bit key, so only short values fit.
     */
    public final String encrypt(String plainText, String alias) {
        // Empty input throws without reaching handleKeyStoreError, so the alias keeps its key
        // when no crypto was tried.
        if (plainText == null || plainText.isEmpty() || alias == null || alias.isEmpty()) {
            throw new SecurityException(new IOException("encrypt failed, empty input"));
        }
        Logger logger2 = logger;
        logger2.info("Encrypting value for alias " + alias);
        try {
            // Only the private key's presence is checked. If it is missing, handleKeyStoreError
            // deletes the alias and throws, and the catch below passes that SecurityException
            // through handleKeyStoreError again, so the caller gets it wrapped twice.
            if (((PrivateKey) getKeyStore().getKey(alias, (char[]) null)) == null) {
                handleKeyStoreError(alias, new IOException("privateKey null"));
                throw null;
            }
            // The certificate's public key is rebuilt from its X.509 encoding through an ordinary
            // KeyFactory instead of the key object the store returned.
            Key publicKey = getKeyStore().getCertificate(alias).getPublicKey();
            KeyFactory instance = KeyFactory.getInstance(publicKey.getAlgorithm());
            PublicKey generatePublic = instance.generatePublic(new X509EncodedKeySpec(publicKey.getEncoded()));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, generatePublic);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);
            cipherOutputStream.write(plainText.getBytes("UTF-8"));
            try {
                // Closing finishes the cipher and writes the ciphertext into the buffer, so the
                // buffer is read only afterwards; a close failure is logged, rethrown and reaches
                // the outer catch, which deletes the alias.
                cipherOutputStream.close();
            } catch (IOException e) {
                logger2.error("Close cipherOutputStream failed: message: " + e.getMessage() + ", cause: " + e.getCause(), (Throwable) e);
                throw e;
            }
            // Flag 2 is Base64.NO_WRAP, the same flag decrypt uses to decode.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
        } catch (Exception e) {
            handleKeyStoreError(alias, e);
            throw null;
        }
    }

    /**
     * A null cipherText or alias returns null without touching the store, but an empty or bad
     * cipherText reaches the cipher, and any failure there deletes the alias, after which nothing
     * encrypted under it can be decrypted.
     */
    public final String decrypt(String cipherText, String alias) {
        if (cipherText == null || alias == null) {
            return null;
        }
        try {
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PrivateKey privateKey = (PrivateKey) getKeyStore().getKey(alias, (char[]) null);
            if (privateKey != null) {
                // Mode 2 is Cipher.DECRYPT_MODE.
                instance.init(2, privateKey);
                CipherInputStream cipherInputStream = new CipherInputStream(new BufferedInputStream(new ByteArrayInputStream(Base64.decode(cipherText, 2))), instance);
                ArrayList<Byte> arrayList = new ArrayList<>();
                // Bytes are read one at a time until the end of the stream, then copied into an
                // array of exactly that length.
                while (true) {
                    int read = cipherInputStream.read();
                    if (read != -1) {
                        arrayList.add(Byte.valueOf((byte) read));
                    } else {
                        int size = arrayList.size();
                        byte[] byteArray = new byte[size];
                        for (int i = 0; i < size; i++) {
                            byteArray[i] = arrayList.get(i);
                        }
                        String decrypted = new String(byteArray, 0, size, "UTF-8");
                        try {
                            cipherInputStream.close();
                        } catch (IOException e) {
                            logger.error("Close cipherInputStream failed: message: " + e.getMessage() + ", cause: " + e.getCause(), (Throwable) e);
                        }
                        return decrypted;
                    }
                }
            } else {
                handleKeyStoreError(alias, new IOException("privateKeyEntry null"));
                throw null;
            }
        } catch (Exception e) {
            // The SecurityException that handleKeyStoreError throws for a missing private key is
            // caught here too and handled again, by which time the alias is already gone.
            logger.warn("Failed to decrypt cipherText <" + cipherText + "> with length " + cipherText.length());
            handleKeyStoreError(alias, e);
            throw null;
        }
    }

    /**
     * Always ends by throwing SecurityException around exc, which must be non-null. Example: if
     * exc has cause A, and A has cause B, this logs the main line, then a Cause line for A and one
     * for B.
     */
    public final void handleKeyStoreError(String alias, Exception exc) {
        logger.error("Keystore operation failed: message: " + exc.getMessage() + ", cause: " + exc.getCause(), (Throwable) exc);
        for (Throwable cause = exc.getCause(); cause != null; cause = cause.getCause()) {
            Logger logger2 = logger;
            String message = cause.getMessage();
            logger2.error("Cause: " + message);
        }
        try {
            // A null alias skips deletion; a KeyStoreException while checking or deleting is only
            // logged, and the throw below still happens.
            if (alias != null && getKeyStore().containsAlias(alias)) {
                Logger logger3 = logger;
                Object[] args = new Object[1];
                args[0] = alias;
                logger3.info("KeyStore delete Alias '{}'.", args);
                getKeyStore().deleteEntry(alias);
            }
        } catch (KeyStoreException e) {
            Logger logger4 = logger;
            String prefix = "exception while deleting KeyStore: Alias '{}'.";
            Object[] args2 = new Object[1];
            args2[0] = alias;
            // SLF4J fills the '{}' in prefix with the alias from args2.
            logger4.info(prefix + "message: " + e.getMessage() + ", cause: " + e.getCause(), args2);
        }
        throw new SecurityException((Throwable) exc);
    }
}
