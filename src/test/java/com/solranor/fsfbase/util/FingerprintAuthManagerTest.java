/*
 * Runs the fingerprint login flow of FingerprintAuthManager on a Robolectric device: enable it,
 * log in with it, then disable it. Before each test, a JCA provider named AndroidKeyStore is
 * installed, so that key generation and key lookup under that name reach the nested Generator and
 * Store. Both share the static KEYS map. The setup also reports fingerprint hardware, the
 * fingerprint permission and a secure lock screen. The test drives the shadow FingerprintManager
 * to accept or reject a finger and collects the listener callbacks in a list, which waitFor polls.
 * After each test the provider is removed by name.
 */
package com.solranor.fsfbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.solranor.fsfmaplebearcampogrande.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import android.security.keystore.KeyGenParameterSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class FingerprintAuthManagerTest {

    /**
     * The device's key store, which the JVM lacks: AES keys made for an alias and kept by alias.
     */
    public static class DeviceKeyStore extends Provider {
        /**
         * Static, so a key made by any Generator instance is found by any Store instance that the
         * JCA creates later; it is keyed by alias, and HashMap also accepts a null alias.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public DeviceKeyStore() {
            // The name must stay "AndroidKeyStore": lookups by that provider name find these
            // services, and removeKeyStore removes the provider by this same string.
            super("AndroidKeyStore", "1.0", "test stand-in of the device key store");
            // The JCA creates these classes by reflection from their names, so the nested classes
            // must stay public static with no-argument constructors.
            putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
            putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null));
        }

        public static class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override
            protected void engineInit(SecureRandom random) {
            }

            @Override
            protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                // Only the alias is taken from the spec; a spec of any other class throws
                // ClassCastException. If only the other engineInit overloads run, alias stays
                // null.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }

            @Override
            protected void engineInit(int keysize, SecureRandom random) {
            }

            @Override
            protected SecretKey engineGenerateKey() {
                try {
                    // Naming SunJCE keeps this lookup from landing on this provider's own AES
                    // service.
                    KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                    // Always 256 bits, whatever size or random source the caller passed.
                    aes.init(256);
                    SecretKey key = aes.generateKey();
                    // Stored so that a later engineGetKey with the same alias returns this exact
                    // key object.
                    KEYS.put(alias, key);
                    return key;
                } catch (Exception e) {
                    // engineGenerateKey cannot declare checked exceptions, so provider or
                    // algorithm errors are rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * Holds only keys from KEYS: there are no certificate entries, passwords are ignored, and
         * no operation that adds or removes a certificate changes anything.
         */
        public static class Store extends KeyStoreSpi {
            @Override
            public Key engineGetKey(String alias, char[] password) {
                // Gives null for an alias that was never generated or was deleted.
                return KEYS.get(alias);
            }

            @Override
            public Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            @Override
            public Certificate engineGetCertificate(String alias) {
                return null;
            }

            @Override
            public Date engineGetCreationDate(String alias) {
                return null;
            }

            @Override
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
                KEYS.put(alias, key);
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            }

            @Override
            public void engineSetCertificateEntry(String alias, Certificate cert) {
            }

            @Override
            public void engineDeleteEntry(String alias) {
                KEYS.remove(alias);
            }

            @Override
            public Enumeration<String> engineAliases() {
                return Collections.enumeration(KEYS.keySet());
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                // Reads the same map as engineIsKeyEntry, so an alias counts as present exactly
                // when a key is stored under it.
                return KEYS.containsKey(alias);
            }

            @Override
            public int engineSize() {
                return KEYS.size();
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return KEYS.containsKey(alias);
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            @Override
            public String engineGetCertificateAlias(Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(OutputStream stream, char[] password) {
            }

            /**
             * Must succeed even though it reads nothing: java.security.KeyStore refuses other
             * calls until load has been called.
             */
            @Override
            public void engineLoad(InputStream stream, char[] password) {
            }
        }
    }

    private Activity activity;

    @Before
    public void setUpDevice() {
        // addProvider appends the provider at the lowest priority and does nothing if a provider
        // of that name is already installed, which is why removeKeyStore removes it after each
        // test.
        Security.addProvider(new DeviceKeyStore());
        // Makes the device report fingerprint hardware support.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Grants USE_FINGERPRINT to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // setup() takes the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reports a secure lock screen.
        shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // Marks a fingerprint sensor as present.
        fingerprint().setIsHardwareDetected(true);
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    private ShadowFingerprintManager fingerprint() {
        // Looked up again on every call, so the shadow always belongs to the current test's
        // activity.
        return Shadow.extract(activity.getSystemService(Context.FINGERPRINT_SERVICE));
    }

    @Test
    public void enablesAuthenticatesAndDisablesFingerprintLogin() throws Exception {
        FingerprintAuthManager manager = new FingerprintAuthManager(activity);
        // Records callbacks in order; the later index checks rely on one entry per callback.
        List<String> results = new ArrayList<>();
        manager.setListener(new FingerprintAuthManager.FingerprintAuthListener() {
            @Override
            public void onFingerprintSucceeded() {
                results.add("succeeded");
            }

            @Override
            public void onFingerprintCancelled() {
                results.add("cancelled");
            }
        });

        // No finger enrolled yet: nothing to enable
        fingerprint().setHasEnrolledFingerprints(false);
        // With no finger enrolled, the request returns -4 at once and shows no dialog.
        assertEquals(-4, manager.askToEnableFingerprint(activity, "FSFKeyFP"));

        // Enable: the dialog asks for a finger, which is recognised
        fingerprint().setDefaultFingerprints(1);
        // 1 means the dialog is up and waiting for a finger.
        assertEquals(1, manager.askToEnableFingerprint(activity, "FSFKeyFP"));
        // Runs the pending main-thread work, so the authentication is started before the shadow
        // reports a result; reporting earlier would find no listener.
        shadowOf(Looper.getMainLooper()).idle();
        fingerprint().authenticationSucceeds();
        waitFor(results, 1);
        assertEquals("succeeded", results.get(0));
        // Both flags are true only after the success callback has run.
        assertTrue(manager.isFingerprintLoginEnabled());
        assertTrue(manager.wasAskedFingerprintLogin());

        // Authenticate: a wrong finger is refused, the enrolled one lets the user in
        assertEquals(1, manager.loginWithFingerprint(activity, "FSFKeyFP"));
        // As in enabling, the authentication must be started before a result is fed in.
        shadowOf(Looper.getMainLooper()).idle();
        fingerprint().authenticationFails();
        // A rejected finger only changes the status text (the package-visible dialog.statusView),
        // adds no callback, and leaves the dialog waiting for another try.
        assertEquals(activity.getString(R.string.fingerprint_not_recognized), manager.dialog.statusView.getText().toString());
        fingerprint().authenticationSucceeds();
        waitFor(results, 2);
        assertEquals("succeeded", results.get(1));

        // Disable
        manager.disableFingerprintLogin();
        assertFalse(manager.isFingerprintLoginEnabled());
    }

    /** The success is reported after the dialog's delay, from a timer thread through the main looper. */
    private static void waitFor(List<String> results, int size) throws InterruptedException {
        // Up to 300 rounds of 10 ms real sleep plus 10 ms of looper time, about 3 s at most: the
        // sleep gives the timer thread time to post, and idleFor runs whatever it posted.
        for (int i = 0; i < 300 && results.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // An exact size, so this fails both on a timeout and on an extra callback.
        assertEquals(size, results.size());
    }
}
