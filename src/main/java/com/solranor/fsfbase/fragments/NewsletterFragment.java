/*
 * Shows the school bulletin list with pull-to-refresh and an optional banner. onCreateView builds
 * the views and then calls loadBulletin, which posts to v1/bulletin/getBulletin with the session
 * token and hands the reply to NewsletterLoadCallback. parseBulletin decodes a reply with Gson
 * plus PostProcessingEnabler and branches on its return code. A swipe reruns loadBulletin, and
 * onResume closes the activity when the session's logged-in flag is set.
 */
package com.solranor.fsfbase.fragments;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.adapters.NewsletterAdapter;
import com.solranor.fsfbase.beans.GetBulletinJson;
import com.solranor.fsfbase.beans.PostProcessingEnabler;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class NewsletterFragment extends Fragment implements MenuActivity.FragmentMenuCallback, SwipeRefreshLayout.OnRefreshListener {

    Activity activity;

    View rootView;

    ListView newsList;

    SwipeRefreshLayout swipeRefresh;

    private BannerView bannerHelper;

    ProgressBar progressBar;

    private String bulletinUrl;

    /**
     * Neither list is assigned in this class, so both are passed to post as null.
     */
    private ArrayList<String> requestKeys, requestValues;

    public static NewsletterFragment newInstance() {
        return new NewsletterFragment();
    }

    /**
     * Uses progressBar, swipeRefresh and activity, so it must run only after onCreateView has set
     * them. Nothing in this class hides the two indicators it turns on.
     */
    final void loadBulletin() {

        progressBar.setVisibility(View.VISIBLE);

        // The address is rebuilt on every call, so a changed server URL applies on the next
        // refresh.
        bulletinUrl = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/bulletin/getBulletin";

        swipeRefresh.setRefreshing(true);

        VolleyConnection connection = new VolleyConnection(activity);
        // Requires a non-null session user; without one this line throws.
        connection.setToken(AppSession.getInstance().getUser().getToken());
        // The callback is given this fragment, so the reply comes back to this instance.
        connection.setListener(new NewsletterLoadCallback(this));
        connection.post(bulletinUrl, requestValues, requestKeys);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        activity = getActivity();
        rootView = inflater.inflate(R.layout.newsletter, container, false);

        ImageView bannerImage = (ImageView) rootView.findViewById(R.id.iv_banner);


        if (BannerView.isBannerAllowed()) {
            bannerHelper = new BannerView(activity, bannerImage);
            bannerHelper.loadBanner();
        }

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Tints the spinner's indeterminate drawable with the app colour, replacing its own
        // colour.
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(activity, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);

        TextView schoolName = (TextView) rootView.findViewById(R.id.tv_topo_noticia);
        schoolName.setText(activity.getBaseContext().getText(R.string.menu_newsletter));

        newsList = (ListView) rootView.findViewById(R.id.lv_noticias);
        newsList.setOnItemClickListener(new NewsletterItemClickListener(this));

        // The first load starts as soon as the view exists, before the fragment is resumed.
        loadBulletin();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // parseBulletin sets this flag when it gets the custom error code. Any later resume of
        // this fragment or of SchoolInfoFragment then closes the host activity.
        if (AppSession.getInstance().isLoggedIn()) {
            activity.finish();
        }

        if (bannerHelper != null) {
            bannerHelper.loadBanner();
        }
    }

    @Override
    public boolean onCreateMenu(Menu menu, Activity activity) {
        return true;
    }

    @Override
    public void onItemSelected(MenuItem menuItem) {
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    /**
     * Return code -1 shows a user-not-found snackbar. Code 0 stores and shows the bulletins. The
     * custom error code sets the session flag and finishes the activity. Any other code shows an
     * indefinite retry snackbar. Invalid JSON makes fromJson throw, and a missing infoReturn
     * object makes the getters throw NullPointerException.
     */
    final void parseBulletin(String response) {

        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GetBulletinJson bulletinJson = gson.fromJson(response, GetBulletinJson.class);

        Log.v(AppConstants.getLogTag(), bulletinJson.getInfoReturn().getReturnID() + " " + bulletinJson.getInfoReturn().getReturnDescr());

        if (bulletinJson.getInfoReturn().getReturnID() == -1) {
            Snackbar.make(rootView.findViewById(R.id.topNewsletter), getString(R.string.tv_user_not_found), Snackbar.LENGTH_LONG).show();
        }
        else if (bulletinJson.getInfoReturn().getReturnID() == 0) {

            //successful
            AppSession.getInstance().setBulletins( bulletinJson.getInfo().getBulletin() );
            // The same list object is stored in the session and given to the adapter, so both see
            // the same entries.
            newsList.setAdapter(new NewsletterAdapter(activity, bulletinJson.getInfo().getBulletin()));

        } else if (bulletinJson.getInfoReturn().getReturnID() == AppConstants.getCustomErrorCode() ) {
            // The flag is set before finish so that the resume checks close any other screen that
            // returns.
            AppSession.getInstance().setLoggedIn(true);
            activity.finish();
            return;
        } else {

                //Error connecting
                Snackbar snackbar = Snackbar.make(rootView.findViewById(R.id.topNewsletter), getString(R.string.tv_erro_conectar), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.tv_erro_conectar_tentar_novamente), new NewsletterRefreshListener(this));
                // The retry action reruns the load through NewsletterRefreshListener. The snackbar
                // stays until dismissed or the action is tapped.
                snackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
                snackbar.show();

        }

    }

    @Override
    public void onRefresh() {
        loadBulletin();
    }
}
