/*
 * Fetches pages of articles from the server, stores them through DatabaseHandlerBlog and pushes
 * the stored rows into the list or detail fragment. Most state is static (limit, db, dhb, aes, the
 * fragment manager and the transaction), so each entry method overwrites it and later callbacks
 * read whatever was set last. In the foreground path, volleyInitialBlogs posts a request,
 * insertResponse stores the rows and readVolleyInitialBlog re-reads them, either showing a new
 * list fragment at limit 0 or appending a page through BlogListFragment.loadNextPage1. In the
 * background path, volleyInitialBlogBackground posts its own request and passes the raw body to a
 * BackgroundOperation task. insertResponseBackground stores a response at limit 0, and
 * updateFragment redraws whichever fragment Blog.fragmentNumber names. Blog.user and
 * Blog.progressBar, owned by the activity, are read throughout.
 */
package com.obvelia.medical.obvelia.blog;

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
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.adapter.BlogAdapter;
import com.obvelia.medical.obvelia.blog.fragment.BlogDetailFragment;
import com.obvelia.medical.obvelia.blog.fragment.BlogListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogHelper {
    /**
     * Sent as the limit request parameter and passed to getBlogArray and insertBlog. A value of 0
     * marks the first page and selects the fragment-replacing branches.
     */
    public static int limit;
    /**
     * A FragmentTransaction can be committed only once. A second commit on this stored one throws
     * IllegalStateException, which the catch around commit absorbs.
     */
    public static FragmentTransaction fragmentTransaction;
    Context context;
    public static DatabaseHandler db; public static DatabaseHandlerBlog dhb;
    public static ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList1;
    public static String aes;
    public static FragmentManager fragmentManager;
    //used to find back ground thread is executed or not
    public static String returnString;

    /**
     * The arguments are copied into the static fields first, so insertResponse, which runs later
     * in the callback, sees this call's db, dhb, aes and limit.
     */
    public void volleyInitialBlogs(final Context context, final DatabaseHandler db, final DatabaseHandlerBlog dhb, final FragmentTransaction fragmentTransaction,final String aes,final int limit,final FragmentManager fragmentManager){
        this.context=context;
        this.db=db;
        this.dhb=dhb;
        this.aes=aes;
        this.limit=limit;
        this.fragmentTransaction = fragmentTransaction;
        //in the case where first limit is passed
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                insertResponse(response,fragmentManager);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // On failure the activity's spinner is hidden and a toast shown; nothing is
                // stored.
                Blog.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
            }


        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);

        JSONObject sendObj = null;
        try{

            // getCourseId below needs a user, so the static one is reloaded if it was cleared.
            if (Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Blog.user = dataHandlerUser.getUser(db, aes);
            }
            // Any exception, including a user that is still null, is swallowed and no request is
            // sent.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "courseID=" + Blog.user.getCourseId() + "&limit=" + limit, sendObj, context, "https://app.example/api/app/v2/articleList.php?");

        }catch (Exception e){
        }
    }
    /**
     * Reads the stored rows for the course at the current static limit; limit is not a parameter
     * here and keeps its last value. It returns the rows when limit is non-zero or when the
     * background flag is set. It returns null after showing a fresh list: for example, with limit
     * 0 and the flag false, the list fragment is shown and null comes back.
     */
    public ArrayList<com.obvelia.medical.obvelia.model.Blog> readVolleyInitialBlog(Context context, DatabaseHandler db, DatabaseHandlerBlog dhb, FragmentTransaction fragmentTransaction,String aes,FragmentManager fragmentManager){
        this.context =context;this.db = db; this.dhb = dhb;this.fragmentTransaction=fragmentTransaction;this.aes=aes;

        if (Blog.user == null) {
            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            Blog.user = dataHandlerUser.getUser(db, aes);
        }

     //database operation without background operation
      ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList = dhb.getBlogArray(db,aes,Blog.user.getCourseId(),limit);
        // Blog.currentNumber records how many rows were read.
        Blog.currentNumber = blogArrayList.size();

            //check whether it is background phase or not
        if(limit==0&&Constant.isBackgroundBlog){
            //if background thread changed the database then only this values is set true
            Constant.isBackgroundBlog =false;
        }
        else if(limit==0) {
            // The list is about to appear, so the spinner is hidden.
            Blog.progressBar.setVisibility(View.INVISIBLE);
            //now it is normal phase and all the corrections done here
            BlogListFragment blogListFragment = new BlogListFragment();
            blogListFragment.blogArrayList = blogArrayList;
            Fragment frg = fragmentManager.findFragmentByTag(BlogListFragment.class.getName());
            // Replaces the container only when no list fragment is attached yet, so a list already
            // on screen is kept.
            if (frg == null || !frg.isAdded()) {
                try {
                    fragmentTransaction.replace(R.id.mainFragmentContainer, blogListFragment, blogListFragment.getClass().getName());
                    fragmentTransaction.commit();
                } catch (NullPointerException e) {

                } catch (IllegalStateException e) {

                } catch (Exception e) {

                }
            }
                // The fragment now holds the list, so null is returned from this branch.
                blogArrayList = null;

        }
        return blogArrayList;
    }
    /**
     * Parses articlesList into articles for the user's course, inserts them at the current limit
     * and re-reads the stored rows.
     */
    public void insertResponse(JSONObject response,FragmentManager fragmentManager){
        try{

            JSONArray jso = response.getJSONArray("articlesList");
            //get blog info from api result and make it as blog object
            VolleyOperations volleyOperations = new VolleyOperations();
            if (Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Blog.user = dataHandlerUser.getUser(db, aes);
            }

            if(Blog.user==null){
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Blog.user = dataHandlerUser.getUser(db,aes);
            }
            ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList = volleyOperations.getBlogsArrayList(jso, Blog.user.getCourseId());
            dhb.insertBlog(blogArrayList,db,limit);
            // A non-zero limit means a later page, so the re-read rows are appended through
            // loadNextPage1. At limit 0 the re-read shows the list fragment instead.
            if(limit!=0) {
                //now we are going to do database operation again for loading pages after loading is completed
                BlogListFragment.loadNextPage1(readVolleyInitialBlog(context,db,dhb,fragmentTransaction,aes,fragmentManager));
            }
            else{

                readVolleyInitialBlog(context,db,dhb,fragmentTransaction,aes,fragmentManager);
            }

        }
        catch (Exception exp){

            // Any failure, such as a missing articlesList, is only printed and nothing is shown.
            System.out.println(exp.toString());
        }

    }

    /**
     * Builds the POST itself rather than through HelperVolley. The response arrives later, so the
     * returnString returned below is normally still the value reset at the start; the body is
     * stored in it afterwards.
     */
    public String volleyInitialBlogBackground(final Context context,final DatabaseHandler db,final DatabaseHandlerBlog dhb,final FragmentManager fragmentManager1,final String aes){
        this.context=context;
        this.db=db;
        this.dhb=dhb;
        this.fragmentManager=fragmentManager1;
        this.aes=aes;
        this.returnString="";

        try{
                RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
                String url = "https://app.example/api/app/v2/articleList.php?";
                StringRequest jsonObj = null;
                CommonForVolley commonForVolley = new CommonForVolley();
                String ivkey = commonForVolley.GenerateIVKey();
                String rendomkey = commonForVolley.GenerateRendomKey();
            if (Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Blog.user = dataHandlerUser.getUser(db, aes);
            }
                // The query string with the course id and the current limit is encrypted with aes
                // and the generated IV.
                final String originalString = commonForVolley.encrypt(aes, ivkey, ("courseID=" + Blog.user.getCourseId() + "&limit=" + limit));
                // Only the first 10 characters of aes, encrypted under the random key, are kept as
                // a tail.
                String originalString1 = commonForVolley.encrypt(rendomkey, ivkey, aes).substring(0, 10);
                // The checksum joins, in this order, the random key, the IV, the encrypted query
                // and the 10-character tail. The receiving side has to split it in the same order.
                final String original2 = rendomkey + ivkey + originalString + originalString1;
                final String rsastring = commonForVolley.encryptData(aes);
            if (Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Blog.user = dataHandlerUser.getUser(db, aes);
            }
                jsonObj = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    returnString = response;


                                    // Parsed only as a check: a body that is not JSON throws here
                                    // and skips the insertion.
                                    JSONObject jsonObject = new JSONObject(response);



                                    backgroundInsertion(response);


                                } catch (JSONException e) {
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same failure handling as volleyInitialBlogs: the spinner is hidden and a
                        // toast shown.
                        Blog.progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("checksum", original2);
                        params.put("access_code", rsastring);
                        return params;
                    }

                };
                // Queued on the application-wide Volley queue; the call returns before any
                // response.
                queue.add(jsonObj);
            }
        catch (Exception e){

        }
        return returnString;
    }
    //hands the response to a background task for insertion
    public void backgroundInsertion(String response){
        // The raw body is handed to a task created with the "blog" tag, so the insertion happens
        // off this callback.
        BackgroundOperation backgroundOperation = new BackgroundOperation("blog");
        backgroundOperation.execute(response);
    }
    //Background operation done here
    public ArrayList<com.obvelia.medical.obvelia.model.Blog> insertResponseBackground(JSONObject response){

        // Forces the shared limit to the first page. This read and any later read of the static
        // limit therefore see 0.
        this.limit=0;
        ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList=null;
        try{

            JSONArray jso = response.getJSONArray("articlesList");
            //get blog info from api result and make it as blog object
            VolleyOperations volleyOperations = new VolleyOperations();
            if (Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Blog.user = dataHandlerUser.getUser(db, aes);
            }
            ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList1 = volleyOperations.getBlogsArrayList(jso, Blog.user.getCourseId());
            dhb.insertBlog(blogArrayList1,db,limit);
            if(limit!=0) {
                //now we are going to do database operation again for loading pages after loading is completed
                blogArrayList = readVolleyInitialBlog(context,db,dhb,fragmentTransaction,aes,fragmentManager);
                BlogListFragment.loadNextPage1(blogArrayList);
            }
            else{
                // Re-reads at limit 0. With the flag that Blog.blog() left set, the read clears
                // the flag and returns the rows without replacing the fragment.
                blogArrayList =readVolleyInitialBlog(context,db,dhb,fragmentTransaction,aes,fragmentManager);
            }

        }
        catch (Exception exp){

            System.out.println(exp.toString());
        }
        // Null when parsing, lookup or insertion threw.
        return blogArrayList;
    }

    /**
     * Redraws the visible fragment with fresh rows. Blog.fragmentNumber 1 refreshes the list and 2
     * refreshes the open article. With a null list, or any other number, only the spinner is
     * hidden.
     */
    public void updateFragment(ArrayList<com.obvelia.medical.obvelia.model.Blog> blogs) {
        Blog.progressBar.setVisibility(View.INVISIBLE);

        if(blogs!=null) {
            for(int i =0;i<blogs.size();i++){
            }
        if (Blog.fragmentNumber == 1) {
            // The static list is set before the reattach, so the recreated view is built from the
            // new rows.
            BlogListFragment.blogArrayList = blogs;
            try{
            Fragment frg = fragmentManager.findFragmentByTag(BlogListFragment.class.getName());
            if (frg.isAdded()) { // under the search screen it reads the new rows when it comes back; attach would re-add it
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Detaching and attaching in one transaction tears down and recreates the fragment's
            // view. If no list fragment exists, the resulting NullPointerException is caught and
            // nothing is redrawn.
            ft.detach(frg);

            ft.attach(frg);
            ft.commit();
            }
            }
            catch (NullPointerException e){

            }
            catch(IllegalStateException e){

            }
            catch(IllegalArgumentException e){

            }
            catch(Exception e){

            }

        }
        if (Blog.fragmentNumber == 2) {
            com.obvelia.medical.obvelia.model.Blog requiredBlog = null;
            // Looks for the open article by matching BlogAdapter.blogId. For example, with blogId
            // 42 and rows with ids 40 to 45, the row with id 42 is picked. If no row matches, the
            // detail screen is left as it is.
            for (int i = 0; i < blogs.size(); i++) {
                com.obvelia.medical.obvelia.model.Blog blogTemp = blogs.get(i);
                if (blogTemp.getId() == BlogAdapter.blogId) {
                    requiredBlog = blogTemp;
                    break;
                }
            }
            if (requiredBlog != null) {
                try {
                    BlogAdapter.blogId = requiredBlog.getId();
                    // Sets the static field that the detail fragment reads when its view is
                    // recreated by the detach and attach below.
                    BlogDetailFragment.blog = requiredBlog;
                    Fragment frg = fragmentManager.findFragmentByTag(BlogDetailFragment.class.getName());
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.detach(frg);
                    ft.attach(frg);
                    ft.commit();

                } catch (NullPointerException e) {

                } catch (IllegalStateException e) {

                } catch (IllegalArgumentException e) {

                } catch (Exception e) {

                }
            }
        }
    }
  }
}
