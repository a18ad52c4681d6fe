/*
 * Parses a JSON response off the main thread and hands the parsed list to a matching helper on the
 * main thread. The type string picks the helper (SrpHelper, BlogHelper, PackageHelper, EcomHelper
 * or MainActivityHelper). doInBackground creates that helper and lets its insertResponseBackground
 * turn the first argument into a list, which is kept in a field. onPostExecute then passes the
 * list to the same helper's updateFragment. For "solutions", the caller must set the public
 * solutionFragment and response fields before execute; the fragment does the work itself, and
 * nothing follows on the main thread.
 */
package com.obvelia.medical.obvelia.Helper;

import android.os.AsyncTask;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.MainActivityHelper;
import com.obvelia.medical.obvelia.blog.BlogHelper;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.model.Blog;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.model.TestSeriesTitle;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.packages.PackageHelper;
import com.obvelia.medical.obvelia.testSeries.SrpHelper;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundOperation extends AsyncTask<String, String, String> {
    /**
     * Selects both the parsing branch in doInBackground and the update branch in onPostExecute; a
     * value matching no case takes the default branch of both switches and does nothing.
     */
    String type;
    /**
     * Read only for "solutions"; it must be assigned before execute, because doInBackground calls
     * it directly.
     */
    public SolutionFragment solutionFragment;
    SrpHelper srpHelper;
    MainActivity mainActivity;
    MainActivityHelper mainActivityHelper;
    PackageHelper packageHelper;
    BlogHelper blogHelper;
    EcomHelper ecomHelper;
    /**
     * JSON given to solutionFragment for "solutions"; that branch does not read the string
     * arguments passed to execute.
     */
    public JSONObject response;

    public BackgroundOperation(String type) {
        this.type = type;
    }

     public BackgroundOperation(String type, MainActivity mainActivity) {
          this.type = type;
          this.mainActivity=mainActivity;
     }


    /**
     * Result lists filled on the worker thread and read in onPostExecute; each stays null when its
     * branch is not taken or parsing fails.
     */
    ArrayList<srpFaculty> srpFaculties;
    ArrayList<Packages> packageArrayList;
    ArrayList<Blog> blogArrayList;
    ArrayList<BookCategory> bookCategoryArrayList;
    ArrayList<TestSeriesTitle> testSeriesTitles;
    ArrayList<dashBoardCourseTitle> courseArrayList;



    boolean appUpdate = false;


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... json) {

        // Maps type to a branch number: "packages" and "packagesDirect" share branch 3, and the
        // two srp types parse the same way in branches 0 and 1.
        int runThisCode = 0;

        switch (type) {
            case "srp":
                runThisCode = 0;
                break;
            case "srpDirect":
                runThisCode = 1;
                break;
            case "blog":
                runThisCode = 2;
                break;
            case "packages":
                runThisCode = 3;
                break;
            case "packagesDirect":
                runThisCode = 3;
                break;
            case "ecom":
                runThisCode = 4;
                break;
            case "mainActivity":
                runThisCode = 5;
                break;
            case "solutions":
                runThisCode = 6;
                break;
            default:
                runThisCode = -1;
        }
        switch (runThisCode) {
            case 0:
                try {

                    // If json[0] is not valid JSON, the constructor throws before the helper is
                    // created, so the helper stays null and onPostExecute's null check skips the
                    // update; every parsing branch below uses the same order.
                    JSONObject object = new JSONObject(json[0]);
                    srpHelper = new SrpHelper();
                    srpFaculties = srpHelper.insertResponseBackground(object);
                } catch (JSONException e) {
                }
                break;
            case 1:
                try {

                    JSONObject object = new JSONObject(json[0]);
                    srpHelper = new SrpHelper();
                    srpFaculties = srpHelper.insertResponseBackground(object);
                } catch (JSONException e) {
                }
                break;
            case 2:
                try {
                    JSONObject object = new JSONObject(json[0]);
                    blogHelper = new BlogHelper();
                    blogArrayList = blogHelper.insertResponseBackground(object);
                } catch (JSONException e) {
                }
                break;
            case 3:
                try {
                    JSONObject object = new JSONObject(json[0]);
                    packageHelper = new PackageHelper();
                    packageArrayList = packageHelper.insertResponseBackground(object);

                } catch (JSONException e) {
                }
                break;
            case 4:
                try {
                    JSONObject object = new JSONObject(json[0]);
                    ecomHelper = new EcomHelper();
                    bookCategoryArrayList = ecomHelper.insertResponseBackground(object);

                } catch (JSONException e) {
                }
                break;
            case 5:
                try {


                    JSONObject object = new JSONObject(json[0]);
                    mainActivityHelper = new MainActivityHelper();
                    courseArrayList = mainActivityHelper.insertResponseBackground(object);

                } catch (JSONException e) {
                }

                break;

             // Has no null check or catch, so solutionFragment and response must already be set;
             // onPostExecute has no case for this type.
             case 6:

                  solutionFragment.insertResponseBackground(response);
                  break;

        }
        // onPostExecute does not use this string; results travel through the fields instead.
        return "one";
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, so updateFragment can touch views; "solutions" and unknown
        // types reach default and do nothing.
        switch (type) {
            case "srp": {
                if (srpHelper != null) srpHelper.updateFragment(srpFaculties);
                super.onPreExecute();
                break;
            }
            case "srpDirect": {
                if (srpHelper != null) srpHelper.updateFragment(srpFaculties);
                super.onPreExecute();
                break;
            }
            case "blog": {
                if (blogHelper != null) blogHelper.updateFragment(blogArrayList);
                super.onPreExecute();
                break;
            }
            case "packages": {
                if (packageHelper != null) packageHelper.updateFragment(packageArrayList);
                super.onPreExecute();
                break;
            }
            case "packagesDirect": {
                if (packageHelper != null) packageHelper.updateFragment(packageArrayList);
                super.onPreExecute();
                break;
            }
            case "ecom": {
                if (ecomHelper != null) ecomHelper.updateFragment(bookCategoryArrayList);
                super.onPreExecute();
                break;
            }

            case "mainActivity": {
                if (mainActivityHelper != null) mainActivityHelper.updateFragment(courseArrayList);
                super.onPreExecute();
                break;
            }
            default:
        }

    }


}
