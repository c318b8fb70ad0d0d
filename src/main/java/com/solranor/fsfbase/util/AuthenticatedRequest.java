package com.solranor.fsfbase.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class AuthenticatedRequest extends com.android.volley.a.n {

    final VolleyConnection owner;

    AuthenticatedRequest(VolleyConnection owner, int method, String url, com.android.volley.n.b_2<String> success, com.android.volley.n.a_2 error) {
        super(method, url, success, error);
        this.owner = owner;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> headers = new HashMap();
        if (!"".equals(this.owner.token)) {
            headers.put("Authorization", "Bearer " + this.owner.token);
        }
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap();
        if (this.owner.paramValues != null) {
            for (int i = 0; i < this.owner.paramValues.size(); i++) {
                if (this.owner.debugEnabled) {
                    Log.d(owner.logTag, "VolleyConnection Add Param =" + (String) this.owner.paramNames.get(i) + " = " + (String) this.owner.paramValues.get(i));
                }
                params.put(this.owner.paramNames.get(i), this.owner.paramValues.get(i));
            }
        }
        return params;
    }
}
