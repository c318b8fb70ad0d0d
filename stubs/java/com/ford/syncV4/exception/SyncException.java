/*
 * Stand-in for the car-unit SYNC proxy library (com.ford.syncV4): the proxy's exception; a() is
 * its cause (null when none is given).
 */
package com.ford.syncV4.exception;

public class SyncException extends Exception {

    private final a_2 syncCause;

    public SyncException(String message, a_2 cause) {
        super(message);
        this.syncCause = cause;
    }

    public a_2 a() {
        return syncCause;
    }
}
