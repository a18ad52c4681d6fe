/*
 * Runs the refer-a-friend screen. On creation it fetches the friends already referred and lists
 * them, and the invite button opens a list of the phone's contacts once the contacts permission is
 * granted. The static selectedContactsHashMap holds the picked contacts, which sendReferral posts
 * to the server. A success status clears the selection, returns to the start panel and fetches the
 * referred list again. Three panels take turns through visibility: relativeLayout for the start,
 * linearLayout for contacts, and linearLayoutBottom for the referred list, which shows only while
 * the contacts panel is hidden.
 */
package com.obvelia.medical.obvelia.referAndEarn.fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Contacts;
import com.obvelia.medical.obvelia.model.ReferredList;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.referAndEarn.adapters.Contact_List_Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//refer fragment: friends already referred, and the phone's contacts to refer
public class ReferAndEarn extends Fragment {

    /**
     * The contacts panel; its visibility decides whether setReferredList may show the referred
     * panel.
     */
    public LinearLayout linearLayout;
    public RelativeLayout relativeLayout;
    public LinearLayout linearLayoutBottom;
    /**
     * Shown only while at least one contact is selected, and disabled while a send request is
     * running.
     */
    public TextView send;
    TextView invite;
    LinearLayout referredListLayout;
    ListView contactsList;
    ProgressBar progressBar;
    public ArrayList<ReferredList> referredLists;
    public ArrayList<Contacts> contactsArrayList;
    /**
     * Static, so it outlives any single fragment; onCreateView replaces it with an empty map so
     * each new view starts with no selection.
     */
    public static HashMap<String, Contacts> selectedContactsHashMap = new HashMap<>();
    Contact_List_Adapter contact_list_adapter;
    /**
     * Matched in onRequestPermissionsResult to recognise the contacts request.
     */
    int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferences;
    String aes;
    User user;
    Typeface font;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.refer_and_earn_fragment, container, false);
        linearLayout = (LinearLayout) v.findViewById(R.id.contacts_linear);
        relativeLayout = (RelativeLayout) v.findViewById(R.id.refer_relative);
        linearLayoutBottom = (LinearLayout) v.findViewById(R.id.referred_bottom);
        referredListLayout = (LinearLayout) v.findViewById(R.id.referred_list);
        send = (TextView) v.findViewById(R.id.send_referral);
        invite = (TextView) v.findViewById(R.id.refer_invite);
        contactsList = (ListView) v.findViewById(R.id.contacts_list);
        progressBar = (ProgressBar) v.findViewById(R.id.refer_progress);
        try {
            // A missing font asset leaves font null, and setReferredList still passes it to
            // setTypeface.
            font = Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");
            send.setTypeface(font);
            invite.setTypeface(font);
        } catch (Exception e) {
        }

        databaseHandler = new DatabaseHandler(getContext());
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler, aes);
        // Resets the static selection left over from an earlier view.
        selectedContactsHashMap = new HashMap<>();

        // Starts on the relativeLayout panel, with the contacts and referred panels hidden until
        // data arrives.
        linearLayout.setVisibility(View.GONE);
        linearLayoutBottom.setVisibility(View.GONE);
        send.setVisibility(View.GONE);

        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContacts();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendReferral();
            }
        });

        volleyReferredList();
        return v;
    }

    //contacts panel, after asking for the contacts permission
    public void showContacts() {
        // Without the permission it only asks and returns; onRequestPermissionsResult calls
        // showContacts again once it is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
        // Contacts are read from the provider again on every call, but the static selection is
        // kept, so send stays visible when earlier picks exist.
        contactsArrayList = getContacts();
        contact_list_adapter = new Contact_List_Adapter(contactsArrayList, 0, this);
        contactsList.setAdapter(contact_list_adapter);
        relativeLayout.setVisibility(View.GONE);
        linearLayoutBottom.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        send.setVisibility(selectedContactsHashMap.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, where grantResults is empty, shows a toast; results for
        // other request codes are ignored.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            Toast.makeText(getContext(), "Permission to read contacts is needed to refer friends", Toast.LENGTH_SHORT).show();
        }
    }

    //the phone's contacts with a number, by name, one per number
    public ArrayList<Contacts> getContacts() {
        // Keyed by the normalized number in insertion order, so the first name seen for a number
        // wins and the sort by display name is kept.
        LinkedHashMap<String, Contacts> contacts = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // Queries phone rows rather than people, so a person with two numbers yields two
            // entries; the projection sets name at index 0 and number at index 1.
            cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String number = cursor.getString(1);
                    if (number == null) {
                        // In a do-while, continue jumps to the moveToNext condition, so a row
                        // without a number is skipped rather than ending the loop.
                        continue;
                    }
                    // Strips spaces and hyphens, so "12 34-56" and "123456" count as one number
                    // and only the first is kept.
                    number = number.replace(" ", "").replace("-", "");
                    if (!contacts.containsKey(number)) {
                        Contacts contact = new Contacts();
                        contact.setName(cursor.getString(0));
                        contact.setPhoneNumber(number);
                        contacts.put(number, contact);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // Closes the cursor even when reading fails; after a failure, whatever was collected
            // so far is returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list follows the map's insertion order, which is the provider's name order.
        return new ArrayList<>(contacts.values());
    }

    //friends already referred by the user
    public void volleyReferredList() {
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    VolleyOperations volleyOperations = new VolleyOperations();
                    // Any parse failure is discarded, and the rows already on screen stay as they
                    // are.
                    referredLists = volleyOperations.getReferredList(response.getJSONArray("referredList"));
                    setReferredList();
                } catch (JSONException e) {
                } catch (Exception e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        JSONObject sendObj = null;
        try {
            // A null user throws here and the exception is swallowed, which leaves the spinner
            // visible.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&courseID=" + user.getCourseId() + "&appName=" + Constant.appName + "&platform=android&version=14", sendObj, getContext(), "https://app.example/api/app/v2/apps/psychiatry/referAndEarn/referredList.php?");
        } catch (Exception e) {
        }
    }

    //first entry of referredLists is the heading
    public void setReferredList() {
        // Clears the old rows first, so a repeat fetch does not duplicate them.
        referredListLayout.removeAllViews();
        // A list holding only the heading entry, or nothing, hides the referred panel.
        if (referredLists == null || referredLists.size() <= 1) {
            linearLayoutBottom.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts at 1 to skip the heading entry, so a list of 4 yields 3 rows.
        for (int i = 1; i < referredLists.size(); i++) {
            View row = inflater.inflate(R.layout.referred_list_adapter, referredListLayout, false);
            TextView name = (TextView) row.findViewById(R.id.referred_name);
            TextView email = (TextView) row.findViewById(R.id.referred_email);
            TextView date = (TextView) row.findViewById(R.id.referred_date);
            name.setText(referredLists.get(i).getName());
            email.setText(referredLists.get(i).getEmail());
            date.setText(referredLists.get(i).getDate());
            try {
                name.setTypeface(font);
                email.setTypeface(font);
                date.setTypeface(font);
            } catch (Exception e) {
            }
            referredListLayout.addView(row);
        }
        // The referred panel stays hidden while contacts are shown, so the two panels never appear
        // together.
        if (linearLayout.getVisibility() != View.VISIBLE) {
            linearLayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    //sends the picked contacts as referrals
    public void sendReferral() {
        // An empty selection sends nothing and leaves the button state unchanged.
        if (selectedContactsHashMap.size() == 0) {
            return;
        }
        JSONArray contacts = new JSONArray();
        try {
            for (Contacts contact : selectedContactsHashMap.values()) {
                // A JSONException stops the loop, and only the contacts built so far are sent.
                contacts.put(new JSONObject().put("name", contact.getName()).put("phone", contact.getPhoneNumber()));
            }
        } catch (JSONException e) {
        }
        // Stays disabled until either callback runs, so a second tap cannot start a parallel
        // request.
        send.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                send.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                try {
                    Toast.makeText(getContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    // Only status "1" counts as success; any other status only shows the server
                    // message and keeps the selection for another try.
                    if ("1".equals(response.getString("status"))) {
                        selectedContactsHashMap.clear();
                        send.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        // Fetches the referred list again so the new referrals appear;
                        // setReferredList shows that panel because the contacts panel is now
                        // hidden.
                        volleyReferredList();
                    }
                } catch (JSONException e) {
                } catch (Exception e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                send.setEnabled(true);
                progressBar.setVisibility(View.GONE);
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        JSONObject sendObj = null;
        try {
            // Every ampersand in the contacts JSON is replaced by the ".::." token, so a name
            // containing one cannot split the parameter string.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&contacts=" + contacts.toString().replace("&", ".::.") + "&courseID=" + user.getCourseId() + "&appName=" + Constant.appName + "&platform=android&version=14", sendObj, getContext(), "https://app.example/api/app/v2/apps/psychiatry/referAndEarn/referFriends.php?");
        } catch (Exception e) {
        }
    }
}
