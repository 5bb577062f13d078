/*
 * Checks EncryptionUtil against fixed expected outputs for encryption, HMAC signing and
 * fingerprinting, plus a decrypt round trip.
 */
package org.pelvavex.server.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;

import org.junit.Test;

/**
 * Known answers for EncryptionUtil, computed outside Java
 */
public class EncryptionUtilTest {

    @Test
    public void encryptsAndDecrypts() throws GeneralSecurityException {
        // With the third argument given, the output is fixed for fixed inputs, so it can be
        // compared to a literal.
        assertEquals("GTBQtEWcQ8dDBTEmXB89tA==", EncryptionUtil.encrypt("k1", "hello world", "s2"));
        var encrypted = EncryptionUtil.encrypt("k1", "hello world");
        assertEquals("hello world", EncryptionUtil.decrypt("k1", encrypted));
        // Decrypting with a different key must throw GeneralSecurityException rather than return
        // text.
        assertThrows(GeneralSecurityException.class, () -> EncryptionUtil.decrypt("k2", encrypted));
    }

    @Test
    public void signsWithHmac() throws GeneralSecurityException {
        var value = "what do ya want for nothing?";
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", EncryptionUtil.hmacSha1("Jefe", value));
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", EncryptionUtil.hmacSha256("Jefe", value));
    }

    @Test
    public void fingerprintsWithXxHash() {
        assertEquals(0xaff0f2a2f8b32731L, EncryptionUtil.fingerprint("abc"));
        // Three separate strings yield one 64-bit value.
        assertEquals(0xb4a773591bec0696L, EncryptionUtil.hostFingerprint("h", "m", "u"));
    }
}
