/*
 * Bit-mask tests on ints; isFlagSet checks only the lowest bit.
 */
package app.bits;

public class BitUtils {
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }
    public static boolean isFlagSet(int value) {
        return hasFlag(value, 0x0001);
    }
}
