/*
 * Declares no members; implementing it adds only a type, with no behaviour.
 */
package bildes.views;

@SuppressWarnings ("unused")
public interface Marker {}
