/*
 * Tests UnsafeUtf8Processor, which encodes a String into a byte range, decodes a byte range into a
 * String, and validates UTF-8 in chunks by returning a state that the next call takes in. A state
 * of 0 means every byte so far forms complete characters and -1 means malformed; any other value
 * marks a sequence cut off at the end of the chunk. Results are compared with the JDK's own UTF-8
 * encoding of a text that mixes one- to four-byte characters.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class UnsafeUtf8ProcessorTest {
    /**
     * The surrogate pair makes the encoder take its four-byte path.
     */
    private static final String TEXT = "plain ASCII, é, € and \uD83D\uDE00 end";
    private static final byte[] BYTES = TEXT.getBytes(StandardCharsets.UTF_8);
    /**
     * Each row is a byte sequence the processor must reject, both whole and at every split point.
     */
    private static final int[][] MALFORMED = {
            {0xC0, 0x80}, {0x80, 0x41}, {0xC3, 0x41}, {0xE0, 0x80, 0x80}, {0xED, 0xA0, 0x80},
            {0xE2, 0x41, 0x80}, {0xF0, 0x80, 0x80, 0x80}, {0xF4, 0x90, 0x80, 0x80}, {0xF5, 0x80, 0x80, 0x80},
            {0xF0, 0x9F, 0x41, 0x80}};
    private final UnsafeUtf8Processor processor = new UnsafeUtf8Processor();

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void encodesAndDecodesOneToFourByteCharacters() throws Exception {
        // Four bytes per char is an upper bound on the output size. Writing from offset 2 checks
        // that the encoder honours its start index, and it returns the end index rather than a
        // byte count.
        byte[] out = new byte[TEXT.length() * 4 + 2];
        int end = processor.encodeUtf8(TEXT, out, 2, out.length - 2);
        assertEquals(2 + BYTES.length, end);
        assertArrayEquals(BYTES, Arrays.copyOfRange(out, 2, end));
        assertEquals(TEXT, processor.decodeUtf8(out, 2, end - 2));
    }

    @Test
    public void validatesInOneCallAndInChunksCarryingTheState() {
        assertEquals(0, processor.partialIsValidUtf8(0, BYTES, 0, BYTES.length));
        // Each pair of cut points i ≤ j splits the bytes into three chunks, including empty chunks
        // and cuts inside a multibyte character; passing each state on to the next call must still
        // end at 0.
        for (int i = 0; i <= BYTES.length; i++) {
            for (int j = i; j <= BYTES.length; j++) {
                int state = processor.partialIsValidUtf8(0, BYTES, 0, i);
                state = processor.partialIsValidUtf8(state, BYTES, i, j);
                assertEquals(i + "," + j, 0, processor.partialIsValidUtf8(state, BYTES, j, BYTES.length));
            }
        }
        // Cut off inside a sequence, the state is neither complete nor malformed.
        int cut = processor.partialIsValidUtf8(0, bytes(0xF0, 0x9F, 0x98), 0, 3);
        assertTrue(cut != 0 && cut != -1);
    }

    @Test
    public void rejectsMalformedBytesWhenValidatingAndDecoding() {
        for (int[] values : MALFORMED) {
            byte[] bad = bytes(values);
            String name = Arrays.toString(values);
            for (int split = 0; split <= bad.length; split++) {
                int state = processor.partialIsValidUtf8(0, bad, 0, split);
                // Once a chunk yields -1 the second call is skipped, so the check is that the
                // malformed input is caught by either call, wherever the split falls.
                if (state != -1) {
                    state = processor.partialIsValidUtf8(state, bad, split, bad.length);
                }
                assertEquals(name + " split at " + split, -1, state);
            }
            // Decoding rejects the same sequences with IllegalArgumentException.
            assertThrows(name, IllegalArgumentException.class, () -> processor.decodeUtf8(bad, 0, bad.length));
        }
    }

    @Test
    public void rejectsUnpairedSurrogatesAndTooSmallOutputWhenEncoding() {
        // A high surrogate followed by a plain char, a lone low surrogate, and a high surrogate at
        // the very end each throw IllegalUtf8Exception.
        for (String text : new String[]{"a\uD83Db", "a\uDE00b", "ab\uD83D"}) {
            assertThrows(text, IllegalUtf8Exception.class, () -> processor.encodeUtf8(text, new byte[16], 0, 16));
        }
        // Five ASCII chars need 5 bytes, and "aé€" needs 1 + 2 + 3 = 6, so both overflow a 4-byte
        // limit and throw ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> processor.encodeUtf8("abcde", new byte[4], 0, 4));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> processor.encodeUtf8("aé€", new byte[4], 0, 4));
    }

    @Test
    public void reportsASequenceCutOffAtTheEndWhenDecoding() {
        // A sequence that stops partway through a character at the end of the input throws
        // TruncatedInputException, a different type from the malformed case.
        for (byte[] cut : new byte[][]{bytes(0x41, 0xC3), bytes(0xE2, 0x82), bytes(0xF0, 0x9F, 0x98)}) {
            assertThrows(TruncatedInputException.class, () -> processor.decodeUtf8(cut, 0, cut.length));
        }
    }
}
