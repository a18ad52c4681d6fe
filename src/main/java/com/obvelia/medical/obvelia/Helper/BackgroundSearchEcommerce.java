/*
 * Parses book search results off the main thread and shows them on the main thread through the
 * EcomHelper passed in. With type "list", the whole JSON response goes to refineSearch, and the
 * resulting list goes to updateSearchFragment. With "one", only the first element of the "data"
 * array goes to refineSingleSearch, and the resulting book goes to updateBookDiscriptionFragment
 * together with the DatabaseHandler.
 */
package com.obvelia.medical.obvelia.Helper;

import android.os.AsyncTask;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundSearchEcommerce extends AsyncTask<String, String, String>  {

    String type;
    EcomHelper ecomHelper;
    /**
     * Filled in doInBackground and read in onPostExecute; these stay null when parsing fails and
     * are passed on as null.
     */
    ArrayList<BookSearch> book_searches;
    DatabaseHandler databaseHandler;
    BookSearch bookSearch;

    public BackgroundSearchEcommerce(EcomHelper ecomHelper, String type,DatabaseHandler databaseHandler) {
        this.ecomHelper = ecomHelper;
        this.type = type;
        this.databaseHandler=databaseHandler;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... json) {

        int runThisCode = 0;

        switch (type) {
            case "list":
                runThisCode = 0;
                break;
            case "one":
                runThisCode = 1;
                break;
            default:
                runThisCode = -1;
        }
        switch (runThisCode) {
            case 0:
                try {
                    JSONObject object1 = new JSONObject(json[0]);
                    book_searches=ecomHelper.refineSearch(object1);

                } catch (JSONException e) {
                }
                break;

            case 1:
                try {
                    JSONObject object = new JSONObject(json[0]);
                    // Without a "data" key, bookSearch stays null; an empty array makes
                    // getJSONObject(0) throw JSONException, which is caught with the same result.
                    if (object.has("data")){
                        JSONArray jsonArray = object.getJSONArray("data");
                        JSONObject jsoObject = jsonArray.getJSONObject(0);
                        bookSearch=ecomHelper.refineSingleSearch(jsoObject);
                    }

                } catch (JSONException e) {
                }
                break;
        }
        return "done";
    }

    @Override
    protected void onPostExecute(String result) {

        switch (type) {

            case "list":
                ecomHelper.updateSearchFragment(book_searches);
                break;
            case "one":
                ecomHelper.updateBookDiscriptionFragment(bookSearch,databaseHandler);
                break;
            default:

        }
    }
}
