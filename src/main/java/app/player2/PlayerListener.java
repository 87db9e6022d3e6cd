/*
 * Adds no members of its own; it only names F0.X_2 under a local type.
 */
package app.player2;

public interface PlayerListener extends F0.X_2 {
}
