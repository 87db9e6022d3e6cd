package app.catalog;

/**
 * Result of the six catalog list requests (CategorySummaryLoader.load): OkResult with the lists or
 * ErrResult with the message.
 */
public abstract class SyncResult {
}
