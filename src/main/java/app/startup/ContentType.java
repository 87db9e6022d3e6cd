package app.startup;

/**
 * The three content kinds. Unlike Section, there is no HOME or NONE.
 */
public enum ContentType {
    LIVE,
    MOVIES,
    SERIES;
}
