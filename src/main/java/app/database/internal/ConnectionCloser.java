/*
 * Closes the database's connection and hands any throwable from that close to reportFailure
 * instead of letting it propagate to the caller.
 */
package app.database.internal;

import failures.ResultsKt;

import checks.Intrinsics;

import persistence.DatabaseCallback;

import driver.AppDatabase2;

public final class ConnectionCloser extends DatabaseCallback {
    @Override
    public final void closeConnection(AppDatabase2 db) {
        Intrinsics.checkNotNullParameter(db, "db");
        try {
            db.connection().close();
        } catch (Throwable th) {
            ResultsKt.reportFailure(th);
        }
    }
}
