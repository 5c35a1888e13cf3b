/*
 * Declares an empty package-private final class with no members.
 */
package dr.dru.gui;

final class StandardSound {
}
