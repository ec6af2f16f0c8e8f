/*
 * Callers implement both methods to split the outcome of a permission request into granted and
 * denied.
 */
package base.permission;

/**
 * Answer to a runtime permission request.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied();
}
