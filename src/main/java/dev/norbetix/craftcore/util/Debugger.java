/*
 * Declares a class with no fields or methods, so it holds no behaviour.
 */
package dev.norbetix.craftcore.util;

public class Debugger {
}
