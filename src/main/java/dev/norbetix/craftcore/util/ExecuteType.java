/*
 * Defines three constants, PLAYER, CONSOLE and SYSTEM, with no fields or methods.
 */
package dev.norbetix.craftcore.util;

public enum ExecuteType {
    PLAYER,
    CONSOLE,
    SYSTEM
}
