/*
 * Static access to byte-array elements by raw offset, with the Unsafe instance obtained once
 * through reflection when the class loads.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Reads and writes the elements of byte arrays through sun.misc.Unsafe, without bounds checks: the
 * caller checks the bounds.
 */
public final class UnsafeMemory {
    public static final Unsafe UNSAFE = loadUnsafe();
    /**
     * Declared after UNSAFE because static fields initialize in order and this one calls it.
     */
    public static final long BYTE_ARRAY_BASE_OFFSET = UNSAFE.arrayBaseOffset(byte[].class);

    private UnsafeMemory() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // This leaves the class unusable; every later use gets NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static byte getByte(byte[] target, long index) {
        // The address is the array base plus the index, so index 0 is the first element.
        return UNSAFE.getByte(target, BYTE_ARRAY_BASE_OFFSET + index);
    }

    public static void putByte(byte[] target, long index, byte value) {
        UNSAFE.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }
}
