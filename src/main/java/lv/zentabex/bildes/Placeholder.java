/*
 * Empty final class with no members and no behaviour.
 */
package lv.zentabex.bildes;

public final class Placeholder { }
