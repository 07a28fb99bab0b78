/*
 * Two-level enum whose code field is fixed per constant, so the numbers stay 0 and 1 even if the
 * constants are reordered, unlike ordinal().
 */
package applog.api;

public enum Level2 {
    L0(0),
    L1(1);

    public final int code;

    Level2(int code) {
        this.code = code;
    }
}
