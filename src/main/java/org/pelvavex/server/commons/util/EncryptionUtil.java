/*
 * Encrypts and decrypts text with AES, signs text with HMAC-SHA1 or HMAC-SHA256, and reduces
 * strings to 64-bit xxHash fingerprints. Every AES key is derived by keyToSpec from a salt and a
 * key string. A value decrypts only when decrypt gets the same key and salt that encrypt used, and
 * the two-argument forms both fall back to SALT. Every method is static, and the class keeps no
 * mutable state.
 */
package org.pelvavex.server.commons.util;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.openhft.hashing.LongHashFunction;

/**
 * Encryption utils
 */
public final class EncryptionUtil {

    public static final String T_KEY = "<T_KEY_PLACEHOLDER>";
    /**
     * Default salt for the two-argument encrypt and decrypt. Changing it stops values already
     * encrypted through those overloads from decrypting.
     */
    private static final String SALT = "<SALT_PLACEHOLDER>";

    private EncryptionUtil() {
        // static
    }

    /**
     * Returns Base64 of the padded ciphertext. PKCS5 padding rounds up to 16-byte blocks, so a
     * 5-byte value gives 16 bytes, which is 24 Base64 characters.
     */
    public static String encrypt(String key, String value, String salt) throws GeneralSecurityException {
        var cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyToSpec(key, salt));
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(UTF_8)));
    }

    public static String encrypt(String key, String value) throws GeneralSecurityException {
       return EncryptionUtil.encrypt(key, value, SALT);
    }

    /**
     * Expects Base64 text produced by encrypt with the same key and salt. Malformed Base64 or a
     * wrong key makes decoding or the padding check throw.
     */
    public static String decrypt(String key, String value, String salt) throws GeneralSecurityException {
        var cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyToSpec(key, salt));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), UTF_8);
    }

    public static String decrypt(String key, String value) throws GeneralSecurityException {
        return EncryptionUtil.decrypt(key, value, SALT);
    }

    public static String hmacSha1(String key, String value) throws GeneralSecurityException {
        var sha1mac = Mac.getInstance("HmacSHA1");
        sha1mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA1"));
        byte[] hmacSHA1 = sha1mac.doFinal(value.getBytes(UTF_8));
        return Base64.getEncoder().encodeToString(hmacSHA1);
    }

    public static String hmacSha256(String key, String value) throws GeneralSecurityException {
        var sha256mac = Mac.getInstance("HmacSHA256");
        sha256mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(sha256mac.doFinal(value.getBytes(UTF_8)));
    }

    /**
     * Hashes salt followed by key with SHA-256 and keeps the first 16 of the 32 digest bytes,
     * which makes an AES-128 key. Because the two are joined directly, salt "a" with key "bc"
     * derives the same key as salt "ab" with key "c".
     */
    private static SecretKeySpec keyToSpec(String key, String salt) throws NoSuchAlgorithmException {
        return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest((salt + key).getBytes(UTF_8)), 16), "AES");
    }

    /**
     * The three parts are joined without separators, so ("ab","c","u") and ("a","bc","u") give the
     * same fingerprint.
     */
    public static long hostFingerprint(String hostname, String mac, String username) {
       return LongHashFunction.xx().hashChars(hostname + mac + username);
    }

    public static long fingerprint(String raw) {
        return LongHashFunction.xx().hashChars(raw);
    }
}
