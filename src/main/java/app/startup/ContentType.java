package app.startup;

/**
 * The content kinds (KIDS is the kids movies section). Unlike Section, there is no HOME or NONE.
 */
public enum ContentType {
    LIVE,
    MOVIES,
    SERIES,
    KIDS;
}
