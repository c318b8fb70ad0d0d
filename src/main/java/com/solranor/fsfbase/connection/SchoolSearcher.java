/*
 * Pages through a school search by code. Once the user picks a school, it stores that school's
 * server URL, code and settings on disk and in the session. restartSearch starts at page 0, and
 * SchoolSearchListener feeds each reply into handleResults, which records whether a full page came
 * back. loadNextPage uses that to request the next page. Results are reported to onSchoolsLoaded
 * while the page field is 0, and to onMoreSchoolsLoaded after that.
 */
package com.solranor.fsfbase.connection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solranor.applink.AppLinkApplication;
import com.solranor.fsfbase.beans.SchoolsBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfbase.util.VolleyConnection;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class SchoolSearcher {

	/**
	 * Page of the last request made through restartSearch or loadNextPage; calling search directly
	 * does not change it.
	 */
	private int page = 0;
	private boolean hasMorePages = false;
    /**
     * Once switched on by the test code, it stays on for this instance and is sent with every
     * later search, including after restartSearch with another code.
     */
    private boolean testMode  = false;
	SchoolSearchCallback callback;

    public SchoolSearcher(){
    }

    public void restartSearch(Context context, String codSchool){
        page = 0;
        // The test code is still searched for as given after test mode is switched on.
        if(codSchool.equals("FSFTestes")){
            testMode = true;
            Toast.makeText(context, context.getString(R.string.txt_showTestSchoolOK),
                Toast.LENGTH_SHORT).show();
        }
        search(context,codSchool,0);
    }

	/**
	 * A full page of exactly getPageSize() results sets hasMorePages; a shorter page clears it.
	 */
	void handleResults(ArrayList<SchoolsBeans> schools) {
		// For example, 10 results set hasMorePages, and a following loadNextPage asks for page 1;
		// 7 results clear it, and loadNextPage then does nothing.
		hasMorePages = schools.size() == getPageSize();
		// The choice rests on the page field, not the page that was sent, so a direct search call
		// for page 3 while the field is 0 is reported as a first page.
		if (page == 0) {
			callback.onSchoolsLoaded(schools);
		} else {
			callback.onMoreSchoolsLoaded(schools);
		}
    }

    /**
     * Sends the values and names as parallel lists, with page as given. The request goes to a
     * fixed address rather than to the server URL of the selected school.
     */
    public void search(Context context,String codSchool,int page) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> paramNames = new ArrayList<>();

        params.add(codSchool);
        paramNames.add("codEscola");
        params.add("2");
        paramNames.add("tipo");
        params.add(page + "");
        paramNames.add("page");

        params.add("1");
        paramNames.add("soCel");

        params.add(AppSession.getInstance().getAppVersionCode() + "");
        paramNames.add("appVersion");

        String showTestSchools = "0";
        if (testMode) {
            showTestSchools = "1";
        }
        params.add(showTestSchools);
        paramNames.add("showTestSchools");

        params.add("0");
        paramNames.add("tipoCustomizacao");

        VolleyConnection conn = new VolleyConnection(context);
        conn.setListener(new SchoolSearchListener(this));
        conn.post("https://api.schoolpickup.example/v1/getSchools/searchSchools",
                params,
                paramNames);
    }

	public boolean hasMorePages() {
		return hasMorePages;
	}

    public void loadNextPage(Context context, String schoolCode) {
		if (hasMorePages) {
			page++;
			search(context,schoolCode, page);
		}
	}

    public void setCallback(SchoolSearchCallback callback) {
        this.callback = callback;
    }

	/**
	 * The server URL is set in memory and also written to file, so both this run and later runs
	 * use the chosen school's address. The activity is then finished with RESULT_OK and an empty
	 * Intent.
	 */
	public void selectSchool(Activity activity, SchoolsBeans school) {
        StorageHelper storageHelper = new StorageHelper();
        ServerUrl.setServerUrl(school.getEndereco());
        storageHelper.writeTextFile(school.getEndereco(), AppConstants.getSchoolUrlFileName(),
            activity);
        storageHelper.writeTextFile(school.getCodigo(), AppConstants.getSchoolCodeFileName(),
            activity);
        storageHelper.writeTextFile("" + school.getTipoSingleSignOn(),
            AppConstants.getSingleSignOnFileName(), activity);
        storageHelper.writeTextFile("1", AppConstants.getUrlFileName(),
            activity);
        storageHelper.writeTextFile(school.getDocument_name(),
            AppConstants.getDocumentNameFileName(), activity);
        AppSession.getInstance()
            .setDocumentType(school.getDocument_name());
        AppSession.getInstance()
            .setSingleSignOnType(school.getTipoSingleSignOn());
        AppSession.getInstance().setSchoolCode(school.getCodigo());

        // The app-link application may be absent; it is switched off only when present.
        AppLinkApplication applinkApplication = AppLinkApplication.getInstance();
        if (applinkApplication != null) {
            applinkApplication.setEnabled(false);
        }
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    public int getPageSize() {
		return 10;
	}

	public interface SchoolSearchCallback {
		void onSchoolsLoaded(ArrayList<SchoolsBeans> bens);

		void onMoreSchoolsLoaded(ArrayList<SchoolsBeans> bens);

		void onError(String error, int httpCode);
	}
}
