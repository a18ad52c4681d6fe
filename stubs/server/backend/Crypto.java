/*
 * Uses AES/CBC/PKCS5Padding with the UTF-8 bytes of 16-character keys and IVs, carried as Base64.
 * aesKeyFromAccessCode gets a request's AES key by RSA-decrypting access_code with the embedded
 * private key. blob wraps a value as randomKey + iv + ciphertext + a 10-character check, which is
 * the first 10 characters of the AES key encrypted under randomKey. open reverses this and throws
 * when the check does not match the given AES key.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Server side of the app's wire encryption (Helper.CommonForVolley): AES/CBC/PKCS5Padding with 16-character
 *  keys and IVs, Base64; the AES key travels RSA-encrypted (access_code) with the app's public key. */
public final class Crypto {
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCtFRQBkH8RWZC6oOpi/TwvU1W8deMWKpn4C4iZtZ/MgkmRxfXlc4wb1bAt5MT2T8eHZWzivhk4855UI9ks7wtR1E33OaGV+H1LMSWwvofff5PhWU835ELjls2gWNAjK3InjHnpMcasKkzcTRP02o9TIb268YU09bZiWWr+6JLIky5dkxCRmH4vVrC6tQHWfBrC3hch1LWzJ+926jRlNODd9+3rkf/zRxJ5jiKfYPb60tAh/x3jrFtoC/ZJFvsFbFM/z3ic0ZmQAm3V4aMrVJCqD+nA2LKsmuO0+pNQYwDqtZ4o+UiuSSy65hkJvZP5fSS/H3AmHYi+1azi7D/RBbNrQtWYUEZCysWJK0O9GBHttX083LqkhQdDQUZ4xHxdSbENfxiB1HbyAINs33oTsWf6Jza6/UmsJLRwBvj8m8gM8HCUcIF/D7kGGWpBlnFfjnlGF92ZJBEGstGxYreZJh/xSXv68Hd3kNyHjOsXYBCA850gzOKOVGKzKvvksBaOMlVNa/NOwVAjIEE3HAMiwOh4p4EUg9F0a+F54VFYbU/DhNQLuB6uvKTLoGVHicCt5emjFlZmtSHzkfCkBdXZm59GQjxJm+G6G1Egi8jWyGK//l3+2u5YvyEN1G1OJDLNuQiyjsx1af+EhWIsD0kHDfxIhniRuvRQxRXDR4FB+SuE7S4Qw6K6+ZfXLMXDwXYqaQd1vA1pD95o8ZrwqzDzv7JJwb+ih1m3fvGZmaagw//w8A81H45bMmKuD8Qd4lq/l9Nifn1gbICWvXVSV/wc54w5nrNnpph+6rE74p+/Zq0Utk9cLykxIOiOi5M9EFGKksE+VsKpNF6NvdhSe1LRLB3oe9Vz47j2DxW4TDnfHeZTpZC4vNJVqdsbQY421Kfh5rmaO2bYglaQvIZrEHOkvihI50d3Oow2SMgEeHBTWNaIG+qpPHPCSAxrmQSSVnGn/ybf/MvnV3iVoa3wT7IzZyiGi6lEGpx7u8dcV4jtYqcRNSR8XLbejRR1NW3xdRUBZlEK1l0xGy8YgzTiwmabVYD73UOWvUInRrKImvXOaRLG0cDCH7+p/f1qDyRg/ts4Ljp3Kc0NKQorn+kJ3xy5ZotKr1Xo1tIMu2OkBLblzjUXKQNfI4VFHh7OerI8BxLTiU0nJRXyoFnC8BVWx/Hq8NrG9Y7RcKq6I8Cexj7W9fuZbh3yvbYzsFIYoep/xrYPRHETkxurXwYAZ6fG+tuOeJwjzrGozJVA5NHuh0evVLUIXJ7j+Iedo6b08k924kmkAogmqlSgRRYffyG/OF+k0vzW8/NK4d9lwWcpE6BYAFpxkYfQ9Df+28fBro9DmRPYixLDlrwc4GM9VcwphvgUb7M9XY4rJvKscdKEU5zJc5jQeBL2yjwLa4PRtWMFlrM70rF9EQWkmN//xiB8nSySvALw9vFrcqM0jz2NDSROpUEygjkOKbxrE7ct2yPC05/xEmMH/DHKYwtgfpSNw9/0QaTrUCuOogXsiE26Q3KRBMCUrvg+ST8Xpd1nuFulfbRY91r1U0IrjqShX5rZG0hGnGn1G/yKocs/r64Ahlx=";
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    /** 16 random characters of [A-Za-z0-9], like GenerateRendomKey()/GenerateIVKey(). */
    public static String randomKey() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    public static String encrypt(String key, String iv, String plain) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String key, String iv, String base64) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** access_code (Base64 RSA/ECB/PKCS1Padding of the AES key) -> the AES key. */
    public static String aesKeyFromAccessCode(String accessCode) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(accessCode.trim())), StandardCharsets.UTF_8);
    }

    /** A value laid out for the app's GetData(blob, aesKey): randomKey + iv + encrypt(aesKey, iv, plain) + 10-char check. */
    public static String blob(String aesKey, String plain) {
        try {
            String randomKey = randomKey();
            String iv = randomKey();
            return randomKey + iv + encrypt(aesKey, iv, plain) + encrypt(randomKey, iv, aesKey).substring(0, 10);
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt with AES key '" + aesKey + "'", e);
        }
    }

    /** Inverse of blob (the same rules as GetData and as the checksum of a request); throws if the check fails. */
    public static String open(String blob, String aesKey) throws Exception {
        // The two 16-character keys and the 10-character check take 42 characters, so 43 is the
        // shortest blob that still has ciphertext.
        if (blob == null || blob.length() < 43) {
            throw new IllegalArgumentException("blob too short");
        }
        String randomKey = blob.substring(0, 16);
        String iv = blob.substring(16, 32);
        String check = blob.substring(blob.length() - 10);
        String cipher = blob.substring(32, blob.length() - 10);
        if (!encrypt(randomKey, iv, aesKey).substring(0, 10).equals(check)) {
            throw new IllegalArgumentException("checksum check does not match the AES key");
        }
        return decrypt(aesKey, iv, cipher);
    }
}
