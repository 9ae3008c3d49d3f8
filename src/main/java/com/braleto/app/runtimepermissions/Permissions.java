package com.braleto.app.runtimepermissions;

/**
 * Possible states of a permission.
 */
enum Permissions {

    GRANTED,

    DENIED,

    /**
     * A third outcome, kept distinct from DENIED.
     */
    NOT_FOUND;
}
