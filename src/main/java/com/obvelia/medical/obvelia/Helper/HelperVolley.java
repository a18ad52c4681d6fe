/*
 * Sends POST requests through the app-wide Volley queue from ApplicationController and reports
 * each outcome to the IResult given to the constructor, tagged with the caller's requestType. The
 * methods differ in how they build the request: the hashMap as a JSON body, sendObj as a JSON
 * body, the hashMap as form fields, or an encrypted checksum and access code as form fields.
 * Responses are read as JSON; in the string-based methods, a body that is not valid JSON is
 * reported through notifyError wrapped in a VolleyError. Any exception while building a request is
 * swallowed, so nothing is sent.
 */
package com.obvelia.medical.obvelia.Helper;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelperVolley {
    /**
     * May be null, in which case results are dropped; every listener checks it before calling.
     */
    IResult mResultCallback = null;
    Context mContext;
    ArrayList<JSONArray> jsonArrays;
    String paramsMap;
    CommonForVolley commonForVolley;

    public HelperVolley(IResult resultCallback, Context context) {
        mResultCallback = resultCallback;
        mContext = context;
    }


    public void postDataVolleyJsonParams(final String requestType, String url, JSONObject sendObj, final HashMap<String, String> hashMap) {

        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();

            // The hashMap entries become string fields of the JSON body.
            JSONObject objRegData = new JSONObject(hashMap);
            JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, url, objRegData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mResultCallback != null) {
                        mResultCallback.notifySuccess(requestType, response);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (mResultCallback != null) {
                        mResultCallback.notifyError(requestType, error);
                    }

                }

            }) {
                // Sends a plain application/json content type instead of Volley's default, which
                // adds a charset suffix.
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }


            };
            // 50 second timeout, no retries
            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObj.setRetryPolicy(policy);

            queue.add(jsonObj);
        } catch (Exception e) {

        }
    }

    /**
     * Posts sendObj as the JSON body with Volley's default retry policy.
     */
    public void postDataVolley(final String requestType, String url, JSONObject sendObj) {
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, url, sendObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (mResultCallback != null) {
                        mResultCallback.notifySuccess(requestType, response);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (mResultCallback != null) {
                        mResultCallback.notifyError(requestType, error);
                    }

                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("param", "param");

                    return params;
                }

            };
            queue.add(jsonObj);

        } catch (
                Exception e) {

        }
    }

    public void postDataVolleyParams(final String requestType, String url, JSONObject sendObj, final HashMap<String, String> hashMap) {
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            // StringRequest sends the map from getParams as form-encoded fields and returns the
            // raw text, which is parsed here.
            StringRequest jsonObj = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                // Logs the raw body under the tag "response" before parsing.
                                Log.d("response", response);
                                if (mResultCallback != null) {
                                    // A parse failure goes to notifyError, so the caller sees a
                                    // non-JSON body as an error.
                                    mResultCallback.notifySuccess(requestType, new JSONObject(response));
                                }

                            } catch (
                                    JSONException e) {
                                if (mResultCallback != null) {
                                    mResultCallback.notifyError(requestType, new VolleyError(e));
                                }
                            }

                        }

                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (mResultCallback != null) {
                                mResultCallback.notifyError(requestType, error);
                            }
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {

                    // Returns the caller's map itself; a null or empty map sends no body.
                    return hashMap;
                }
            };

            // 50 second timeout, no retries
            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObj.setRetryPolicy(policy);

            queue.add(jsonObj);
        } catch (
                Exception e) {

        }
    }

    /**
     * url is the text to encrypt, while serverUrl is the address actually posted to.
     */
    public void postDataVolleyParamsEncrypted(final String requestType, final String url, JSONObject sendObj, final Context context, String serverUrl) {
        try {

            // Reads the key stored under "AESKey" in the "fmt" preferences; a caller must have
            // saved it before this request is meaningful.
            String aes = context.getSharedPreferences("fmt", context.MODE_PRIVATE).getString("AESKey", "");


            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            commonForVolley = new CommonForVolley();
            // GenerateIVKey and GenerateRendomKey are called again for each request, so their
            // values are not shared between requests.
            String ivkey = commonForVolley.GenerateIVKey();
            String rendomkey = commonForVolley.GenerateRendomKey();


            // encrypt is called once with the stored key, IV and url, and again with the random
            // key, IV and stored key; only the first 10 characters of the second result are kept,
            // and a shorter result throws, so the request is not sent.
            final String originalString = CommonForVolley.encrypt(aes, ivkey, url);
            final String originalString1 = CommonForVolley.encrypt(rendomkey, ivkey, aes).substring(0, 10);


            // The checksum is the plain concatenation of random key, IV, encrypted url and that
            // 10-character prefix, in this order.
            final String original2 = rendomkey + ivkey + originalString + originalString1;
            // The result of encryptData on the stored key is sent as access_code.
            final String rsastring = CommonForVolley.encryptData(aes);

            StringRequest jsonObj = new StringRequest(Request.Method.POST, serverUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (mResultCallback != null) {
                                    mResultCallback.notifySuccess(requestType, new JSONObject(response.toString()));
                                }
                            } catch (
                                    JSONException e) {
                                if (mResultCallback != null) {
                                    mResultCallback.notifyError(requestType, new VolleyError(e));
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (mResultCallback != null) {
                        mResultCallback.notifyError(requestType, error);
                    }


                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Both values are final locals computed before the request was built, so each
                    // form field carries exactly what was prepared above.
                    Map<String, String> params = new HashMap<>();
                    params.put("checksum", original2);
                    params.put("access_code", rsastring);
                    return params;
                }
            };

            // 50 second timeout, no retries
            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObj.setRetryPolicy(policy);

            queue.add(jsonObj);
        } catch (
                Exception e) {

        }
    }
}
