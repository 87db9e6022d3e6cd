/*
 * Five values; ordinal() runs from HOME at 0 to NONE at 4.
 */
package app.startup;

public enum Section {
    HOME,
    LIVE,
    MOVIES,
    SERIES,
    NONE;
}
