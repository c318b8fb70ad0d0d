package app.session;

/**
 * The screen that hosts the app's pages (MenuActivity), handed to SessionController and kept in
 * AppState.
 */
public interface BannerService {
}
