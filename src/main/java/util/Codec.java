package util;

public class Codec {
    /** Returns s unchanged. */
    public static String decode(String s) {
        return s;
    }
}
