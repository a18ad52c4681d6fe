/*
 * Fetches the course's package list, stores it in the local package tables and shows it by
 * swapping in a list, detail or promo-code fragment. There are two request paths.
 * volleyInitialPackages uses HelperVolley, and on success insertResponse saves the data and
 * re-reads it through readVolleyInitialPackages, which commits the caller's fragment transaction.
 * volleyInitialString builds its own encrypted POST and passes the raw body to a
 * BackgroundOperation. State is shared through static fields here, in Packages and in the fragment
 * classes, and updateFragment re-attaches whichever fragment Packages.fragmentNumber marks as
 * visible so it redraws with fresh data.
 */
package com.obvelia.medical.obvelia.packages;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPackages;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_List_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_Promocode_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageHelper {
    /**
     * Holds the last response body from volleyInitialString; the listener writes it when the
     * request completes, which is after volleyInitialString has already returned.
     */
    public static String returnString;
    /**
     * packageLastId is the last package id that Packages.packagesDirect received; it is reused
     * when the intent carries no id.
     */
    public static String aes,packageLastId;
    /**
     * Static, so every PackageHelper instance shares db, dhp and aes even though the methods
     * assign them through this.
     */
    public static DatabaseHandler db;
    public static DatabaseHandlerPackages dhp;
    /**
     * Read by updateFragment; set by volleyInitialString and by Packages.packagesDirect.
     */
    public static FragmentManager fragmentManager;
    Context context;
    /**
     * Kept so insertResponse can pass the transaction to readVolleyInitialPackages once the
     * response arrives.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Zero makes readVolleyInitialPackages show the list; any other value shows the detail page
     * for that id.
     */
    public int packageId;

    /**
     * Posts courseID, email and appName as a form string through HelperVolley's encrypted call and
     * takes no JSON body. The success callback forwards the response to insertResponse, and the
     * error callback hides the spinner and shows a toast. If building or sending the request
     * throws, the empty catch ends the call with no request sent and no message shown.
     */
    public void  volleyInitialPackages(Context context,DatabaseHandler db, DatabaseHandlerPackages dhp, FragmentTransaction fragmentTransaction, final String aes){
       this.context=context;
        this.db=db;
        this.dhp=dhp;
        this.aes=aes;
        this.fragmentTransaction=fragmentTransaction;
        IResult mResultCallback;
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
               insertResponse(response);
            }
            @Override
            public void notifyError(String requestType, VolleyError error) {
                Packages.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);
        JSONObject sendObj = null;
        try {
            // Loads the user from the local database only when no earlier screen step has cached
            // it in Packages.user.
            if (Packages.user==null) {

                DataHandlerUser dataHandlerUser=new DataHandlerUser();
                Packages.user= dataHandlerUser.getUser(db,aes);
            }
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL","courseID="+Packages.user.getCourseId()+"&email="+Packages.user.getEmail()+"&appName="+ Constant.appName, sendObj,context, "https://courses.example/api/app/v2/apps/psychiatry/packages/packages3.php?");
        } catch (Exception e) {
        }
    }

    /**
     * Reads every stored package and sets Packages.currentNumber to the count. When
     * Constant.isBackgoundPackages is true, the call clears the flag and returns the list without
     * touching fragments. Packages sets the flag after its first cached read, so the re-read after
     * a background refresh does not replace the screen a second time. The list is returned whether
     * or not a fragment was committed.
     */
    public ArrayList<com.obvelia.medical.obvelia.model.Packages> readVolleyInitialPackages(Context context,DatabaseHandler db, DatabaseHandlerPackages dhp, FragmentTransaction fragmentTransaction,String aes){
       this.context=context;
        this.db=db;
        this.dhp=dhp;
        this.fragmentTransaction=fragmentTransaction;
        this.aes=aes;

        ArrayList<com.obvelia.medical.obvelia.model.Packages> packagesArrayList=dhp.getPackageArray(db,aes);
        // Packages.onResume reloads only while this is 0, so an empty table keeps the screen
        // eligible for a reload.
        Packages.currentNumber=packagesArrayList.size();
        if(Constant.isBackgoundPackages){
            Constant.isBackgoundPackages=false;
        }else {
            try {
                try {

                    if (packageId == 0) {
                        com.obvelia.medical.obvelia.packages.fragment.Package_List_Fragment package_list_fragment = new com.obvelia.medical.obvelia.packages.fragment.Package_List_Fragment();

                        // The list reaches the fragment through a static field and is assigned
                        // before commit.
                        Package_List_Fragment.packagesArrayList = packagesArrayList;
                        // The tag is the class name, which is how updateFragment later finds this
                        // fragment.
                        fragmentTransaction.replace(R.id.mainFragmentContainer, package_list_fragment, package_list_fragment.getClass().getName());
                        fragmentTransaction.commit();
                    } else {
                        // The id is looked up as a string key; for example, 42 becomes "42".
                        com.obvelia.medical.obvelia.model.Packages packages = dhp.getPackage(db, aes, packageId + "");
                        com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment package_detail_fragment = new com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment();
                        Package_Detail_Fragment.packages = packages;
                        // Marks the screen as showing one package regardless of how many are
                        // stored, so onResume will not reload it.
                        Packages.currentNumber = 1;
                        Constant.isBackgoundPackages = false;
                        fragmentTransaction.replace(R.id.mainFragmentContainer, package_detail_fragment, package_detail_fragment.getClass().getName());
                        fragmentTransaction.commit();
                    }
                } catch (IllegalStateException e1) {

                }
            } catch (NullPointerException | IllegalArgumentException e2) {
            } catch (Exception e3) {
            }
        }

        return packagesArrayList;
    }

    /**
     * Hides the spinner first, so it is cleared even if parsing fails. It then parses the
     * "packages" array, converts it for the user's course, inserts it and re-reads it so the
     * screen shows what is now stored. A missing key or bad JSON is caught and leaves the current
     * screen unchanged.
     */
    public void insertResponse(JSONObject response){
        Packages.progressBar.setVisibility(View.INVISIBLE);
        try {
            JSONArray jso=response.getJSONArray("packages");
            VolleyOperations volleyOperations=new VolleyOperations();
            if (Packages.user==null) {

                DataHandlerUser dataHandlerUser=new DataHandlerUser();
                Packages.user= dataHandlerUser.getUser(db,aes);
            }
            ArrayList<com.obvelia.medical.obvelia.model.Packages> packages=volleyOperations.getPackagesArrayList(jso,Packages.user.getCourseId());
            dhp.insertPackage(packages,db);
            readVolleyInitialPackages(context,db,dhp,fragmentTransaction,aes);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the encrypted request itself rather than through HelperVolley. The checksum is the
     * random key, the IV, the AES-encrypted query, and the first 10 characters of the AES key
     * encrypted with the random key, joined in that order. The courseId argument is not read; the
     * query uses Packages.user instead.
     */
    public String volleyInitialString(int courseId,final Context context,final String aes, FragmentManager fragmentManager){
        this.context=context;
        this.aes=aes;
        this.fragmentManager=fragmentManager;
        // Cleared on every call, so a caller reading returnString sees "" until this request's
        // response arrives.
        returnString="";
        try {
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            CommonForVolley cfv=new CommonForVolley();
            // A fresh IV and random key are generated for each request, so the checksum differs
            // every time.
            final String ivkey = cfv.GenerateIVKey();
            String rendomkey = CommonForVolley.GenerateRendomKey();
            //create original String
            if (Packages.user==null) {
                DataHandlerUser dataHandlerUser=new DataHandlerUser();
                // Opens its own DatabaseHandler because this method receives none and the static
                // db may not be set yet.
                DatabaseHandler databaseHandler=new DatabaseHandler(context);
                Packages.user= dataHandlerUser.getUser(databaseHandler,aes);
            }
            final String originalString = cfv.encrypt(aes, ivkey, "courseID="+Packages.user.getCourseId()+"&email="+Packages.user.getEmail()+"&appName="+ Constant.appName);
            final String originalString1 =  cfv.encrypt(rendomkey, ivkey, aes).substring(0, 10);
            final String original2 = rendomkey + ivkey + originalString + originalString1;
            // encrypt the AES key
            final String rsastring = cfv.encryptData(aes);
            StringRequest jsonObj = new StringRequest(Request.Method.POST, "https://courses.example/api/app/v2/apps/psychiatry/packages/packages3.php?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The body is stored before parsing. If the JSONObject
                                // construction below throws, backgroundInsertion is skipped, but
                                // returnString still holds the body.
                                returnString = response;

                                //Receive response which is JSON
                                JSONObject result = new JSONObject(response);
                                //send the response to Background
                                backgroundInsertion(response);

                            } catch (JSONException e) {

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Packages.progressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }
                    }
                    //here we add the checksum and access code as POST params
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the POST body, so the checksum and access
                    // code are sent as form fields.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("checksum",original2);
                    params.put("access_code", rsastring);
                    return params;
                }
            };
            // Enqueuing is asynchronous, and both listeners run later on the main thread.
            queue.add(jsonObj);

        } catch (Exception e) {
        }
        return returnString;
    }

    /**
     * Passes the raw body to a BackgroundOperation labelled "packages" instead of parsing it here.
     */
    public void backgroundInsertion(String response) {
        BackgroundOperation backgroundOperation =new BackgroundOperation("packages");
        backgroundOperation.execute(response);
    }

    /**
     * Same work as insertResponse, but it does not touch the spinner and it returns the re-read
     * list. It returns null if parsing, user lookup or insertion throws.
     */
    public ArrayList<com.obvelia.medical.obvelia.model.Packages> insertResponseBackground(JSONObject response){
        ArrayList<com.obvelia.medical.obvelia.model.Packages> packageArrayList=null;
        try {
            JSONArray jso=response.getJSONArray("packages");
            VolleyOperations volleyOperations=new VolleyOperations();
            if (Packages.user==null) {

                DataHandlerUser dataHandlerUser=new DataHandlerUser();
                Packages.user= dataHandlerUser.getUser(db,aes);
            }
            ArrayList<com.obvelia.medical.obvelia.model.Packages> packages=volleyOperations.getPackagesArrayList(jso,Packages.user.getCourseId());
            dhp.insertPackage(packages,db);
            // Because Packages sets Constant.isBackgoundPackages after its cached read, this read
            // normally clears the flag and returns the list without replacing fragments.
            packageArrayList=readVolleyInitialPackages(context,db,dhp,fragmentTransaction,aes);
        } catch (Exception e) {

        }
        return packageArrayList;
    }

    /**
     * Hides the spinner, then refreshes only the fragment that Packages.fragmentNumber names: 1
     * for the list, 2 for the detail page, 3 for the promo-code page. Any other value changes
     * nothing else. Detaching and re-attaching the same fragment in one transaction forces its
     * view to be rebuilt from the static data just assigned.
     */
    public void updateFragment(ArrayList<com.obvelia.medical.obvelia.model.Packages> packages) {
        Packages.progressBar.setVisibility(View.INVISIBLE);
        Fragment frg;
        try {
            if(Packages.fragmentNumber ==1){
                Package_List_Fragment.packagesArrayList=packages;
                try {
                    // This matches the tag readVolleyInitialPackages used in replace; if no
                    // fragment has that tag, the resulting exception is caught and the data is
                    // left assigned.
                    frg = fragmentManager.findFragmentByTag(com.obvelia.medical.obvelia.packages.fragment.Package_List_Fragment.class.getName());
                    FragmentTransaction ft=fragmentManager.beginTransaction();
                    ft.detach(frg);
                    ft.attach(frg);
                    ft.commit();
                }catch (IllegalStateException | NullPointerException e) {

                }catch (Exception e){
                }
            }
            if(Packages.fragmentNumber ==2){
               // Finds the refreshed copy of the package currently on screen by id equality; if it
               // is no longer in the new list, nothing is reassigned or redrawn.
               String pid= com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment.packages.getId();
                com.obvelia.medical.obvelia.model.Packages cpack=null;
                for(int i=0;i<packages.size();i++){
                    if(packages.get(i).getId().equals(pid)){
                        cpack= packages.get(i);
                        break;
                    }
                }
                if(cpack!=null) {
                    com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment.packages = cpack;
                    try {
                        frg = fragmentManager.findFragmentByTag(Package_Detail_Fragment.class.getName());
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.detach(frg);
                        ft.attach(frg);
                        ft.commit();
                    } catch (IllegalStateException | NullPointerException| IllegalArgumentException e) {

                    }catch (Exception e){
                    }
                }
            }
            if(Packages.fragmentNumber == 3){
                // The promo page also takes its id from Package_Detail_Fragment.packages, then
                // stores the match in Package_Promocode_Fragment.aPackage.
                String pid=Package_Detail_Fragment.packages.getId();
                com.obvelia.medical.obvelia.model.Packages cpack=null;
                for(int i=0;i<packages.size();i++){
                    if(packages.get(i).getId().equals(pid)){
                        cpack= packages.get(i);
                        break;
                    }
                }
                if(cpack!=null) {
                    com.obvelia.medical.obvelia.packages.fragment.Package_Promocode_Fragment.aPackage = cpack;
                    try {
                        frg = fragmentManager.findFragmentByTag(Package_Promocode_Fragment.class.getName());
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.detach(frg);
                        ft.attach(frg);
                        ft.commit();
                    } catch (IllegalStateException | NullPointerException| IllegalArgumentException e) {

                    }catch (Exception e){
                    }
                }
            }
        } catch (IllegalStateException e1) {

        }catch (Exception e){

        }

    }
}
