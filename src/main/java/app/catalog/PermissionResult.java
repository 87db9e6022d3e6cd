/*
 * Three outcome constants; OnBackCancel passes CANCELLED when it handles its key.
 */
package app.catalog;

public enum PermissionResult {
    GRANTED,
    CANCELLED,
    DENIED;

    PermissionResult() {
    }

}
