/*
 * Parses the server's JSON reply with a Gson that has PostProcessingEnabler registered, then hands
 * the travels to the manager's listener. The parsed travels are stored in AppSession before the
 * return code is checked, so the map screen sees them even when the return ID is not 1. If no
 * listener is set, the reply is not parsed and the session is left unchanged. Errors are forwarded
 * to the listener with their message and return ID.
 */
package com.solranor.fsfbase.schoolbus.travel.model;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solranor.fsfbase.beans.PostProcessingEnabler;
import com.solranor.fsfbase.beans.SchoolBus.GetTravelsJson;
import com.solranor.fsfbase.beans.SchoolBus.TravelBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

class TravelLoadCallback implements VolleyConnection.ConnectionCallback {

    /**
     * The manager's listener is read on every callback, so a listener set after the request starts
     * still gets the result.
     */
    final TravelDataManager manager;

    TravelLoadCallback(TravelDataManager m){
        manager = m;
    }

    @Override
    public void onResponse(String value) {
        // *** Resposta da conexão.
        Log.v(AppConstants.getLogTag(), "Log Connection Success ");

        // *** Resposta da requisição.
        if (manager.listener != null) {
            // Converte a string JSON para o objeto.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new PostProcessingEnabler())
                    .create();

            GetTravelsJson result = gson.fromJson(value, GetTravelsJson.class);

            // Cria a lista deste momento para consulta futura do mapa.
            AppSession.getInstance().setTravelList(result.getInfo().getTravels());

            // Retorno válido
            if (result.getInfoReturn().getReturnID() == 1){
                // Chama o método de conclusão da ação.
                manager.listener.onTravelsLoaded(result.getInfo().getTravels());
            }
            else {
                // Any return ID other than 1 gives an empty list, so RefreshTarget shows its info
                // text instead of cards and schedules the next refresh.
                manager.listener.onTravelsLoaded(new ArrayList<TravelBeans>());
            }
        }
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Inicio da Conexao!" );
    }

    @Override
    public void onError(int iErrorReturnID, VolleyError error) {
        Log.v(AppConstants.getLogTag(), "Log Connection Error Code = " + iErrorReturnID + " - " + error.getLocalizedMessage());

        // RefreshTarget reacts to this by hiding the loading state, showing a snackbar and
        // scheduling a retry.
        if (manager.listener != null)
            manager.listener.onError(error.getMessage(), iErrorReturnID);
    }
}
