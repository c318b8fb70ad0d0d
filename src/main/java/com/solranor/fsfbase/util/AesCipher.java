/*
 * Encrypts strings with AES in CBC mode into hex text and turns such text back into strings.
 * encrypt pads the value with NUL characters, draws a fresh random 16-byte IV, encrypts, and
 * returns the hex of the IV followed by the hex of the ciphertext. decrypt parses that hex, takes
 * the first 16 bytes as the IV and decrypts the rest. Both calls reuse the one Cipher and
 * overwrite the shared ivSpec field, so calls on one instance share that state.
 */
package com.solranor.fsfbase.util;

import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private String ivString = "fedcba9876543210";
    /**
     * This default IV is never used as it stands, because encrypt and decrypt each replace ivSpec
     * before calling init.
     */
    private IvParameterSpec ivSpec = new IvParameterSpec(ivString.getBytes());
    private SecretKeySpec keySpec;
    private Cipher cipher;

    /**
     * The key's bytes become the AES key directly, so a later init fails unless they are 16, 24 or
     * 32 bytes long. If getInstance fails, the error is only logged and cipher stays null.
     */
    public AesCipher(String key) {
        keySpec = new SecretKeySpec(key.getBytes(), "AES");
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchPaddingException nspe) {
            Log.v("CryptoTest", nspe.toString());
        } catch (NoSuchAlgorithmException nsae) {
            Log.v("CryptoTest", nsae.toString());
        }
    }

    private static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            // Each pair of hex characters becomes one byte, and an odd trailing character is
            // dropped: "0a1" gives len 1 and the bytes {0x0a}. A non-hex pair makes parseInt
            // throw.
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(
                        str.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    private static String zeroPad(String inputString) {
        // Counts characters, not encoded bytes. Length 20 gives 20 % 16 = 4, so 12 NULs make 32.
        // Length 16 gives 16 NULs, so at least one is always added.
        int padSize = 16 - inputString.length() % 16;
        String paddedString = inputString;
        for (int i = 0; i < padSize; i++) {
            paddedString += '\0';
        }
        return paddedString;
    }

    public String decrypt(String crypt) throws Exception {
        if (crypt == null || crypt.length() == 0) {
            throw new Exception("Empty string");
        }
        byte[] decrypted;
        try {
            // Input shorter than two characters yields null here, and fewer than 16 bytes makes
            // the IV spec throw. Both end up in the catch below.
            byte[] data = hexToBytes(crypt);
            // The first 16 bytes are the message's own IV, written by encrypt.
            ivSpec = new IvParameterSpec(data, 0, 16);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decrypted = cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
        return new String(decrypted);
    }

    public String encrypt(String value) throws Exception {
        // Null or empty input gives "" here, while decrypt throws for the same input.
        if (value == null || value.length() == 0) {
            return "";
        }
        byte[] encrypted;
        // Each message gets its own random IV, written in front of it.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        ivSpec = new IvParameterSpec(iv);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encrypted = cipher.doFinal(zeroPad(value).getBytes());
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }
        // For a 5-character ASCII value, the padding gives 16 bytes and PKCS5 adds a full block,
        // making 32 ciphertext bytes. The result is then 32 + 64 = 96 hex characters.
        return bytesToHex(iv) + bytesToHex(encrypted);
    }

    private static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask maps the signed byte to 0..255 so negative bytes print as two digits, for
            // example -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
