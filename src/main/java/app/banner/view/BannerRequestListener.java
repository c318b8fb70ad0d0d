/*
 * Volley callback for the banner fetch. A reply goes to BannerView.handleBannerResponse, which
 * parses it, then shows and stores the banner when the return ID is 0.
 */
package app.banner.view;

import com.android.volley.VolleyError;
import app.banner.core.AppConstants;
import app.banner.core.Logger;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

class BannerRequestListener implements VolleyConnection.ConnectionCallback {


    final BannerView view;

    BannerRequestListener(BannerView bannerView) {
        view = bannerView;
    }

    @Override
    public void onSuccess(String returnedData) {

        // Handle the response
        view.handleBannerResponse(returnedData);

    }

    @Override
    public void onStart() {

        // Start Connection
        Logger.logVerbose(AppConstants.getAppName(), "Start Connection!");

    }

    /**
     * No retry is made here; only the error code is logged.
     */
    @Override
    public void onError(int errorCode, VolleyError volleyError) {

        // When have Error
        Logger.logVerbose(AppConstants.getAppName(), "Error Banner " + errorCode);

    }
}
