package app.catalog;

/**
 * Two stateless CredentialsResult singletons. Without an equals override they compare by identity.
 */
public final class ResultStates extends CredentialsResult {
    public static final ResultStates FIRST;
    public static final ResultStates SECOND;

    static {
        FIRST = new ResultStates();
        SECOND = new ResultStates();
    }

}
