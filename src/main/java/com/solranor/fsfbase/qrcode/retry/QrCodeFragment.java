/*
 * Screen that loads and shows the user's QR code, joining QrCodeApi for the request and QrCodeView
 * for the layout. onCreateView wires both, shows the spinner and starts the first request. The api
 * then calls back onError or onQrCodeReady on this fragment. Each failure shows a snackbar whose
 * retry action, ReloadTask or RetryTask, reads this fragment's view and api fields to request
 * again.
 */
package com.solranor.fsfbase.qrcode.retry;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.qrcode.api.QrCodeApi;
import com.solranor.fsfbase.qrcode.view.QrCodeView;
import com.solranor.fsfmaplebearcampogrande.R;

public class QrCodeFragment extends Fragment implements MenuActivity.FragmentMenuCallback, QrCodeApi.Callback {

    /**
     * Package-visible so the retry tasks in this package can use them. Both are set in
     * onCreateView.
     */
    QrCodeView view;
    QrCodeApi api;

    public static QrCodeFragment newInstance() {
        return new QrCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();

        api = new QrCodeApi(activity);
        api.setCallback(this);

        view = new QrCodeView(activity);
        View root = view.createView(inflater, container);

        view.setLoading(true);
        api.loadQrCode();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(view != null){
            // Reloads the banner each time the screen comes back to the foreground. The null check
            // covers a resume before any view was built.
            view.refreshBanner();
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean onCreateMenu(Menu menu, Activity activity) {
        return false;
    }

    @Override
    public void onItemSelected(MenuItem item) {

    }

    @Override
    public void onError() {
        // A response can arrive after the fragment is detached, and getString would then throw
        // IllegalStateException, so the result is dropped.
        if (!isAdded()) {
            return;
        }

        view.setLoading(false);
        view.showRetrySnackbar(getString(R.string.tv_erro_conectar), new ReloadTask(this));

    }

    @Override
    public void onQrCodeReady(int returnID, String html) {
        if (!isAdded()) {
            return;
        }

        view.setLoading(false);

        // Only a return ID of 0 renders the HTML. Any other ID is shown as an error with a retry
        // action.
        if(returnID == 0) {
            view.showHtml(html);
        }
        else {
            // The "%d" in the string resource is replaced by the ID's text, so returnID 5 puts "5"
            // in its place. The string is not run through String.format.
            String errorMessage = getString(R.string.qrCodeGenerator_connection_error).replace("%d", ""+returnID);
            view.showRetrySnackbar(errorMessage, new RetryTask(this));
        }
    }
}
