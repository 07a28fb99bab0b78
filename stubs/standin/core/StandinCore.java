// Stand-in for the streaming core (stubs/native/geelevel_sdk.c): what tests read back from it.
package standin.core;

public final class StandinCore {
    private StandinCore() {
    }

    /** The text the core last received from the app's input bar; AtKit loads the library first. */
    public static native String lastText();

    /** The game option (modifier) the core last received, as JSON. */
    public static native String lastGameOption();

    /** The stream dimensions (clarity, 1 to 4) the core was last switched to. */
    public static native int streamDimensions();
}
