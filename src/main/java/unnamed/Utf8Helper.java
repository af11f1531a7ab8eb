/*
 * Builds the carry-over state from the bytes seen so far, each taken as its signed value.
 * tailNone, tailOne and tailTwo cover one, two and three bytes seen.
 */
package unnamed;

/**
 * The state that partialIsValidUtf8 returns for a sequence that the input cuts off: the lead byte
 * in bits 0-7, the second byte inverted in bits 8-15 and the third in bits 16-23. -1 marks bytes
 * that are already malformed.
 */
public final class Utf8Helper {

    private Utf8Helper() {
    }

    public static int tailNone(int lead) {
        // A lead above 0xF4 gives -1, and so does any ASCII byte, since it is non-negative. A lead
        // that passes is negative and never 0xFF, so the state is never 0 or -1.
        return lead > (byte) 0xF4 ? -1 : lead;
    }

    public static int tailOne(int lead, int byte2) {
        // Example: lead 0xE2 with byte2 0x82 gives 0x00007DE2, because the two sign extensions
        // cancel.
        return lead > (byte) 0xF4 || byte2 > (byte) 0xBF ? -1 : lead ^ (byte2 << 8);
    }

    public static int tailTwo(int lead, int byte2, int byte3) {
        return lead > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF
                ? -1 : lead ^ (byte2 << 8) ^ (byte3 << 16);
    }
}
