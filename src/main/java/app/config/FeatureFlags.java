/*
 * Holds two global static switches, both false until code sets them.
 */
package app.config;

public class FeatureFlags {
    static public boolean traceEnabled;
    static public boolean logEnabled;
}
