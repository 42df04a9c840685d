/*
 * Registers a JCA provider named AndroidKeyStore whose key store and AES key generator share one
 * in-memory map of keys by alias. A generator initialized with a KeyGenParameterSpec records the
 * spec's alias and size, and generateKey makes the key with the JVM's SunJCE provider and files it
 * under that alias, where the key store finds it. Certificates are not supported and load and
 * store do nothing, so keys last only as long as the process. install has to run before code asks
 * for the provider.
 */
package standins

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stands in for the phone's AndroidKeyStore, which Robolectric lacks (a device, not rebuilt): AES keys made by the
 * JVM's own provider and kept in memory under their aliases, as the encrypted preferences of the check-in SDK ask for.
 */
object AndroidKeyStoreStandIn {
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Adding only when no provider of that name exists keeps repeated install calls from
        // registering a second one.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "AndroidKeyStore stand-in") {
        init {
            // The JCA creates these classes by name, so they need public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so a stored alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copy of the aliases taken at call time.
         */
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other parameter type fails with a ClassCastException; a spec without a key size
            // keeps the default of 256.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        /**
         * Naming SunJCE keeps the request from coming back to this provider's own AES entry;
         * without an alias from a spec, the key is returned but not stored.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey().also { key -> alias?.let { keys[it] = key } }
    }
}
