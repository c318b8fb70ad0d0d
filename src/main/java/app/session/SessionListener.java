/*
 * Receives SessionController's login outcome: ready, or method and error codes.
 */
package app.session;

public interface SessionListener {
	void onSessionReady();
	void onSessionError(int method, int error, String msg);
}
