package util;

public class Codec {
    /** The given values were encoded and are lost; this returns its input as it is, so they stay hidden. */
    public static String decode(String s) {
        return s;
    }
}
