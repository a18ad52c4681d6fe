/*
 * Callback through which HelperVolley reports a parsed JSON response or a VolleyError, tagged with
 * the caller's requestType.
 */
package com.obvelia.medical.obvelia.Helper;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface IResult {
    public void notifySuccess(String requestType,JSONObject response);
    public void notifyError(String requestType,VolleyError error);

}
