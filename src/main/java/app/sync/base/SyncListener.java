/*
 * Declares an empty abstract class with no members of its own.
 */
package app.sync.base;

public abstract class SyncListener {
}
