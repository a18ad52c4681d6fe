/*
 * Fetches the data for one faculty (id srpDirect), along with its cities and dates, stores it in
 * the local SRP database and shows it in a fragment. getSrpFaculity is the entry point. With
 * nothing cached it posts through HelperVolley, and insertResponse stores the reply and then
 * displays it. With a cached faculty it displays the cache first, sets Constant.isBackgroundSrp
 * and refreshes in the background with a hand-built StringRequest. Database handles, the key, the
 * fragment manager and the last id sit in static fields that each call overwrites and later
 * callbacks read back.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerSrp;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.fragment.srpFirstPageFragment;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SrpHelper {
    /*Volley*/
    Context context;
    FragmentTransaction fragmentTransaction;
    /**
     * Faculty id sent as facultyID in both requests, and the id that the cached lookup and
     * updateFragment match against.
     */
    public final int srpDirect =27;
    /**
     * Reset to the empty string before each background request and set to the raw reply text when
     * that reply arrives.
     */
    public static String returnString;
    public static DatabaseHandlerSrp drp;
    public static DatabaseHandler db;
    public static FragmentManager fragmentManager;
    /**
     * Id remembered by getSrpFaculity so that a later call with a null id reuses it; it is 0 until
     * a non-null id is passed.
     */
    public static int srpLastId=0;;
    /**
     * Key handed to every database read and to the request encryption; it is static, so each call
     * replaces it for all instances.
     */
    public static String aes;
    /**
     * Starts the foreground fetch. On success the callback stores the reply and displays it
     * through insertResponse; on failure it hides the progress bar and shows a toast.
     */
    public void volleyInitialSRP(Context context, DatabaseHandler db,DatabaseHandlerSrp drp1,FragmentTransaction fragmentTransaction, String aesKey) {
        this.context = context;
        SrpHelper.db=db;
        drp=drp1;
        this.fragmentTransaction=fragmentTransaction;
        this.aes=aesKey;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType,JSONObject response) {
                insertResponse(response);
            }
            @Override
            public void notifyError(String requestType,VolleyError error) {
                Srp.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                Log.d("error","Volley requester " + requestType);
                Log.d("error","Volley JSON postThat didn't work!"+error.getMessage());
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);
        JSONObject sendObj = null;
        try {
            // The user is read from the database only when none is held yet, because the request
            // needs its email.
            if (Srp.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Srp.user = dataHandlerUser.getUser(db,aesKey);
            }
            // Parameters go in as a plain query string, and sendObj stays null.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email="+ Srp.user.getEmail()+"&facultyID="+srpDirect, sendObj,context, "https://medical.obvelia.com/api/app/v2/externalAPIHelper/srpTeacher.php?");
        } catch (Exception e) {
            // Any exception here, such as one from the user lookup, is only logged, and no request
            // is sent.
            Log.d("Exception in volley",String.valueOf(e.getMessage()));
        }
    }

    /**
     * Either displays stored data or returns it, depending on Constant.isBackgroundSrp. When the
     * flag is false it replaces the main container and returns null. It shows the second fragment
     * for faculty srpDirect, or the first-page fragment with every faculty when Srp.current is
     * "srp". When the flag is true it returns the full stored faculty list without touching the
     * UI, then clears the flag.
     */
    public ArrayList<srpFaculty> readVolleyInitialSRP(Context context, DatabaseHandler db,DatabaseHandlerSrp drp1,FragmentTransaction fragmentTransaction, String aesKey) {
        this.context = context;
        SrpHelper.db=db;
        drp=drp1;
        ArrayList<srpFaculty> srpFacultyArrayList =null;
        this.fragmentTransaction=fragmentTransaction;
        this.aes=aesKey;
        if(!Constant.isBackgroundSrp) {
            Srp.progressBar.setVisibility(View.INVISIBLE);
            srpFaculty faculty = drp.getFaculty(String.valueOf(srpDirect), db, aesKey);
            srpSecondFragment srpSecondFragment1 = new srpSecondFragment();
            // The fragment reads its faculty from this static field, so the field must be set
            // before the transaction commits.
            srpSecondFragment.srpFaculty1 = faculty;
            Srp.currentNumber = 1;
            Constant.isBackgroundSrp = false;
            Fragment shown = srpSecondFragment1;
            if ("srp".equals(Srp.current)) {
                srpFirstPageFragment.srpFaculties = drp.getFacultyArray(db, aesKey);
                shown = new srpFirstPageFragment();
            }
            try {
                // Tagging with the class name lets updateFragment find the second fragment later
                // through findFragmentByTag.
                fragmentTransaction.replace(R.id.mainFragmentContainer, shown, shown.getClass().getName());
                fragmentTransaction.commit();
            } catch (NullPointerException exp) {
                // Failures such as committing after the activity state was saved are only logged,
                // and the screen stays as it was.
                Log.d("null poin exception :", String.valueOf(exp.getMessage()));
            } catch (IllegalStateException exp) {
                Log.d("exception :", String.valueOf(exp.getMessage()));
            } catch (IllegalArgumentException exp) {
            } catch (Exception exp) {
                Log.d("exception :", String.valueOf(exp.getMessage()));
            }
        }
        else {
            srpFacultyArrayList=drp.getFacultyArray(db,aesKey);
            Srp.currentNumber = 1;
            // Clearing the flag makes the next call display data instead of returning it.
            Constant.isBackgroundSrp=false;

        }
        return srpFacultyArrayList;

    }
    /**
     * Stores a foreground reply and then displays it. All four arrays must be present; a missing
     * key throws before anything is written, and the exception is only printed.
     */
    public void insertResponse(JSONObject response){
        try {
            JSONArray jsonArray=response.getJSONArray("srpFaculty");
            JSONArray jsonArray1=response.getJSONArray("srpCity");
            JSONArray jsonArray2=response.getJSONArray("srpDates");
            JSONArray bookedSlots=response.getJSONArray("bookedSlots");
            VolleyOperations volleyOperations=new VolleyOperations();
            ArrayList<srpFaculty>  srpFaculties=volleyOperations.getSrpFacultyList(jsonArray);
            drp.insertFaculty(srpFaculties,db);
            // Cities arrive grouped under an integer key, and each group is inserted under that
            // same key.
            HashMap<Integer,ArrayList<srpCity>> hashMap=volleyOperations.getSrpCitiesList(jsonArray1);
            for (Map.Entry<Integer, ArrayList<srpCity>> entry : hashMap.entrySet()) {
                int lst = entry.getKey();
                ArrayList<srpCity> val = entry.getValue();
                System.out.println("Key is"+lst);
                drp.insertSrpCityValues(val,db,lst);
            }
            // Date entries are built from the date array together with bookedSlots before
            // insertion.
            HashMap<Integer,ArrayList<srpDates>> hash=volleyOperations.getSrpDatesValue(jsonArray2,bookedSlots);
            for (Map.Entry<Integer, ArrayList<srpDates>> entry : hash.entrySet()) {
                int lst = entry.getKey();
                ArrayList<srpDates> val = entry.getValue();
                System.out.println("Key in lst is "+lst);
                drp.insertDatesValues(val,db,lst);

            }
            // Runs only after every insert, so the fragment shown reads the data just written.
            readVolleyInitialSRP(context,db,drp,fragmentTransaction,aes);
            System.out.println("Faculity list is  "+jsonArray.toString());
            System.out.println("City values are "+jsonArray1.toString());
            System.out.println("Dates Valus are  "+jsonArray2.toString());
        }
        catch (Exception exp) {
        System.out.println(exp.toString());
        }
    }
    /**
     * Shows faculty data for id, or for srpLastId when id is null. A non-null id must parse as an
     * int, or parseInt throws out of this method. Example: a call with "27" stores 27, so a later
     * call with null looks up "27" again.
     */
    public void  getSrpFaculity(Context context, String id, DatabaseHandler db, DatabaseHandlerSrp drp1, FragmentManager fragmentManager1, String aes1) {
        if(id==null)
            id=""+srpLastId;
        else
            srpLastId=Integer.parseInt(id);
        srpFaculty srpFaculty=drp1.getFaculty(id,db,aes1);
        FragmentTransaction fragmentTransaction=fragmentManager1.beginTransaction();
        if(srpFaculty==null){
            // Nothing is cached for this id, so the fetch runs in the foreground and the display
            // happens once the reply is stored.
            volleyInitialSRP(context,db,drp1,fragmentTransaction,aes1);
        }
        else {
            // The cache is shown first, with the flag as it was. Setting the flag true afterwards
            // makes the background reply's readVolleyInitialSRP return the list instead of
            // replacing the fragment.
            readVolleyInitialSRP(context,db,drp1,fragmentTransaction,aes1);
            fragmentManager1.beginTransaction();
            Constant.isBackgroundSrp=true;
            volleyInitialSRPBackground(context,db,drp1,fragmentManager1,aes1);

        }
    }

    /**
     * Builds and queues the background refresh request by hand. The reply arrives asynchronously
     * in onResponse, which is where returnString gets filled.
     */
    public String volleyInitialSRPBackground(Context context, DatabaseHandler db, DatabaseHandlerSrp drp1,FragmentManager fragmentManager1, String aes1) {
        this.context = context;
        this .db=db;
        drp=drp1;
        this. fragmentManager=fragmentManager1;
        this.aes=aes1;
        this.returnString="";
        try{
            // Instantiate the RequestQueue.
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            CommonForVolley commonForVolley=new CommonForVolley();
            String ivkey=commonForVolley.GenerateIVKey();
            String rendomkey=commonForVolley.GenerateRendomKey();
            if (Srp.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Srp.user = dataHandlerUser.getUser(db,aes1);
            }
            String sendParams = "email="+ Srp.user.getEmail()+"&facultyID="+srpDirect;

            // sending secretKey to RSA and getting an accesscode
            String encryptedParams = commonForVolley.encrypt(aes1, ivkey, sendParams);
            String rendomKeyEncrypted = commonForVolley.encrypt(rendomkey, ivkey, aes1);
            // The random key is encrypted with the session key as its data, and only the first 10
            // characters of the result feed the checksum.
            rendomKeyEncrypted = rendomKeyEncrypted.substring(0, 10);

            // The checksum is the plain concatenation of the random key, the IV, the encrypted
            // parameters and the truncated key. It is sent alongside access_code, which
            // encryptData derives from the session key.
            final String checksumString = rendomkey + ivkey + encryptedParams + rendomKeyEncrypted;
            final String rsastring = commonForVolley.encryptData(aes1);

            // Request a string response from the provided URL.
            StringRequest jsonObj = new StringRequest(com.android.volley.Request.Method.POST, "https://medical.obvelia.com/api/app/v2/externalAPIHelper/srpTeacher.php?",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                returnString=response;
                                // Parsing only checks that the reply is JSON; a JSONException
                                // skips backgroundInsertion and is logged.
                                JSONObject responseObj = new JSONObject(response);
                                backgroundInsertion(response);

                            } catch (JSONException exp) {
                                Log.d("JsonException", "HelperVolley post Params" + exp.getMessage());
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError errorListener) {
                    // called when error in connection occurs
                    Srp.progressBar.setVisibility(View.INVISIBLE);
                    // Unlike the foreground path, this failure path logs nothing.
                    Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley sends this map as form fields of the POST body.
                    Map<String, String> params = new HashMap<String, String>();
                    //post data here key and value pair
                    params.put("checksum", checksumString);
                    params.put("access_code", rsastring);
                    return params;
                }
            };
            // Add the request to the RequestQueue.
            queue.add(jsonObj);
        }
        catch(Exception exp){
            Log.d("exception is",String.valueOf(exp.getMessage()));
        }
        return returnString;
    }
    public void backgroundInsertion(String response){
        // Passes the raw reply text to BackgroundOperation under the tag "srpDirect".
        BackgroundOperation backgroundOperation=new BackgroundOperation("srpDirect");
        backgroundOperation.execute(response);
    }
    /**
     * Does the same inserts as insertResponse, then calls readVolleyInitialSRP. With the flag set
     * by getSrpFaculity, that call returns the stored faculty list and clears the flag. If an
     * exception occurs after the faculty list is parsed, that parsed list is returned; if it
     * occurs earlier, the result is null.
     */
    public ArrayList<srpFaculty> insertResponseBackground(JSONObject response){
        ArrayList<srpFaculty> srpFaculties =null;
        try {
            JSONArray jsonArray=response.getJSONArray("srpFaculty");
            JSONArray jsonArray1=response.getJSONArray("srpCity");
            JSONArray jsonArray2=response.getJSONArray("srpDates");
            JSONArray bookedSlots=response.getJSONArray("bookedSlots");
            VolleyOperations volleyOperations=new VolleyOperations();
            srpFaculties=volleyOperations.getSrpFacultyList(jsonArray);
            drp.insertFaculty(srpFaculties,db);
            HashMap<Integer,ArrayList<srpCity>> hashMap=volleyOperations.getSrpCitiesList(jsonArray1);
            for (Map.Entry<Integer, ArrayList<srpCity>> entry : hashMap.entrySet()) {
                int lst = entry.getKey();
                ArrayList<srpCity> val = entry.getValue();
                System.out.println("Key is"+lst);
                drp.insertSrpCityValues(val,db,lst);
            }
            HashMap<Integer,ArrayList<srpDates>> hash=volleyOperations.getSrpDatesValue(jsonArray2,bookedSlots);
            for (Map.Entry<Integer, ArrayList<srpDates>> entry : hash.entrySet()) {
                int lst = entry.getKey();
                ArrayList<srpDates> val = entry.getValue();
                System.out.println("Key in lst is "+lst);
                drp.insertDatesValues(val,db,lst);

            }
            srpFaculties=readVolleyInitialSRP(context,db,drp,fragmentTransaction,aes);
        }
        catch (Exception exp) {
            System.out.println(exp.toString());
        }
        return srpFaculties;
    }
    /**
     * Redraws the second fragment with faculty srpDirect taken from the given list; if nothing
     * matches, nothing is redrawn. It uses the static fragmentManager stored by
     * volleyInitialSRPBackground.
     */
    public void updateFragment(ArrayList<srpFaculty> srpFaculities){
        Srp.progressBar.setVisibility(View.INVISIBLE);
        srpFaculty srpFaculty1=null;
        for(int i=0;i<srpFaculities.size();i++) {
            if (srpFaculities.get(i).getId()==srpDirect) {
                srpFaculty1 = srpFaculities.get(i);
                srpSecondFragment.srpFaculty1 = srpFaculty1;
                break;
            }
        }
        if(srpFaculty1!=null) {
            try {
                Fragment frg = fragmentManager.findFragmentByTag(srpSecondFragment.class.getName());
                if (frg != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Detaching and re-attaching the same fragment rebuilds its view, so it picks
                    // up the new static srpFaculty1.
                    ft.detach(frg);
                    ft.attach(frg);
                    ft.commit();
                }
            } catch (NullPointerException exp) {
                Log.d("null poin exception :", String.valueOf(exp.getMessage()));
            } catch (IllegalStateException exp) {
                Log.d("exception :", String.valueOf(exp.getMessage()));
            } catch (IllegalArgumentException exp) {
            } catch (Exception exp) {
                Log.d("exception :", String.valueOf(exp.getMessage()));
            }
        }
    }
}
