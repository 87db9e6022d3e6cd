package app.catalog;

/**
 * Two stateless LoginResult singletons. Without an equals override they compare by identity.
 */
public final class ResultStates extends LoginResult {
    public static final ResultStates FIRST;
    public static final ResultStates SECOND;

    static {
        FIRST = new ResultStates();
        SECOND = new ResultStates();
    }

}
