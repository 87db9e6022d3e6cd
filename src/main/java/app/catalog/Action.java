/*
 * Single no-argument callback type whose run method returns nothing.
 */
package app.catalog;

public interface Action {
    void run();
}
