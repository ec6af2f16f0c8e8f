/*
 * encrypt turns UTF-8 text into ciphertext and then into ASCII Base64, and decrypt undoes both
 * steps with the same key and transformation. Each call builds a fresh Cipher, so concurrent
 * callers share no cipher state. Encryption failures surface as IllegalStateException.
 */
package app.common.security.crypto;

import org.bouncycastle.util.encoders.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encoding of sensitive request fields (the *_encrypt parameters) and of encrypted
 * answers: AES (ECB, PKCS5 padding) under the protocol key, then Base64. The server decodes with
 * the same class.
 */
public final class AmountEncryptor {

    /**
     * AES accepts only 16, 24 or 32 key bytes, so this string's byte length sets the key size. Any
     * change must keep one of those lengths and must match on both sides.
     */
    private static final byte[] PROTOCOL_KEY = "Lt#Amount*Proto1".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AmountEncryptor() {
    }

    /** Encrypts a field; null is sent as the empty string. */
    public static String encrypt(String plain) {
        if (plain == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PROTOCOL_KEY, "AES"));
            // PKCS5 always adds 1 to 16 bytes of padding. "12.50" (5 bytes) becomes one 16-byte
            // block and 24 Base64 characters, while a 16-byte input grows to 32 bytes and 44
            // characters.
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encode(out), StandardCharsets.US_ASCII);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * Decrypts what {@link #encrypt} produced; null or empty gives "". Anything else that is not a
     * valid encoding throws IllegalArgumentException.
     */
    public static String decrypt(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PROTOCOL_KEY, "AES"));
            // Whitespace around the value is trimmed before decoding. Bad Base64, a length that is
            // not a whole number of blocks, and bad padding all throw inside the try.
            byte[] out = cipher.doFinal(Base64.decode(encoded.trim()));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not a valid encrypted value", e);
        }
    }
}
