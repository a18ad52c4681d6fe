/*
 * Background task that turns its first URL argument into an integer type code and switches on it,
 * returning null.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.os.AsyncTask;

public class UpdateData extends AsyncTask<String, Void, Void> {

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(String... url) {
        // Stays -1 for any unlisted string. url needs at least one element, and a null first
        // element makes the String switch throw.
        int type = -1;
        switch (url[0]) {
            case "https://app.example/api/app/v2/listOfExams.php":
                type = 1;
                break;
            case "https://app.example/api/app/v2/externalAPIHelper/srpTeacher.php?":
                type = 2;
                break;
            case "https://app.example/api/app/v2/apps/psychiatry/packages/packages3.php?":
                type = 3;
                break;
            case "https://app.example/api/app/v2/articleList.php?":
                type = 4;
                break;
            case "https://app.example/api/app/v2/apps/psychiatry/dashboard/dashboard3.php?":
                type = 0;
                break;
        }
        // Type 4 and -1 have no case here, so they pass through the switch like the listed ones.
        switch (type) {

            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }


        // The Void result means onPostExecute always receives null.
        return null;
    }


    @Override
    protected void onPostExecute(Void unused) {

    }
}
