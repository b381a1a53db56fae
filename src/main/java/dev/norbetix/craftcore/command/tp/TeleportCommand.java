/*
 * Declares an empty class with no fields or methods.
 */
package dev.norbetix.craftcore.command.tp;

public class TeleportCommand {
}
