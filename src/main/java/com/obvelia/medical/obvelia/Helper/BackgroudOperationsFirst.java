/*
 * Background task that does no real work: doInBackground returns a fixed string, and onPostExecute
 * branches on type, where the "testSeries" branch is empty.
 */
package com.obvelia.medical.obvelia.Helper;

import android.os.AsyncTask;

public class BackgroudOperationsFirst extends AsyncTask<String, String, String>  {

    String type;

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... json) {
        return "one";
    }

    @Override
    protected void onPostExecute(String result) {

        switch (type) {
            case "testSeries": {

                break;
            }
            default:
        }

    }
}
