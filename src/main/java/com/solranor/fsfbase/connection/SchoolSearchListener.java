/*
 * Turns a school-search reply into the list of schools handed to SchoolSearcher.handleResults, or
 * forwards a failure to the searcher's callback.
 */
package com.solranor.fsfbase.connection;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.GetSchoolJson;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

class SchoolSearchListener implements VolleyConnection.ConnectionCallback {
    final SchoolSearcher searcher;

    SchoolSearchListener(SchoolSearcher schoolSearcher) {
        searcher = schoolSearcher;
    }

    @Override
    public void onResponse(String response) {
        // With no callback set, replies are dropped without parsing, and errors are dropped too.
        if (searcher.callback != null) {
            Gson gson = new Gson();
            GetSchoolJson res = gson.fromJson(response, GetSchoolJson.class);
            // A return ID of 0 means the school list is used. Any other ID is passed on as an
            // empty list, which also clears hasMorePages, because a size of 0 never equals the
            // page size of 10.
            if (res.getRetorno().getInfoRetorno().getIdRetorno() == 0) {
                GetSchoolJson schoolJson = gson.fromJson(response, GetSchoolJson.class);
                // A missing list becomes empty so handleResults can take its size.
                if (schoolJson.getRetorno().getInformacao().getEscola() == null) {
                    schoolJson.getRetorno().getInformacao().setEscola(new ArrayList<>());
                }
                searcher.handleResults(schoolJson.getRetorno().getInformacao().getEscola());
            } else {
                searcher.handleResults(new ArrayList<>());
            }
        }
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onError(int httpCode, VolleyError error) {
        if (searcher.callback != null) {
            searcher.callback.onError(error.getMessage(), httpCode);
        }
    }
}
