/*
 * Checks how VolleyErrorListener turns each Volley error class into the status code it passes to
 * the connection's onError: TimeoutError gives -1, NoConnectionError -2, AuthFailureError -3,
 * ServerError -4, ParseError -5, and a plain VolleyError 0. The other callbacks are left empty
 * because only onError is exercised.
 */
package com.solranor.fsfbase.util;

import static org.junit.Assert.assertEquals;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyConnectionTest {

    @Test
    public void errorsReachTheCallbackAsTheirCodes() {
        List<Integer> codes = new ArrayList<>();
        VolleyConnection connection = new VolleyConnection(RuntimeEnvironment.getApplication());
        connection.setListener(new VolleyConnection.ConnectionCallback() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int statusCode, VolleyError error) {
                codes.add(statusCode);
            }
        });
        VolleyErrorListener listener = new VolleyErrorListener(connection);
        // The array order must match the expected list, since the codes are compared by position.
        for (VolleyError e : new VolleyError[]{new TimeoutError(), new NoConnectionError(), new AuthFailureError(),
                new ServerError(), new ParseError(), new VolleyError()}) {
            listener.onErrorResponse(e);
        }
        // Six codes for six errors also proves that each error triggers exactly one callback.
        assertEquals(Arrays.asList(-1, -2, -3, -4, -5, 0), codes);
    }
}
