/*
 * Receives the outcome of the student-stops request and forwards it to the owning StopsService's
 * listener. A successful body is parsed with Gson into GetStudentStopsJson, and either its student
 * list or an empty list goes to onSuccess. Failures go to onError with the status code. The
 * listener is read from the service when each callback fires.
 */
package com.solranor.fsfbase.schoolbus.stops.network;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.SchoolBus.GetStudentStopsJson;
import com.solranor.fsfbase.beans.SchoolBus.StudentStopsBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

class StopsResponseHandler implements VolleyConnection.ConnectionCallback{

    final StopsService service;

    StopsResponseHandler(StopsService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!");
    }

    @Override
    public void onResponse(String result) {
        Log.v(AppConstants.getLogTag(), "Log Connection Success ");
        // With no listener set, the response is neither parsed nor delivered.
        if(service.listener!=null){
            Gson gson = new Gson();

            GetStudentStopsJson json = gson.fromJson(result,GetStudentStopsJson.class);

            // Only a return ID of 1 yields the parsed students; any other ID still reports
            // success, with an empty list, so the listener sees no error.
            if (json.getInfoReturn().getReturnID()==1) {
                service.listener.onSuccess(json.getInfo().getStudents());}
            else
                service.listener.onSuccess(new ArrayList<StudentStopsBeans>());
        }
    }

    @Override
    public void onError(int statusCode, VolleyError error) {
        Log.v(AppConstants.getLogTag(),
                "Log Connection Error Code = "+statusCode+" - "+error.getLocalizedMessage());
        if(service.listener!=null)
            service.listener.onError(error.getMessage(),statusCode);
    }
}
