/*
 * Declares an empty package-private class with no members.
 */
package app.sync.session;

class SessionUtil {
}
