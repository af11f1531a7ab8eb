/*
 * Validates, encodes and decodes UTF-8 in byte arrays, reading and writing bytes through
 * UnsafeMemory. partialIsValidUtf8 checks a byte range and returns one of three results: 0 when
 * the range ends on a complete character, -1 on malformed input, or a state value for an
 * unfinished trailing sequence that a later call can resume from. validateTail builds that state
 * when a sequence is cut short. encodeUtf8 writes a CharSequence into a byte range and returns the
 * end offset. decodeUtf8 turns a byte range into a String and throws TruncatedInputException when
 * a sequence runs past the range.
 */
package unnamed;

public final class UnsafeUtf8Processor extends AbstractUtf8Processor {

    /**
     * Computes the result for a sequence that ends after its lead byte and {@code remaining} further bytes.
     */
    public static int validateTail(byte[] bytes, int lead, long pos, int remaining) {
        // remaining is the number of bytes left after the lead byte, from 0 to 2. Callers pass it
        // only when too few bytes remain to finish the sequence, so the result describes an
        // unfinished sequence.
        switch (remaining) {
            case 0:
                // No byte to follow.
                return Utf8Helper.tailNone(lead);
            case 1:
                // One byte to follow.
                return Utf8Helper.tailOne(lead, UnsafeMemory.getByte(bytes, pos));
            case 2:
                // Two bytes to follow.
                return Utf8Helper.tailTwo(lead,
                        UnsafeMemory.getByte(bytes, pos),
                        UnsafeMemory.getByte(bytes, pos + 1));
            default:
                // There shouldn't be any other options.
                throw new AssertionError();
        }
    }

    /**
     * Checks whether the bytes continue a valid UTF-8 sequence from the given state.
     */
    @Override
    public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        // Any negative operand makes the OR negative, so one test rejects a negative index, a
        // negative limit, or a limit past the array end; for example, length 10 with limit 12
        // gives 10 - 12 = -2.
        if ((index | limit | bytes.length - limit) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d",
                    bytes.length, index, limit));
        }
        long off = index;
        final long offLimit = limit;
        // A nonzero state resumes a sequence left open by an earlier call; its low byte is the
        // lead byte.
        if (state != 0) {
            if (off >= offLimit) {
              return state;
            }
            byte byte1 = (byte) state;
            // Bytes compare as signed values: (byte) 0xE0 is -32, so this branch takes leads 0x80
            // to 0xDF. The next test rejects 0x80 to 0xC1, which covers continuation bytes and the
            // overlong leads C0 and C1.
            if (byte1 < (byte) 0xE0) {
                if (byte1 < (byte) 0xC2
                        || UnsafeMemory.getByte(bytes, off++) > (byte) 0xBF) {
                    return -1;
                }
            } else if (byte1 < (byte) 0xF0) {
                // When the state is just the sign-extended lead byte (as returned on the two-byte
                // exit below), its upper bits are all ones. Then ~(state >> 8) gives 0, and the
                // second byte is read from the input instead.
                byte byte2 = (byte) ~(state >> 8);
                if (byte2 == 0) {
                    byte2 = UnsafeMemory.getByte(bytes, off++);
                    // If the input ends right after the second byte, a new state is returned for
                    // the next call.
                    if (off >= offLimit) {
                        return Utf8Helper.tailOne(byte1, byte2);
                    }
                }
                // byte2 > (byte) 0xBF rejects anything that is not a continuation byte, because
                // signed values -128 to -65 are exactly 0x80 to 0xBF. E0 needs a second byte of at
                // least A0 to avoid overlong forms, and ED needs one below A0 to exclude
                // surrogates.
                if (byte2 > (byte) 0xBF
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        // surrogate
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        || UnsafeMemory.getByte(bytes, off++) > (byte) 0xBF) {
                    return -1;
                }
            } else {
                byte byte2 = (byte) ~(state >> 8);
                byte byte3 = 0;
                if (byte2 == 0) {
                    byte2 = UnsafeMemory.getByte(bytes, off++);
                    if (off >= offLimit) {
                        return Utf8Helper.tailOne(byte1, byte2);
                    }
                } else {
                    byte3 = (byte) (state >> 16);
                }
                // A stored third byte of 0 means it has not been seen yet, so it is read from the
                // input.
                if (byte3 == 0) {
                    byte3 = UnsafeMemory.getByte(bytes, off++);
                    if (off >= offLimit) {
                        return Utf8Helper.tailTwo(byte1, byte2, byte3);
                    }
                }
                // The shift keeps the lead's low nibble in the top bits, and the subtraction
                // offsets the second byte from 0x90; any nonzero top two bits reject. For example,
                // F0 8F gives -1 (overlong, rejected) and F0 90 gives 0 (accepted). F4 8F gives
                // 0x3FFFFFFF (accepted), and F4 90 gives 0x40000000 (above U+10FFFF, rejected).
                if (byte2 > (byte) 0xBF
                        // Check that 1 <= plane <= 16.
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || byte3 > (byte) 0xBF
                        || UnsafeMemory.getByte(bytes, off++) > (byte) 0xBF) {
                    return -1;
                }
            }
        }
        int remaining = (int) (offLimit - off);

        int asciiCount = 0;
        // The ASCII pre-scan runs only when 16 or more bytes remain; shorter ranges go straight to
        // the main loop, which also skips ASCII bytes.
        if (remaining >= 16) {
            // Count the leading run of ASCII bytes.
            long scan = off;
            while (true) {
                if (asciiCount >= remaining) {
                    asciiCount = remaining;
                    break;
                }
                if (UnsafeMemory.getByte(bytes, scan++) < 0) {
                    break;
                }
                asciiCount++;
            }
        }
        remaining -= asciiCount;
        off += asciiCount;

        while (true) {
            byte byte1 = 0;
            // Skip ASCII bytes until the next lead byte.
            while (remaining > 0) {
                byte1 = UnsafeMemory.getByte(bytes, off++);
                if (byte1 < 0) {
                    break;
                }
                remaining--;
            }
            // The range ended on ASCII or was empty, so no sequence is left open and 0 is
            // returned.
            if (remaining == 0) {
                return 0;
            }
            remaining--;
            if (byte1 < (byte) 0xE0) {
                // Two-byte sequence.
                if (remaining == 0) {
                    // The sign-extended lead byte becomes the state, which the ~(state >> 8) == 0
                    // test above picks up on resume.
                    return byte1;
                }
                remaining--;
                if (byte1 < (byte) 0xC2
                        || UnsafeMemory.getByte(bytes, off++) > (byte) 0xBF) {
                    return -1;
                }
            } else if (byte1 < (byte) 0xF0) {
                // Three-byte sequence.
                if (remaining < 2) {
                    // Only 0 or 1 bytes follow the lead, so validateTail forms the result for the
                    // unfinished sequence.
                    return validateTail(bytes, byte1, off, remaining);
                }
                remaining -= 2;
                byte byte2 = UnsafeMemory.getByte(bytes, off++);
                if (byte2 > (byte) 0xBF
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        // surrogate
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        || UnsafeMemory.getByte(bytes, off++) > (byte) 0xBF) {
                    return -1;
                }
            } else {
                // Four-byte sequence.
                if (remaining < 3) {
                    return validateTail(bytes, byte1, off, remaining);
                }
                remaining -= 3;
                byte byte2 = UnsafeMemory.getByte(bytes, off++);
                // Same checks as the resumed four-byte case above.
                if (byte2 > (byte) 0xBF
                        // Check that 1 <= plane <= 16.
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || UnsafeMemory.getByte(bytes, off++) > (byte) 0xBF
                        || UnsafeMemory.getByte(bytes, off++) > (byte) 0xBF) {
                    return -1;
                }
            }
        }
    }

    @Override
    public final int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        // offNext is an absolute index into out, and the return value is that index after the last
        // byte written, not a byte count.
        long offNext = offset;
        final long limit = offNext + length;

        final int utf16Length = in.length();
        // Each UTF-16 char needs at least one output byte, so more chars than length bytes can
        // never fit. The second test catches a range that runs past the end of out.
        if (utf16Length > length || out.length - length < offset) {
            // Always throw an exception.
            char c = in.charAt(utf16Length - 1);
            throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + (offset + length));
        }

        // Copy the leading run of ASCII characters.
        int inIx = 0;
        for (; inIx < utf16Length; inIx++) {
            char c = in.charAt(inIx);
            if (c >= '\u0080') {
                break;
            }
            UnsafeMemory.putByte(out, offNext++, (byte) c);
        }
        // For all-ASCII input the result is offset plus the input length; for example, "abc" at
        // offset 5 returns 8.
        if (inIx == utf16Length) {
            // Successfully encoded the entire string.
            return (int) offNext;
        }

        for (; inIx < utf16Length; inIx++) {
            char c = in.charAt(inIx);
            // Each branch also checks for room, so a char that does not fit fails every test and
            // reaches the final else, which throws.
            if (c < '\u0080' && offNext < limit) {
                // 1 byte, 7 bits: 0xxxxxxx
                UnsafeMemory.putByte(out, offNext++, (byte) c);
            } else if (c < '\u0800'
                    && offNext <= limit - 2L /* still room for 2 bytes*/) {
                // 2 bytes, 11 bits: 110xxxxx 10xxxxxx
                UnsafeMemory.putByte(out, offNext++, (byte) (0xf << 6 | c >>> 6));
                // For é (U+00E9), the first byte is (byte) (0x3C0 | 0x3) = 0xC3 and the second is
                // 0x80 | 0x29 = 0xA9; the cast drops every bit above the low eight.
                UnsafeMemory.putByte(out, offNext++, (byte) (0x80 | (0x3f & c)));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
                    && offNext <= limit - 3L /* still room for 3 bytes*/) {
                // Maximum single-char code point is 0xFFFF, 16 bits, 3 bytes.
                // 12 bits first byte
                UnsafeMemory.putByte(out, offNext++, (byte) (0x1e0 | (c >>> 12)));
                // 6 bits middle byte
                UnsafeMemory.putByte(out, offNext++, (byte) (0x80 | (0x3f & (c >>> 6))));
                // 6 bits last byte
                UnsafeMemory.putByte(out, offNext++, (byte) (0x80 | (0x3f & c)));
            } else if (offNext <= limit - 4L /* still room for 4 bytes */) {
                // Minimum code point represented by a surrogate pair is 0x10000, 17 bits, 4 bytes
                int inIxNext = inIx + 1;
                if (inIxNext != utf16Length) {
                    char low = in.charAt(inIxNext);
                    // Only a high surrogate followed by a low one is encoded; a lone or reversed
                    // surrogate throws with its own index.
                    if (Character.isSurrogatePair(c, low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        // 3 bits first byte
                        UnsafeMemory.putByte(out, offNext++, (byte) (0xf0 | (codePoint >>> 18)));
                        // 6 bits second byte
                        UnsafeMemory.putByte(out, offNext++, (byte) (0x80 | (0x3f & (codePoint >>> 12))));
                        // 6 bits third byte
                        UnsafeMemory.putByte(out, offNext++, (byte) (0x80 | (0x3f & (codePoint >>> 6))));
                        // 6 bits fourth byte
                        UnsafeMemory.putByte(out, offNext++, (byte) (0x80 | (0x3f & codePoint)));
                        // Moving to the low surrogate here, plus the loop's own increment, steps
                        // past both chars.
                        inIx = inIxNext;
                        continue;
                    }
                    throw new IllegalUtf8Exception(inIx, utf16Length);
                }
                // A trailing unpaired surrogate reports the preceding index.
                throw new IllegalUtf8Exception(inIx - 1, utf16Length);
            } else {
                // When out of room, a bad surrogate is reported as illegal UTF-8 rather than as a
                // lack of space.
                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)) {
                    int inIxNext = inIx + 1;
                    // Surrogate Character out of bounds (we have insufficient space).
                    if (inIxNext == utf16Length || !Character.isSurrogatePair(c, in.charAt(inIxNext))) {
                        throw new IllegalUtf8Exception(inIx, utf16Length);
                    }
                }
                throw new ArrayIndexOutOfBoundsException(
                        "Failed writing " + c + " at index " + offNext);
            }
        }
        return (int) offNext;
    }

    @Override
    public final String decodeUtf8(byte[] buffer, int index, int size) throws TruncatedInputException {
        // Same negative-OR range check as in partialIsValidUtf8, applied to index, size and the
        // bytes left after the range.
        if ((index | size | buffer.length - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("buffer length=%d, index=%d, size=%d",
                            buffer.length, index, size));
        }
        final int limit = index + size;

        // size chars always suffice, since a sequence of n bytes yields one char, or two for four
        // bytes, never more chars than bytes.
        char[] resultArr = new char[size];
        int resultPos = 0;

        // Fast path for a leading run of ASCII bytes.
        while (index < limit) {
            byte b = UnsafeMemory.getByte(buffer, index);
            if (!Utf8Bytes.isAscii(b)) {
                break;
            }
            index++;
            Utf8Bytes.writeAscii(b, resultArr, resultPos++);
        }

        while (index < limit) {
            byte byte1 = UnsafeMemory.getByte(buffer, index++);
            if (Utf8Bytes.isAscii(byte1)) {
                Utf8Bytes.writeAscii(byte1, resultArr, resultPos++);
                // Copy any further ASCII bytes of the same run.
                while (index < limit) {
                    byte b = UnsafeMemory.getByte(buffer, index);
                    if (!Utf8Bytes.isAscii(b)) {
                        break;
                    }
                    index++;
                    Utf8Bytes.writeAscii(b, resultArr, resultPos++);
                }
            } else if (Utf8Bytes.isTwoByteLead(byte1)) {
                // two bytes
                if (index >= limit) {
                    throw TruncatedInputException.create();
                }
                byte byte2 = UnsafeMemory.getByte(buffer, index++);
                Utf8Bytes.writeTwoBytes(byte1, byte2, resultArr, resultPos++);
            } else if (Utf8Bytes.isThreeByteLead(byte1)) {
                // three bytes
                if (index >= limit - 1) {
                    throw TruncatedInputException.create();
                }
                byte byte2 = UnsafeMemory.getByte(buffer, index++);
                byte byte3 = UnsafeMemory.getByte(buffer, index++);
                Utf8Bytes.writeThreeBytes(byte1, byte2, byte3, resultArr, resultPos++);
            } else {
                // four bytes
                if (index >= limit - 2) {
                    throw TruncatedInputException.create();
                }
                byte byte2 = UnsafeMemory.getByte(buffer, index++);
                byte byte3 = UnsafeMemory.getByte(buffer, index++);
                byte byte4 = UnsafeMemory.getByte(buffer, index++);
                Utf8Bytes.writeFourBytes(byte1, byte2, byte3, byte4, resultArr, resultPos++);
                // A four-byte sequence takes two chars (a surrogate pair).
                resultPos++;
            }
        }

        // Only the filled prefix is used, since multibyte input leaves the end of resultArr
        // unused.
        return new String(resultArr, 0, resultPos);
    }
}
