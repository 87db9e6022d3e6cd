package app.catalog

/** Sync answer when the catalog was synced less than 24 h ago and no refresh was forced. */
object UpToDate : ResultState()

/** Sync answer when no full login (base URL, username and password) is saved. */
object NotLoggedIn : ResultState()

/** Sync answer when another sync is still running. */
object AlreadyRunning : ResultState()
