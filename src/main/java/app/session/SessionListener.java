package app.session;

public interface SessionListener {
	void onRetry();
	void onError2(int method, int error, String msg);
}
