/*
 * Receives the result of the registration POST for Register. onResponse parses the body with Gson
 * into GetDefaultJSON and picks a Snackbar by return id: -99 unknown error, 1 success with an OK
 * action that finishes the activity, -1 user already exists, and -2 or -3 no guardian. Any other
 * id shows nothing. onResponse and onError both undo submit's lock on the form, and onError also
 * clears the session user and offers a retry.
 */
package com.solranor.fsfbase;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.GetDefaultJSON;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.VolleyConnection;
import com.solranor.fsfmaplebearcampogrande.R;

class RegisterRequestCallback
    implements VolleyConnection.ConnectionCallback
{
    /**
     * Package-private because the Snackbar action listeners reach the activity through it.
     */
    final Register register;

    RegisterRequestCallback(Register register)
    {
        this.register = register;
    }

    @Override
    public void onResponse(String response)
    {
        Log.i(AppConstants.getLogTag(),"Conexao = " + response);

        Log.i(AppConstants.getLogTag(),response);
        // Every branch below reads getInfoReturn() from this parsed reply.
        GetDefaultJSON reply = new Gson().fromJson(response, GetDefaultJSON.class);

        Log.v(AppConstants.getLogTag(),reply.getInfoReturn().getReturnID() + " " + reply.getInfoReturn().getReturnDescr());

        if (reply.getInfoReturn().getReturnID() == -99) {
            Snackbar snackBar = Snackbar.make(this.register.findViewById(R.id.svDados),
                    this.register.getString(R.string.tv_unknown_error_tryagain),
                    Snackbar.LENGTH_LONG);


            View snackbarView = snackBar.getView();
            TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

            textView.setTextColor(Color.WHITE);

            snackBar.show();
        } else if (reply.getInfoReturn().getReturnID() == 1) {
            // The success message stays until the user taps OK, which finishes Register through
            // FinishClickListener.
            Snackbar snackBar = Snackbar.make(this.register.findViewById(R.id.svDados),
                    this.register.getString(R.string.tv_register),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(this.register.getString(R.string.bt_ok),
                            new FinishClickListener(this));

            View snackbarView = snackBar.getView();
            TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

            // Allows up to ten lines, so the longer message is not cut to the Snackbar's default
            // length.
            textView.setMaxLines(10);

            snackBar.setActionTextColor(AppConstants.getColor2(this.register,R.color.ColorTextSnackBarButton));


            snackBar.show();
        } else if (reply.getInfoReturn().getReturnID() == -1) {
            // The :document_name placeholder is filled with the session's document type, as in the
            // document field's hint.
            Snackbar snackBar = Snackbar.make(this.register.findViewById(R.id.svDados),
                    this.register.getString(R.string.tv_user_already_exist).replace(":document_name",AppSession.getInstance().getDocumentType()),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(this.register.getString(R.string.bt_ok),
                            new ExistingUserClickListener(this));

            View snackbarView = snackBar.getView();
            TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

            textView.setMaxLines(10);

            snackBar.setActionTextColor(AppConstants.getColor2(this.register,R.color.ColorTextSnackBarButton));

            snackBar.show();
        } else if ((reply.getInfoReturn().getReturnID() == -2) || (reply.getInfoReturn().getReturnID() == -3)) {
            Snackbar snackBar = Snackbar.make(this.register.findViewById(R.id.svDados),
                    this.register.getString(R.string.tv_no_guardian),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(this.register.getString(R.string.bt_ok),
                            new NoGuardianClickListener(this));

            View snackbarView = snackBar.getView();
            TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

            textView.setTextColor(Color.WHITE);
            textView.setMaxLines(10);

            snackBar.setActionTextColor(AppConstants.getColor2(this.register,R.color.ColorTextSnackBarButton));

            snackBar.show();
        }
        // Runs after every branch, including unmatched ids, and reverses what submit did so the
        // form can be edited and sent again.
        this.register.progressBar.setVisibility(View.GONE);
        this.register.submitButton.setVisibility(View.VISIBLE);

        this.register.nameInput.setEnabled(true);
        this.register.cpfInput.setEnabled(true);
        this.register.emailInput.setEnabled(true);
    }

    @Override
    public void onStart()
    {
        // Called when the connection starts; it only logs.
        Log.i(AppConstants.getLogTag(),"Inicio da Conexao!");
    }

    @Override
    public void onError(int statusCode, VolleyError error)
    {
        // The same unlock as in onResponse; without it, a failed request would leave the form
        // disabled.
        this.register.progressBar.setVisibility(View.GONE);
        this.register.submitButton.setVisibility(View.VISIBLE);

        this.register.nameInput.setEnabled(true);
        this.register.cpfInput.setEnabled(true);
        this.register.emailInput.setEnabled(true);

        // A failed request also drops any stored session user.
        AppSession.getInstance().clearUser();

        // An indefinite Snackbar whose action calls submit again, re-reading the current inputs.
        Snackbar snackBar = Snackbar.make(this.register.findViewById(R.id.svDados),
                this.register.getString(R.string.tv_erro_conectar),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(this.register.getString(R.string.tv_erro_conectar_tentar_novamente),
                        new RetryClickListener(this));

        View snackbarView = snackBar.getView();
        TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

        textView.setTextColor(Color.WHITE);

        snackBar.setActionTextColor(AppConstants.getColor2(this.register,R.color.ColorTextSnackBarButton));

        snackBar.show();
    }
}
