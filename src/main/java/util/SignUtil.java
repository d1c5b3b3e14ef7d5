/*
 * Makes MD5 digests as hex text for request signing.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类描述：签名工具
 */
public final class SignUtil {

    private SignUtil() {
    }

    /**
     * MD5 of the UTF-8 bytes as upper-case hex (UaSDK lower-cases the inner hash itself).
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02X formats each byte as two upper-case digits, so 0x0A becomes "0A" and the
                // 16-byte digest gives 32 characters.
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
