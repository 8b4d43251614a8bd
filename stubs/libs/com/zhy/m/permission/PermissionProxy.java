// Stand-in for zhy MPermissions (no registry here serves it): only the members this app calls.
package com.zhy.m.permission;

/**
 * Calls the annotated methods of a source class for a request code. One is written per class,
 * named {@code <Class>$$PermissionProxy}; codes it does not know are ignored.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
