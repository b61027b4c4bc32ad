/*
 * Empty final class that declares no members.
 */
package lv.zentabex.api;

public final class RpcConstants {
}
