/*
 * Empty interface with no members; it serves only as a type that classes can declare to tag
 * themselves.
 */
package applog.api;

public interface Marker {
}
