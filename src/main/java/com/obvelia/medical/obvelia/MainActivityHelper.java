/*
 * Fetches the dashboard from the server and turns it into the home screen list.
 * volleyInitialString stores its arguments in fields, builds an encrypted POST and queues it, and
 * the response listener passes the raw text to a BackgroundOperation. insertResponseBackground
 * parses that JSON, stores courses, recordings, titles and values through the shared
 * DatabaseHandler, and returns the titles of group 1. updateFragment then shows those titles in
 * the RecyclerView. The static db, aes and context, and the mAdapter and mainActivity fields, are
 * set by volleyInitialString, and the later methods rely on them, so it has to run first.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.RecordingPlayer;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityHelper {
    /**
     * Reset to empty on each call to volleyInitialString; set to the raw response body only when
     * the response arrives.
     */
    public static String returnString;
    public static DatabaseHandler db;
    public static RecyclerView recyclerView;
    /**
     * Key used both to encrypt the request and to read the user and course titles back from the
     * database.
     */
    public static String aes;
    //bind data from volley to recyclerview
    HomePageMainListAdapter mAdapter;
    /**
     * Compared against 14 in checkAppVersion.
     */
    public int appVersion;
    public String titleInf;
    public String updateInf ;
    public String title ;

    public static Context context;

    MainActivity mainActivity;

    /**
     * Returns as soon as the request is queued, so the value handed back is the empty string set
     * below. The response reaches returnString and the database later, through the listener. If
     * any setup step throws, nothing is queued and the empty string is still returned.
     */
    public String volleyInitialString(Context con, String aesKey, final DatabaseHandler database, final RecyclerView rv, HomePageMainListAdapter mAdap, final MainActivity mainAct) {

        aes = aesKey;
        db=database;
        context=con;
        recyclerView=rv;
        mAdapter=mAdap;
        mainActivity=mainAct;
        returnString="";
        try {
            RequestQueue MyRequestQueue = ApplicationController.getInstance().getmRequestQueue();
            CommonForVolley c=new CommonForVolley();
            String ivkey = c.GenerateIVKey();
            String rendomkey = c.GenerateRendomKey();

            // The request carries the user's email, so when no user is cached yet the user is
            // loaded from the database with the AES key.
            if(MainActivity.user==null)
            {
                DataHandlerUser dataHandlerUser=new DataHandlerUser();
                MainActivity.user=dataHandlerUser.getUser(db,aesKey);

            }
            String originalString = "platform=android&version=14&email=" + MainActivity.user.getEmail() +"&appName="+Constant.appName;
            String encryptMessage=c.encrypt(aes, ivkey, originalString);

            // The checksum is built from four parts in order: the random key, the IV, the
            // encrypted message, and the first ten characters of the AES key encrypted under the
            // random key. If that encryption is shorter than ten characters, substring throws and
            // the outer catch absorbs it.
            String encryptRendom=  c.encrypt(rendomkey, ivkey, aes);
            String checksumrendom =encryptRendom.substring(0,10);
            final String check=rendomkey+ivkey+encryptMessage+checksumrendom;
            // The AES key itself travels separately in the access_code field, encrypted by
            // encryptData.
            final String rsastring=c.encryptData(aes);

            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, "https://dashboard.example/api/app/v2/apps/psychiatry/dashboard/dashboard3.php?",
                    new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObj = null;
                        returnString=response;
                        // Parsing here only screens the body. Invalid JSON throws before
                        // backgroundInsertion, so nothing is stored, although returnString already
                        // holds the text.
                        jsonObj =new JSONObject(response);
                        backgroundInsertion(response,mainAct);
                    } catch (JSONException e) {

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the spinner is hidden and a short toast is shown. Both steps are
                    // guarded because the activity may be gone.
                    if(MainActivity.progressBar!=null)
                        MainActivity.progressBar.setVisibility(View.INVISIBLE);
                    if(context!=null)
                        Toast.makeText(context, "Unable to load dashboard", Toast.LENGTH_SHORT).show();
                }
            }) {
                protected Map<String, String> getParams() {
                    Map<String, String> MyData = new HashMap<String, String>();
                    MyData.put("checksum",check);
                    MyData.put("access_code",rsastring);
                    return MyData;
                }
            };
            int socketTimeout = 50000;//50 seconds
            // A 50 second timeout with zero retries means a slow server produces one error
            // callback rather than repeated POSTs.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            MyStringRequest.setRetryPolicy(policy);
            MyRequestQueue.add(MyStringRequest);

        }catch (Exception e){
        }
        return returnString;
    }
    /**
     * Hands the raw response to a BackgroundOperation tagged "mainActivity", so the work does not
     * run inside the response callback.
     */
    public void backgroundInsertion(String response,MainActivity mainActivity1){

        BackgroundOperation backgroundOperation=new BackgroundOperation("mainActivity",mainActivity1);
        backgroundOperation.execute(response);

    };
    /**
     * Returns null when any step before the final title read throws, because the exception is only
     * logged.
     */
    public ArrayList<dashBoardCourseTitle> insertResponseBackground(JSONObject jsonObj){
        ArrayList<dashBoardCourseTitle> dashtitleList=null;
        try {



            JSONArray jArray = jsonObj.getJSONArray("courses");
            JSONArray jTitle = jsonObj.getJSONArray("dashboardTitle");
            JSONArray jValues = jsonObj.getJSONArray("dashboardValues");
            JSONArray jRecording=jsonObj.getJSONArray("recordingPackages");
            JSONArray jCourses= jsonObj.getJSONArray("allCourses");

            // Each iteration overwrites currentId, so it ends as the id of the last entry in
            // courses. With an empty array it keeps its old value.
            for(int i=0;i<jArray.length();i++){

                MainActivity.currentId=jArray.getJSONObject(i).getInt("id");
            }

            if(mainActivity!=null&&mainActivity.pref!=null)
            {
                String apiKey = mainActivity.pref.getString(Constant.apiKey, "") ;
                // The stored API key is rewritten only when none is saved or the server sends a
                // different one. When the two match, nothing is written.
                if(apiKey.equals("")||!jsonObj.getString("apiKey").equals(apiKey))
                {
                    SharedPreferences.Editor editor = mainActivity.pref.edit();
                    editor.putString(Constant.apiKey,jsonObj.getString("apiKey"));
                    editor.commit();
                }
            }

            VolleyOperations volleyOperations=new VolleyOperations();
            MainActivity.courses=volleyOperations.getCourseList(jCourses);

            ArrayList<RecordingPlayer> recordingPlayer=volleyOperations.getRecording(jRecording);
            db.insertCourse(recordingPlayer);


            HashMap<Integer, ArrayList<dashBoardCourseTitle>> dashtitle=volleyOperations.getDashBoardCourseTitle(jTitle);

            // Each map key groups one set of titles, and each group is written to the database
            // under that key.
            for (Map.Entry<Integer, ArrayList<dashBoardCourseTitle>> entry : dashtitle.entrySet()) {

                int key = entry.getKey();
                ArrayList<dashBoardCourseTitle> valueList = entry.getValue();
                System.out.println("Key is"+key);

                db.insertDatabaseTitle(valueList,key);


            }
            HashMap<Integer, ArrayList<DashBoardValues>> dashBoardValues=volleyOperations.getDashBoardValues(jValues);

            for (Map.Entry<Integer, ArrayList<DashBoardValues>> entry : dashBoardValues.entrySet()) {

                int key = entry.getKey();
                ArrayList<DashBoardValues> valueList = entry.getValue();
                db.insertDatabaseValues(valueList,key);

            }

            if(MainActivity.user==null)
            {
                DataHandlerUser dataHandlerUser=new DataHandlerUser();
                MainActivity.user=dataHandlerUser.getUser(db,aes);
            }
            // Only group 1 is read back and returned, and its size becomes currentNumber.
            dashtitleList=db.getCourseTitle(1,aes);
            MainActivity.currentNumber=dashtitleList.size();
        }catch (Exception e){
            Log.e("exp",String.valueOf(e.getMessage()));
        }
        return dashtitleList;


    }
    /**
     * True only when the server's version is above the 14 sent in the request: 15 gives true, 14
     * gives false.
     */
    public boolean checkAppVersion()
    {
        if(14<appVersion)
        {
            return true;
        }
        return false;
    }

    /**
     * Touches views, so it must run on the UI thread once the list from insertResponseBackground
     * is available.
     */
    public void updateFragment(ArrayList<dashBoardCourseTitle> dashtitleList)
    {
        MainActivity.progressBar.setVisibility(View.INVISIBLE);
        try{


            if(MainActivity.courses!=null)
            {
                for(int i=0;i<MainActivity.courses.size();i++)
                {
                    // Shows the name and image of the course whose id matches currentId from the
                    // last response, and stops at the first match.
                    if(MainActivity.currentId==(MainActivity.courses.get(i).getId()))
                    {
                        MainActivity.textView.setText(MainActivity.courses.get(i).getName());
                        Picasso.with(context)
                                .load(MainActivity.courses.get(i).getImage())
                                .placeholder(R.drawable.logo)
                                .fit()
                                .error(R.drawable.logo)

                                .into(MainActivity.imageView);
                        MainActivity.linearLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            ArrayList<String> title=new ArrayList<String>();
            // The existing adapter is swapped in first. It is then replaced below by a new adapter
            // built from the titles' names, which line up one-to-one with dashtitleList.
            recyclerView.swapAdapter(mAdapter,false);

            // A null dashtitleList throws here and the catch swallows it, which leaves the
            // swapped-in adapter in place.
            for(int i=0;i<dashtitleList.size();i++){

                title.add(dashtitleList.get(i).getName());
            }
            HomePageMainListAdapter updatedApapter =new HomePageMainListAdapter(context,title,dashtitleList);
            recyclerView.setAdapter(updatedApapter);
            // Cleared only after the new adapter is set, so an exception above leaves the flag
            // unchanged.
            Constant.isBackgroundServerUrl =false;
        }catch (IllegalStateException e){
        }catch (Exception o){
        }

    }


}
