/*
 * Drives fingerprint sign-in: it checks device support, generates an AES key in the Android
 * keystore under the caller's alias, wraps an encrypt-mode cipher in a CryptoObject, starts the
 * scan and shows a FingerprintDialogFragment. The platform then calls the AuthenticationCallback
 * overrides, which write errors and success to that dialog. On success a Timer schedules
 * DelayedDismissTask, which moves to the UI thread so DismissDialogTask can close the dialog and
 * notify the FingerprintAuthListener. Cancelling goes through FingerprintDialogListener, which
 * cancels cancellationSignal. The enrollment flags and the saved token live in the
 * FPSharedPreferences file.
 */
package com.solranor.fsfbase.util;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.solranor.fsfmaplebearcampogrande.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerprintAuthManager extends FingerprintManager.AuthenticationCallback {

    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    /**
     * Set by prepareAuthentication before createKey and initCipher read it, so each prepare call
     * may switch to a different alias.
     */
    private String keyAlias;
    private KeyGenerator keyGenerator;
    private SharedPreferences prefs;
    private String prefsName = "FPSharedPreferences";
    private KeyStore keyStore;
    private Cipher cipher;
    /**
     * Built from the initialized cipher and passed to authenticate, so the scan unlocks that key.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Package-private so the helper tasks and listeners in this package can reach the scan signal,
     * listener, dialog and activity.
     */
    CancellationSignal cancellationSignal;
    FingerprintAuthListener listener;
    FingerprintDialogFragment dialog;
    Activity activity;
    private boolean usingPassword = false;

    /**
     * Manipulador de fingerprint, usado para controlar logins através das biometrias
     * @param activity Tela que esta fazendo a leitura
     */
    public FingerprintAuthManager(Activity activity){
        this.activity = activity;
        this.keyguardManager = (KeyguardManager) this.activity.getSystemService(Context.KEYGUARD_SERVICE);
        this.fingerprintManager = (FingerprintManager) this.activity.getSystemService(Context.FINGERPRINT_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.activity.getSharedPreferences(this.prefsName, 0);
    }

    private void startAuthentication() {
        // A fresh signal for each scan, so FingerprintDialogListener cancels the scan now running
        // rather than an earlier one.
        this.cancellationSignal = new CancellationSignal();
        // Without the permission no scan starts and no callback arrives; with flags 0 and a null
        // handler, callbacks come on the main thread's looper.
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
             this.fingerprintManager.authenticate(this.cryptoObject, this.cancellationSignal, 0, this, null);
        }
    }

    /**
     * Verifica se um login via fingerprint está disponivel no device
     * @return Verdadeiro quando login via fingerprint está disponivel no device
     */
    public boolean isFingerprintLoginEnabled(){
        // Needs both device support (code 1 from checkFingerprintAvailability) and the
        // hasFingerPrintLogin flag, which enableFingerprintLogin or a successful scan sets.
        if(this.checkFingerprintAvailability() <= 0) // Verifica se tem suporte a fingerprint
            return false;

        return this.prefs.getBoolean("hasFingerPrintLogin",false); // Se usuario sinalizou fingerprint como opção
    }

    /**
     * Verifica se o device suporta fingerprint
     * @return Resultado da verificação de suporte a fingeprint
     */
    public int checkFingerprintAvailability(){
        // Checks run in order and the first failure wins: -1 no service or sensor, -2 no secure
        // lock screen, -3 permission missing, -4 no fingerprint enrolled. Example: a phone with a
        // sensor but no PIN returns -2 even if no finger is enrolled.
        if (this.fingerprintManager == null || this.keyguardManager == null) {
            return -1; // Fingerprint not supported
        }

        if (!this.fingerprintManager.isHardwareDetected()) {
            return -1; // Fingerprint not supported
        }

        if (!this.keyguardManager.isKeyguardSecure()) {
            return -2; // bloqueio de tela não configurado
        }
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return -3;
        }

        if (!this.fingerprintManager.hasEnrolledFingerprints()) {
            return -4; // configuracao incompleta
        }

        return 1;
    }

    /**
     * Desabilita a opção de login via fingerprint no device
     */
    public void disableFingerprintLogin(){
        // Marks the question as answered, so wasAskedFingerprintLogin returns true, and turns
        // login off; commit writes synchronously.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("askedFingerPrintLogin", true);
        editor.putBoolean("hasFingerPrintLogin", false);
        editor.commit();
    }

    /**
     * Habilita a opção de login via fingerprint no device
     */
    public void enableFingerprintLogin(){
        // Clears the asked flag while turning login on, the inverse pair of
        // disableFingerprintLogin.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("askedFingerPrintLogin", false);
        editor.putBoolean("hasFingerPrintLogin", true);
        editor.commit();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Shows the platform's error text; after this callback the scan has ended and no more
        // results arrive for it.
        this.dialog.showError(errString);
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger was read but not matched; the scan keeps running, so the user can retry, and
        // the hint comes back after the dialog's reset delay.
        this.dialog.showError(this.activity.getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Recoverable hints get the same error styling and reset timer as failures.
        this.dialog.showError(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // A match turns fingerprint login on in both dialog modes, so the ask-to-enable flow
        // enables login here rather than through enableFingerprintLogin.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("hasFingerPrintLogin", true);
        editor.commit();

        this.dialog.showSuccess();
        DelayedDismissTask task = new DelayedDismissTask(this);
        // The dialog shows the success state for successDelayMs (1500 ms) before
        // DelayedDismissTask closes it; the Timer thread is not the UI thread, hence the hop
        // through runOnUiThread in that task.
        new Timer().schedule(task, this.dialog.successDelayMs);
    }

    public void setListener(FingerprintAuthListener listener){
        this.listener = listener;
    }

    /**
     * Define se o contexto para gravação da Fingerprint
     * @param usingPassword Quando sinalizado esta utilizando senha e não login e senha
     */
    public void setUsingPassword(boolean usingPassword){
        this.usingPassword = usingPassword;
    }

    /**
     * Returns 1 after generating an AES/CBC/PKCS7 key under keyAlias, or -1 on any keystore or
     * generator failure; prepareAuthentication turns -1 into -5. The key requires user
     * authentication, so the cipher built on it is meant to be unlocked through the fingerprint
     * CryptoObject.
     */
    protected int createKey() {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            Log.v("ManagerFingerPrint",e.getMessage());
            return -1;
        }

        try {
            this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            Log.v("ManagerFingerPrint",e.getMessage());
            return -1;
        }
        try {
            // Loading with null initializes the Android keystore, which must happen before keys
            // are created or read.
            this.keyStore.load(null);
            this.keyGenerator.init(new
                    KeyGenParameterSpec.Builder(this.keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Runs on every prepareAuthentication call, so each scan is tied to a key generated
            // for that run.
            this.keyGenerator.generateKey();

        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            Log.v("ManagerFingerPrint",exc.getMessage());
            return -1;
        }
        return 1;
    }

    /**
     * Usando quando deseja-se que o usuario se autentifique usando fingerprint antes de habilitar o login
     * @param activity Tela que chamou o fingerprint
     * @param alias Chave/Token gravado na digital
     * @return Resultado do processamento, será positivo qundo tudo ocorrer OK
     */
    public int askToEnableFingerprint(Activity activity, String alias){
        // A negative code from prepareAuthentication is passed back and no dialog opens; otherwise
        // the scan is already running and the dialog opens in ask mode, whose cancel button reads
        // as using the password.
        int result = this.prepareAuthentication(alias);
        if(result < 0)
            return result;

        this.showDialog(activity, false);
        return 1;
    }

    /**
     * Quando o usuario deseja se autenticar usando o fingerprint
     * @param activity Activity que chamou o dialog
     * @param alias Alias da Key
     * @return Resultado do dialog
     */
    public int loginWithFingerprint(Activity activity, final String alias) {
        // Same flow as askToEnableFingerprint but with the dialog in Login mode; the activity
        // argument hosts the dialog, while strings and the UI-thread hop still use the
        // constructor's activity.
        int result = this.prepareAuthentication(alias);
        if(result < 0)
            return result;

        this.showDialog(activity, true);
        return 1;
    }

    /**
     * Returns a negative code on failure and 0 once the scan has started. Codes: -1 to -4 from
     * checkFingerprintAvailability, -5 when createKey fails, -6 when initCipher fails, -7 when the
     * key was permanently invalidated. Example: no enrolled fingers gives -4 before any key is
     * made.
     */
    private int prepareAuthentication(String alias){
        // Must be set before createKey and initCipher, which both use the alias.
        this.keyAlias = alias;
        int result = this.checkFingerprintAvailability();
        if(result < 0)
            return result;

        //create a key
        result = this.createKey();
        if(result == -1)
            return -5;
        //init the cipher
        result = this.initCipher();
        if(result == -1)
            return -6;
        else if(result == -2)
            return -7;

        else if(result == 1) { //continue with authentication
            this.cryptoObject = new
                    FingerprintManager.CryptoObject(this.cipher);
            // The asked flag is set as soon as a scan starts, whether or not the user finishes it.
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("askedFingerPrintLogin", true);
            editor.commit();

            // Scanning begins here, before showDialog creates the dialog that the callbacks write
            // to.
            this.startAuthentication();
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher and initializes it for encryption with the key stored under
     * keyAlias; returns 1 on success, -2 when the key was permanently invalidated, for example by
     * new enrollments or removal of the lock screen, and -1 on other errors.
     */
    protected int initCipher() {
        try {
            this.cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            Log.v("ManagerFingerPrint",e.getMessage());
            return -1;
        }
        try {
            // Relies on createKey having set keyStore first; initCipher does not create it.
            this.keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(this.keyAlias,
                    null);
            this.cipher.init(Cipher.ENCRYPT_MODE, key);
            //return 1 if the cipher has been initialized successfully
            return 1;
        } catch (KeyPermanentlyInvalidatedException e) {
            //return -2 if the key was invalidated
            Log.v("ManagerFingerPrint",e.getMessage());
            return -2;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            Log.v("ManagerFingerPrint",e.getMessage());
            //return -1 if cipher initialization failed
            return -1;
        }
    }

    /**
     * Login true picks Login mode and false picks askFingerPrintLogin; the mode must be set before
     * show, since onCreateView reads it to choose the texts. The dialog's callback links cancel to
     * this scan's cancellationSignal.
     */
    private void showDialog(Activity activity, Boolean login){
        this.dialog = new FingerprintDialogFragment();

        FingerprintDialogFragment.DialogMode mode = FingerprintDialogFragment.DialogMode.Login;
        if(!login)
            mode = FingerprintDialogFragment.DialogMode.askFingerPrintLogin;

        this.dialog.setMode(mode);

        FingerprintDialogListener dialogListener = new FingerprintDialogListener(this);

        this.dialog.setCallback(dialogListener);
        // Uses the framework fragment manager, matching android.app.DialogFragment.
        this.dialog.show(activity.getFragmentManager(), "FingerPrintFragment");
    }

    /**
     * False by default and after enableFingerprintLogin; true after a scan was prepared or login
     * was disabled.
     */
    public boolean wasAskedFingerprintLogin(){
        return this.prefs.getBoolean("askedFingerPrintLogin",false);
    }

    /**
     * Reads the saved token, or an empty string if none is saved; with isEncrypted it is decrypted
     * with an AesCipher built from a fixed shared string, and a decryption failure returns an
     * empty string rather than the stored text.
     */
    public String getFingerprintToken(boolean isEncrypted){
        String token = this.prefs.getString("tokenFingerPrintLogin", "");

        if(isEncrypted) {
            String shared = "YOUR_FINGERPRINT_TOKEN_KEY";
            AesCipher aesCypher = new AesCipher(shared);

            try {
                token = aesCypher.decrypt(token);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return token;
    }

    /**
     * With encryption required, the value is encrypted with the same shared string
     * getFingerprintToken uses, so the encryption flag must match between save and read.
     */
    public void saveFingerprintToken(String value, boolean isEncryptionRequired){

        if(isEncryptionRequired) {
            String shared = "YOUR_FINGERPRINT_TOKEN_KEY";
            AesCipher aesCypher = new AesCipher(shared);

            try {
                value = aesCypher.encrypt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("tokenFingerPrintLogin",value);
        editor.commit();
    }

    /**
     * Implemented by the screen that uses fingerprint login; success is reported from
     * DismissDialogTask after the dialog closes, and cancel from FingerprintDialogListener.
     */
    public interface FingerprintAuthListener {
        /**
         * Janela de fingerprint finalizada
         */
        public void onFingerprintSucceeded();

        /**
         * Janela de fingerprint cancelada
         */
        public void onFingerprintCancelled();
    }
}
