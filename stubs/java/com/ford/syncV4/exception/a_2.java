/*
 * Stand-in for the car-unit SYNC proxy library (com.ford.syncV4): the cause of a SyncException.
 */
package com.ford.syncV4.exception;

public enum a_2 {
    SYNC_PROXY_CYCLED, BLUETOOTH_DISABLED
}
