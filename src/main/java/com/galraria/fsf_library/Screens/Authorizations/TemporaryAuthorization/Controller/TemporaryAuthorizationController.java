/*
 * Activity that wires an AuthorizationView for the layout and a TemporaryAuthRequest for the
 * network, and answers both. A click on the view sends, and the request reports back through
 * onSuccess or onError. Clicks and snackbar retries both go through sendAuthorization, so the
 * student and the text are read again on every try.
 */
package com.galraria.fsf_library.Screens.Authorizations.TemporaryAuthorization.Controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.banner.core.AppState;
import app.core.StringResources;
import app.guardian.auth.request.TemporaryAuthRequest;
import app.guardian.auth.view.AuthorizationView;

/**
 * Temporary exit authorization for the student at extra "studentPosition": the user edits the
 * prefilled exit text and sends it; success closes the screen, an error offers a retry.
 */
public class TemporaryAuthorizationController extends AppCompatActivity implements
        View.OnClickListener, TemporaryAuthRequest.TemporaryAuthCallback {

    private final AuthorizationView view = new AuthorizationView();
    private TemporaryAuthRequest request;
    private int studentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, the first student, when the extra is missing.
        studentPosition = getIntent().getIntExtra("studentPosition", 0);

        view.setup(this, this, this, studentPosition);

        request = new TemporaryAuthRequest(this);
        request.setCallback(this);
    }

    /**
     * Package-private so SendCallable can call it. It turns loading on before the request, and
     * both callbacks turn it off.
     */
    final void sendAuthorization() {
        view.setLoading(true);
        // Indexes the session's student list, so a position past its end throws
        // IndexOutOfBoundsException.
        String studentID = AppState.getInstance().getOrLoadUserBeans(getApplicationContext())
                .getStudents().get(studentPosition).getStudentID();
        request.sendTemporaryAuthorization(studentID, getString(StringResources.temporarias_titleEmail), view.getText());
    }

    @Override
    public void onClick(View v) {
        // Every click this activity receives sends, whichever view was clicked.
        sendAuthorization();
    }

    @Override
    public void onSuccess() {
        view.setLoading(false);
        view.showToast(getString(StringResources.tv_sent_success));
        finish();
    }

    @Override
    public void onError() {
        view.setLoading(false);
        view.showRetrySnackbar(getString(StringResources.temporary_errorText), new SendCallable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.stopBanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
