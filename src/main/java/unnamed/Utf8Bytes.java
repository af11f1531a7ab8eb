/*
 * Helpers for a decoder loop: it tests a lead byte with isAscii, then isTwoByteLead, then
 * isThreeByteLead, and calls the matching write method, which checks the sequence and stores its
 * chars at out[pos]. The tests compare signed bytes, so every byte from 0x80 up is negative, and
 * (byte) 0xE0 is -32. Each test is also true for every byte that the earlier ones accept, so the
 * order of the tests picks the length.
 */
package unnamed;

/**
 * Decodes one UTF-8 sequence at a time into chars. A malformed sequence throws
 * IllegalArgumentException.
 */
public final class Utf8Bytes {

    private Utf8Bytes() {
    }

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    /** True for a two-byte lead, and also for a stray continuation byte, which writeTwoBytes rejects. */
    public static boolean isTwoByteLead(byte b) {
        // Signed compare: also true for all ASCII bytes, so this gives a length only after isAscii
        // says no.
        return b < (byte) 0xE0;
    }

    public static boolean isThreeByteLead(byte b) {
        return b < (byte) 0xF0;
    }

    public static void writeAscii(byte b, char[] out, int pos) {
        out[pos] = (char) b;
    }

    public static void writeTwoBytes(byte byte1, byte byte2, char[] out, int pos) {
        // 0xC0 and 0xC1 would be overlong forms of ASCII.
        if (byte1 < (byte) 0xC2 || isNotContinuation(byte2)) {
            throw malformed();
        }
        // Example: 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
        out[pos] = (char) (((byte1 & 0x1F) << 6) | (byte2 & 0x3F));
    }

    public static void writeThreeBytes(byte byte1, byte byte2, byte byte3, char[] out, int pos) {
        // byte2 is tested as a continuation first, so the signed range tests after it only ever
        // see 0x80 to 0xBF.
        if (isNotContinuation(byte2)
                // overlong
                || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                // surrogate
                || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                || isNotContinuation(byte3)) {
            throw malformed();
        }
        // Example: 0xE2 0x82 0xAC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
        out[pos] = (char) (((byte1 & 0x0F) << 12) | ((byte2 & 0x3F) << 6) | (byte3 & 0x3F));
    }

    /** Writes the code point as a surrogate pair into out[pos] and out[pos + 1]. */
    public static void writeFourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] out, int pos) {
        // Computed before the checks; a bad byte can give any value here, but that value is
        // rejected below before it is stored.
        int codePoint = ((byte1 & 0x07) << 18) | ((byte2 & 0x3F) << 12) | ((byte3 & 0x3F) << 6) | (byte4 & 0x3F);
        // The range test rejects overlong forms below 0x10000 and values past 0x10FFFF, such as
        // 0xF4 0x90 0x80 0x80 giving 0x110000. Example: 0xF0 0x9F 0x98 0x80 gives 0x1F600, stored
        // as 0xD83D and then 0xDE00.
        if (byte1 > (byte) 0xF4 || isNotContinuation(byte2) || isNotContinuation(byte3) || isNotContinuation(byte4)
                || codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT || codePoint > Character.MAX_CODE_POINT) {
            throw malformed();
        }
        out[pos] = Character.highSurrogate(codePoint);
        out[pos + 1] = Character.lowSurrogate(codePoint);
    }

    private static boolean isNotContinuation(byte b) {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 when signed; anything greater, ASCII
        // included, is not a continuation.
        return b > (byte) 0xBF;
    }

    private static IllegalArgumentException malformed() {
        return new IllegalArgumentException("Malformed UTF-8");
    }
}
