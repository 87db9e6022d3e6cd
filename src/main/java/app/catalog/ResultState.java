package app.catalog;

/**
 * Result of a catalog sync: Success with the channel, movie and series counts, or Failure with the
 * message.
 */
public abstract class ResultState {
}
