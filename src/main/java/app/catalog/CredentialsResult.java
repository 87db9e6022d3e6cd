package app.catalog;

/**
 * Result of looking up the panel-device credentials: Found with them, or one of the two
 * ResultStates singletons.
 */
public abstract class CredentialsResult {
}
