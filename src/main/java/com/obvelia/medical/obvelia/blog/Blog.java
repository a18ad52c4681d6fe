/*
 * Shows either a list of articles or a single article inside one fragment container, with a footer
 * bar and a notification count badge. onCreate binds the views, loads the user from the local
 * database with the stored key, then opens the list through blog() or, when the static direct
 * holds an article id, that one article through blogDirect1. The list path reads cached rows
 * through DatabaseHandlerBlog and leaves network fetches and fragment swaps to BlogHelper. With an
 * empty cache it requests the first page; otherwise it shows the cached rows and refreshes them in
 * the background. The static progressBar, user and db are read by BlogHelper, so onCreate must run
 * before any of those helper calls.
 */
package com.obvelia.medical.obvelia.blog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.fragment.BlogDetailFragment;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.network.NetworkChangeReceiver;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the "fmt" preferences so the badge follows the stored notification count while the
 * activity is alive.
 */
public class Blog extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

    /**
     * BlogHelper.updateFragment reads fragmentNumber, treating 1 as the list fragment and 2 as the
     * detail fragment. currentNumber holds the number of cached rows last read. A non-zero direct
     * is an article id that makes onCreate open that article instead of the list.
     */
    public static int fragmentNumber=0,currentNumber=0,direct=0;
    int courseId;
    String aes;
    Bundle bundle;
    /**
     * Static so BlogHelper callbacks can hide the spinner without a reference to this activity; it
     * is assigned in onCreate.
     */
    public static ProgressBar progressBar;
    @BindView(R.id.footer_layout_home_image_view) TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view) TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view) TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view) TextView more_footer;
    @BindView(R.id.footer_layout_home_image_view_linear)    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)  LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)  LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear) LinearLayout footerProfile;
    @BindView(R.id.notification_number) TextView notificationNumber;
    NetworkConnection nw;
    NetworkChangeReceiver networkChangeReceiver;
    /**
     * Static and shared with BlogHelper, which reloads user from db whenever it finds it null.
     */
    public static DatabaseHandler db;public static User user;
    SharedPreferences sharedPreferences;
    BlogHelper blogHelper;
    DatabaseHandlerBlog databaseHandlerBlog;
    @BindColor(R.color.darkBlue) int colorPrimary;
    @BindColor(R.color.colorred) int defaultColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate so the screen opens with no transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        ButterKnife.bind(this);

        /// font
        try {
            // This font supplies the glyphs shown in the footer text views. If the asset fails to
            // load, the exception is swallowed and the footer keeps its default typeface.
            Typeface typeface_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(typeface_font);
            prepare_footer.setTypeface(typeface_font);
            notification_footer.setTypeface(typeface_font);
            more_footer.setTypeface(typeface_font);
        }
        catch (Exception e){

        }

        db=new DatabaseHandler(getApplicationContext());
        sharedPreferences=getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // After registration, onSharedPreferenceChanged updates the badge whenever the count is
        // written while this activity is alive.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // This key is passed to the user lookup, the article queries and the request builders; it
        // falls back to an empty string when absent.
        aes=sharedPreferences.getString("AESKey","");

        nw=new NetworkConnection(Blog.this);
        progressBar=(ProgressBar)findViewById(R.id.progressBar2);

        //set notification number in top
        if(sharedPreferences.contains("notificationNumber")){
            int noti=sharedPreferences.getInt("notificationNumber",0);
            // Only a non-zero count makes the badge visible; a zero leaves it as the layout
            // defines it.
            if(noti!=0) {
                notificationNumber.setText("" + noti);
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getApplicationContext(),"bookMark",this);
        //get user through local database
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        // blog() calls user.getCourseId() directly, so this lookup has to produce a user before
        // that call.
        user = dataHandlerUser.getUser(db, aes);
        // A direct value of zero means no particular article was asked for, so the full list is
        // built.
        if(direct==0)
            blog();
        else
            blogDirect1(direct);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, behaves like the back key.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Exceptions from the framework back handling, such as an IllegalStateException raised
        // after the state is saved, are swallowed, so back then does nothing.
        try{
        super.onBackPressed();}
        catch (IllegalStateException e){
        }
        catch(NullPointerException e){
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }




    public int onResumeFlag=0;
    /**
     * Offers a retry when there is no connection. Ok reloads the list only once a connection is
     * present and otherwise leaves the dialog open; cancel just closes it.
     */
    private void Connection_Dialog() {

        final Dialog dialog = new Dialog(this);

        // Cancelable, so the back key or a tap outside closes it as well.
        dialog.setCancelable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.connection_error);
        TextView Ok = (TextView) dialog.findViewById(R.id.ok);

        TextView cancel = (TextView) dialog.findViewById(R.id.connection_error_dismiss);

        Ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    blog();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //single page notification data
    public void blogDirect1(int direct){
        databaseHandlerBlog= new DatabaseHandlerBlog();
        // Looks up the stored article by id. A null result means it is not cached, so it is
        // fetched from the server.
        com.obvelia.medical.obvelia.model.Blog  blog = databaseHandlerBlog.getBlog(aes,direct,db);
        if(blog==null){
            getFromApi(direct);
        }
        else
        {
            BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
            // update=1 marks an article read from the local database; getFromApi sets 0 for one
            // that came from the server.
            blogDetailFragment.update=1;

            blogDetailFragment.blog = blog;
            try {
                Fragment frg = getSupportFragmentManager().findFragmentByTag(BlogDetailFragment.class.getName());
                // Replaces the container only when no detail fragment is attached yet, so repeated
                // calls do not stack another copy.
                if (frg == null || !frg.isAdded()) {
                    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                    t.replace(R.id.mainFragmentContainer, blogDetailFragment, blogDetailFragment.getClass().getName());
                    t.commit();
                }
            } catch (NullPointerException e) {

            } catch (IllegalStateException e) {

            }catch(Exception e){

            }
        }
    }
    public void blog(){
        // Resets the count before the cache is read again.
        currentNumber=0;
//initialization
        databaseHandlerBlog= new DatabaseHandlerBlog();
        // With limit 0 this reads the first page of cached articles for the user's course.
        ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList = databaseHandlerBlog.getBlogArray(db,aes,user.getCourseId(),0);

        blogHelper =  new BlogHelper();
        blogHelper.fragmentManager = getSupportFragmentManager();

        //checking whether database is having any values or not
        if(blogArrayList.size()==0) {
            // The cache is empty, so the shared paging markers are reset and the first page starts
            // from scratch.
            Constant.lastBlogId=0;Constant.blogCounter = 0;
            if (nw.isConnectingToInternet()) {
                // The spinner appears only on a fast connection. The request on the next line is
                // sent either way, because only the setVisibility call belongs to this if.
                if (Connectivity.isConnectedFast(getApplicationContext()))
                    progressBar.setVisibility(View.VISIBLE);
                blogHelper.volleyInitialBlogs(getApplicationContext(),db,databaseHandlerBlog,getSupportFragmentManager().beginTransaction(),aes,0,getSupportFragmentManager());
            } else {
                Connection_Dialog();
            }
        }
        else
        {
            // The shared static limit is set to 0, which marks the first page.
            blogHelper.limit = 0;
            // With the flag false, readVolleyInitialBlog builds and shows the list fragment.
            // Setting it true afterwards makes the next limit-0 read, which follows the background
            // insert, clear the flag and return the rows without replacing the fragment.
            Constant.isBackgroundBlog = false;
            blogHelper.readVolleyInitialBlog(getApplicationContext(),db,databaseHandlerBlog,getSupportFragmentManager().beginTransaction(),aes,getSupportFragmentManager());
            Constant.isBackgroundBlog = true;
            if(nw.isConnectingToInternet()) {

                if(Connectivity.isConnectedFast(getApplicationContext()))
                    progressBar.setVisibility(View.VISIBLE);
                    // Fetches fresh rows while the cached list stays on screen.
                    blogHelper.volleyInitialBlogBackground(getApplicationContext(),db,databaseHandlerBlog,getSupportFragmentManager(),aes);
            }

        }

    }

    //single page notification data
    public void getFromApi(final int articleId){
        // On success, converts articlesList into one article and shows it in the detail fragment.
        // Errors are ignored, so nothing appears on failure.
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                //convert this into blog object
                VolleyOperations volleyOperations = new VolleyOperations();
                com.obvelia.medical.obvelia.model.Blog blog=null;
                try {
                     // If articlesList is missing, a JSONException leaves blog null and no
                     // fragment is shown.
                     blog = volleyOperations.getSingleBlog(response.getJSONArray("articlesList"),aes);
                }
                catch (JSONException e){

                }
                if(blog!=null){
                    BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
                    blogDetailFragment.update=0;
                    blogDetailFragment.blog = blog;
                    try {
                        Fragment frg = getSupportFragmentManager().findFragmentByTag(BlogDetailFragment.class.getName());
                        if (frg == null || !frg.isAdded()) {
                            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                            t.replace(R.id.mainFragmentContainer, blogDetailFragment, blogDetailFragment.getClass().getName());
                            t.commit();
                        }
                    } catch (NullPointerException e) {

                    } catch (IllegalStateException e) {

                    }catch(Exception e){

                    }
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }


        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback,getApplicationContext());

        JSONObject sendObj = null;
        try{

            // The static user may have been cleared, and getCourseId below needs it.
            if (user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                user = dataHandlerUser.getUser(db, aes);
            }
            // Sends the course id and the article id through HelperVolley with no JSON body. Any
            // exception here is swallowed and no request goes out.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "courseID=" + user.getCourseId() +"&articleID="+articleId, sendObj, getApplicationContext(), "https://app.example/api/app/v2/singleArticle.php?");

        }catch (Exception e){
        }

    }

    /**
     * blogHelper is assigned only in blog(), so this call relies on the list path having run
     * first.
     */
    public void networkBlogAvailable(){
        blogHelper.volleyInitialBlogBackground(getApplicationContext(),db,databaseHandlerBlog,getSupportFragmentManager(),aes);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. A zero count hides the badge and any other value shows it.
        if("notificationNumber".equals(key)){
            int value =  sharedPreferences.getInt(key,0);
            notificationNumber.setText(""+value);
            if(value==0)
                notificationNumber.setVisibility(View.GONE);
            else
                notificationNumber.setVisibility(View.VISIBLE);

        }
    }

    /// alert to update app

    public void Connection_Dialog_update_app() {

        try{
        // A full-screen dialog whose only action sends the user to the store listing.
        final Dialog dialog = new Dialog(Blog.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Not cancelable, and Ok never dismisses it, so the dialog is still up when the user
        // returns from the store.
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.update_app);
        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        TextView title = (TextView)dialog.findViewById(R.id.title);
        TextView titleInf = (TextView)dialog.findViewById(R.id.titleInf);
        Ok.setText("Update");
        Ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    // The market scheme opens the store app. When no activity handles it, the
                    // ActivityNotFoundException falls back to the web page for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });



        dialog.show();}
        catch (IllegalStateException e){

        }
        catch (IllegalArgumentException e){
            
        }
        catch(Exception e){

        }
    }


}
