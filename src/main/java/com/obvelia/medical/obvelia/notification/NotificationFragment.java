/*
 * A fragment that shows the user's notifications in a RecyclerView and can refresh them from a
 * server. onCreateView binds the views, reads the AESKey preference, loads the user from the local
 * database and attaches an adapter over the current list. It then calls commonfunction, which
 * fetches only when isBackground is true and resumeFlag is 0. The fetch stores the returned
 * notifications in the database, then setData either rebuilds the list from the database or, on
 * null, replaces the notification_layout container with EmptyNotification. The static resumeFlag
 * and previousNotif are shared by every instance.
 */
package com.obvelia.medical.obvelia.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class NotificationFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.notification_adapter,container,false);

        // The returned Unbinder is kept in a field; the @BindView recyclerViewMain is usable only
        // after this bind.
        unbinder = ButterKnife.bind(this,v);

        databaseHandler = new DatabaseHandler(getContext());

        // The AESKey value read from the "fmt" preferences is passed both to the user lookup and
        // to every MainAdapter built later.
        sharedPreferences = getContext().getSharedPreferences("fmt",Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey","");

        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler,aes);


        // previousNotif is static, so this clear empties the list for every instance each time a
        // view is created.
        previousNotif.clear();

        // This uses whatever list was last stored by setData, which is still null if setData has
        // not run on this instance.
        MainAdapter mainAdapter = new MainAdapter(getContext(),stringArrayListHashMap,aes);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerViewMain.setHasFixedSize(true);
        recyclerViewMain.setNestedScrollingEnabled(false);
        recyclerViewMain.setLayoutManager(mLayoutManager);

        recyclerViewMain.setAdapter(mainAdapter);
        commonfunction();

        return v;
    }

    Unbinder unbinder = null;
    public ArrayList<Notification> stringArrayListHashMap;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewMain;

    /**
     * Static, so a nonzero value set anywhere suppresses exactly one fetch: commonfunction resets
     * it to 0 after every call.
     */
    public static int resumeFlag = 0;
    public boolean isBackground = false;

    String aes;

    DatabaseHandler databaseHandler;

    public static  ArrayList<String> previousNotif = new ArrayList<>();



    /**
     * Fetches only when both conditions hold. For example, isBackground true with resumeFlag 0
     * fetches, while resumeFlag 1 skips this fetch and leaves 0 for the next call.
     */
    public void commonfunction()
    {
        if(isBackground && resumeFlag == 0)
        {
            //do when from pause.
            volleyInitial();
        }
        resumeFlag = 0;
    }

    User user;
    SharedPreferences sharedPreferences;

    public void volleyInitial() {
        // Cleared first, so a following commonfunction call does not fetch again until
        // isBackground is set back to true.
        isBackground = false;

        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                VolleyOperations volleyOperations = new VolleyOperations();

                try
                {
                    // getInt throws JSONException when "totalNotifications" is missing. The catch
                    // below then only logs it, so the displayed list stays as it was.
                    if(response.getInt("totalNotifications") != 0)
                    {
                        ArrayList<Notification> notifications = volleyOperations.getNotification(response.getJSONObject("notifications"));
                        databaseHandler.insertNotification(notifications);
                        setData(databaseHandler.getNotifications());
                    }
                    else
                    {
                        // An empty list is still passed to insertNotification before setData(null)
                        // swaps in EmptyNotification.
                        ArrayList<Notification> notifications = new ArrayList<>();
                        databaseHandler.insertNotification(notifications);
                        setData(null);
                    }
                    // Runs after either branch, so the list is always rebuilt once more from the
                    // database contents.
                    setData(databaseHandler.getNotifications());
                }
                catch (JSONException e)
                {
                    Log.d("json exp",String.valueOf(e.getMessage()));
                }

            }

            // Request errors are ignored, so a failed fetch leaves the current list on screen.
            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());

        try
        {

            // No JSON body is sent; the request carries only the form parameters in hashMap.
            JSONObject sendObj = null;

            HashMap<String,String> hashMap = new HashMap<>();
            // user comes from onCreateView. If it is null, the NullPointerException is caught by
            // the outer catch, only logged, and no request is made.
            hashMap.put("courseID",""+user.getCourseId());
            hashMap.put("email",user.getEmail());
            hashMap.put("appName", Constant.appName);

            mVolleyService.postDataVolleyParams("POSTCALL", "https://app.learnhub.example/api/app/v2/apps/psychiatry/notifications/notifications.php?", sendObj,hashMap);
        }
        catch (Exception e)
        {
            Log.d("Exception in volley",String.valueOf(e.getMessage()));
        }
    }

    /**
     * Stores the list and rebuilds the adapter and layout manager from scratch instead of updating
     * the existing adapter. A null list switches the screen to the empty state.
     */
    public void setData(ArrayList<Notification> stringArrayListHashMap) {
        this.stringArrayListHashMap = stringArrayListHashMap;

        if(stringArrayListHashMap != null)
        {
            MainAdapter mainAdapter = new MainAdapter(getContext(),stringArrayListHashMap,aes);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
            recyclerViewMain.setHasFixedSize(true);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(mLayoutManager);

            recyclerViewMain.setAdapter(mainAdapter);
        }
        else
        {
            try
            {
                EmptyNotification emptyNotification = new EmptyNotification();
                // getFragmentManager() is null once the fragment is detached, which raises the
                // NullPointerException caught below. commit() after the host has saved its state
                // raises IllegalStateException. Every case is only logged.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.notification_layout,emptyNotification,emptyNotification.getClass().getName());
                fragmentTransaction.commit();
            }
            catch (NullPointerException e)
            {
                Log.d("Exp",String.valueOf(e.getMessage()));
            }
            catch (IllegalStateException e)
            {
                Log.d("exp",String.valueOf(e.getMessage()));
            }
            catch (IllegalArgumentException e)
            {
                Log.d("exp",String.valueOf(e.getMessage()));
            }
            catch (Exception e)
            {
                Log.d("exp",String.valueOf(e.getMessage()));
            }
        }

    }
}
