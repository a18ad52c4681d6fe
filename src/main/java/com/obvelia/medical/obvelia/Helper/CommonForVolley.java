/*
 * Supplies the crypto helpers for server traffic: a per-device AES key kept in preferences, random
 * 16-character keys and IVs, AES-CBC encryption and decryption as base64 text, and RSA wrapping of
 * the AES key with the embedded server public key. GetData checks and opens a value packed as
 * random key, IV, cipher text and a check string. Keys and IVs are used as the UTF-8 bytes of
 * 16-character strings, giving 128-bit AES.
 */
package com.obvelia.medical.obvelia.Helper;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommonForVolley {

    //public key of the server, used to send the AES key (access_code)
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArRUUAZB/EVmQuqDqYv08L1NVvHXjFippPDOojHjv07LYBZpQX39HbfcRb+S1eTvHmWRqLZnpePO+hlPap/H8j+l+fQszh/h+j0wioqa4Y8tSZSk/O/E2LHoeqkWTLjdF5sRZJiKb4E886CzQONndDmLtOPVj/eJVJzAq/tEVCarNbHHVxrB9bwIUu8mTDqhnhvKnGt0ksifued5T6mTloNPtb7Iv7yaAOKX2IkgId9cxbf4+3W1IqVf2Tj3nCZmS/39MItznjT3uGO6ApERlZU/sz9RFcH82NvpR2AcjWnSu5vi26hEqe+pmwcjheoFC/0eSoSQcfvJLWuGPxFLB4wIDAQAB";

    /**
     * 62 ASCII letters and digits, each one UTF-8 byte, so a 16-character string gives exactly the
     * 16 bytes an AES-128 key and a CBC IV need.
     */
    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    //16 random characters used as the iv
    public static String GenerateIVKey() {
        return randomString(16);
    }

    //16 random characters used as the random key
    public static String GenerateRendomKey() {
        return randomString(16);
    }

    private static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }

    //the key every encrypted request is made with (pref "AESKey"), created once on this device
    public static void createAESKey(SharedPreferences pref) {
        if (pref.getString("AESKey", "").equals("")) {
            // Runs only while no key is stored, so repeated calls keep the same key. commit writes
            // synchronously before returning.
            pref.edit().putString("AESKey", GenerateRendomKey()).commit();
        }
    }

    //AES/CBC/PKCS5Padding, result in base64
    public static String encrypt(String key, String iv, String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must be 16, 24 or 32 UTF-8 bytes and the IV exactly 16 bytes, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Reverses encrypt: base64-decodes, then runs AES-CBC with the same key and IV. A wrong key or
     * damaged text throws.
     */
    public static String decrypt(String key, String iv, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    //RSA of the AES key with the server's public key, in base64
    public static String encryptData(String aesKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.getEncoder().encodeToString(cipher.doFinal(aesKey.getBytes(StandardCharsets.UTF_8)));
    }

    //reads a value laid out as randomKey(16) + iv(16) + cipher text + check(10), null when it can't be read
    public static String GetData(String data, String aesKey) {
        try {
            // At least 43 characters are needed so the cipher text between the 32-character prefix
            // and the 10-character check is not empty; a 42-character value returns null.
            if (data == null || aesKey == null || data.length() <= 42) {
                return null;
            }
            String randomKey = data.substring(0, 16);
            String iv = data.substring(16, 32);
            String check = data.substring(data.length() - 10);
            String cipherText = data.substring(32, data.length() - 10);
            // Passes only when the first 10 base64 characters of aesKey, encrypted under the
            // packed random key and IV, equal the last 10 characters of data. This ties the value
            // to this aesKey before decrypting.
            if (!encrypt(randomKey, iv, aesKey).substring(0, 10).equals(check)) {
                return null;
            }
            // The cipher text is decrypted with aesKey and the packed IV, not with the random key.
            return decrypt(aesKey, iv, cipherText);
        } catch (Exception e) {
            return null;
        }
    }
}
