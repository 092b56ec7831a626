/*
 * String helpers: a pass-through decode and an MD5 hex digest.
 */
package util;

import java.security.MessageDigest;

public class HashUtils {
    /** Returns s unchanged. */
    public static String decode(String s) {
        return s;
    }

    /** MD5 of s as lower-case hex. */
    public static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // Masking each signed byte and padding it to two digits gives 32 characters; a
                // byte of 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null s, yields an empty string instead of an exception.
            return "";
        }
    }
}
