/*
 * Empty interface marked deprecated, so referencing or implementing it draws a deprecation warning
 * at compile time.
 */
package applog.api;

@Deprecated
public interface LegacyMarker {
}
