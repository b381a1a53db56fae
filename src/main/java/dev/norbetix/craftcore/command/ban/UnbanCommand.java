/*
 * Declares an empty class with no fields or methods.
 */
package dev.norbetix.craftcore.command.ban;

public class UnbanCommand {
}
