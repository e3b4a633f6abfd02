/*
 * Registers a JCA provider named "AndroidKeyStore" that offers a KeyStore type and an AES
 * KeyGenerator, both working on one static map. Generator makes the key material with the JDK's
 * AES generator and stores the key under the alias read from the spec. Store later returns it by
 * that same alias. Nothing is persisted: loading and storing do nothing, so keys last only as long
 * as the JVM.
 */
package testsupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Host-side stand-in for the device's "AndroidKeyStore" JCA provider, which the JVM under
 * Robolectric lacks: secret keys are made by the JDK's AES key generator and kept in memory under the
 * alias of the KeyGenParameterSpec, so PrefsManager's token encryption works in tests and the start host.
 */
public final class AndroidKeyStoreProvider extends Provider {
    /**
     * Shared by Store and Generator and safe for concurrent use. A key generated under an alias
     * that is already present replaces the old one.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store");
        // The JCA creates these classes by name through reflection, which is why both nested
        // classes are public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the provider once per JVM (the keys are shared by every class loader's copy). */
    public static synchronized void install() {
        // Checking by name makes repeated installs harmless, and synchronized stops two concurrent
        // calls from both adding a provider.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The date is the moment of the call, not when the key was made.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        /**
         * The cast admits only secret keys; any other key type throws ClassCastException.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Defaults that apply when only engineInit(SecureRandom) is called: alias "key" and 256
         * bits.
         */
        private String alias = "key";
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // android.security.keystore.KeyGenParameterSpec: read by reflection, whichever loader made it.
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int bits = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A key size of 0 or less keeps the earlier size, so a spec reporting -1 still
                // yields 256 bits.
                if (bits > 0) {
                    size = bits;
                }
            } catch (ReflectiveOperationException e) {
                // A spec without these two accessors is rejected as an invalid argument.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            size = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The key material comes from SunJCE, so the size must be one its AES generator
                // accepts. Otherwise init fails and the failure surfaces as IllegalStateException.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                aes.init(size);
                SecretKey key = aes.generateKey();
                // Stored before returning so Store.engineGetKey finds it by the spec's alias.
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
