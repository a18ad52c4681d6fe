/*
 * Shows the second page of a class-booking flow for the faculty held in the static srpFaculty1:
 * photo, name, subject, HTML class info, then a city spinner whose choice fills a date spinner
 * from that city's date list. Picking a real date stores selectedDates, shows its amount and
 * reveals the book-slot button, which opens srpThirdPageFragment with that date's id. A promo code
 * is posted with the current amount; the reply is decoded with the stored AES key and, when the
 * discount is positive, the price and PrepCash lines are redrawn. Sharing asks the server for a
 * share text, or shares a fixed message offline. srpFaculty1 and directCity are read in
 * onCreateView, so callers set them before the fragment is shown.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.adapter.CustomAdapter;
import com.obvelia.medical.obvelia.srp.adapter.CustomDateAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class srpSecondFragment extends Fragment {
    public static ProgressDialog progressDialog;
    /**
     * Faculty whose page is built; read statically by onCreateView and share. When null,
     * onCreateView leaves every text, spinner and listener unset and share does nothing.
     */
    public static srpFaculty srpFaculty1=null;
    @BindView(R.id.srp_second_page_faculty_image)
    CircleImageView circleImageView;
    /**
     * Spinner position of the city whose id equals directCity, found while the city list is built;
     * 0 means no city is preselected, since position 0 holds the prompt.
     */
    int positionDirect = 0;
    @BindView(R.id.srp_second_page_text1)
    TextView textView1;
    @BindView(R.id.srp_second_page_text2)
    TextView textView2;
    @BindView(R.id.srp_second_page_text3)
    TextView textView3;
    @BindView(R.id.srp_second_page_text4)
    TextView textView4;
    @BindView(R.id.srp_second_page_text5)
    TextView textView5;
    @BindView(R.id.srp_second_page_spinner1)
    Spinner spinner;
    @BindView(R.id.srp_second_page_spinner2)
    Spinner spinner1;
    @BindView(R.id.srp_second_page_spinner2Liner)
    LinearLayout linearLayout1;
    @BindView(R.id.srp_second_page_linear_message)
    LinearLayout linearLayoutMessage;
    @BindView(R.id.srp_second_page_linear_table)
    LinearLayout linearLayoutTable;
    @BindView(R.id.srp_second_page_text_prepcash)
    TextView whatIsPrepCash;
    @BindView(R.id.srp_second_page_scroll)
    ScrollView scrollView;
    @BindView(R.id.linearlayout1)
    LinearLayout linearLayoutCites;
    /**
     * City id to preselect when the page opens; 0 turns preselection off. Compared with
     * srpCity.getId() for each city in onCreateView.
     */
    public static int directCity = 0;
    Unbinder unbinder;
    /**
     * Maps a city spinner position to that city's date list; keys start at 1 because position 0 is
     * the "Select city" prompt, so the first city is under key 1.
     */
    HashMap<Integer, ArrayList<srpDates>> hashMap;

    /**
     * Set by the date spinner listener when a real date is picked; onClickBookSlot reads its id
     * and volley calls use the amount taken from it.
     */
    public srpDates selectedDates;
    /**
     * Set when a city is chosen, either by preselection or by the city listener; the date listener
     * indexes its date list with the date spinner position minus one.
     */
    public srpCity selectedCity;

    @BindView(R.id.srp_second_page_text6)
    TextView textView6;
    @BindView(R.id.srp_second_page_text11)
    TextView textView11;
    @BindView(R.id.srp_second_page_text12)
    TextView textView12;
    @BindView(R.id.srp_second_page_text7)
    TextView textView7;
    @BindView(R.id.srp_second_page_text8)
    TextView textView8;
    @BindView(R.id.srp_second_page_text9)
    TextView textView9;
    @BindView(R.id.srp_second_page_text10)
    TextView textView10;
    @BindView(R.id.bookSlotText)
    TextView bookSlotText;
    @BindView(R.id.bookSlot)
    LinearLayout bookSlot;
    @BindView(R.id.srp_second_page_promo)
    EditText editTextPromo;
    @BindView(R.id.text_view_second_page_srp)
    TextView srpPromo;
    @BindView(R.id.icon_share)
    TextView iconShare;
    @BindView(R.id.srp_second_page_after_discount)
    LinearLayout linearLayoutDiscount;
    @BindView(R.id.webView)
    WebView wv;

    @BindView(R.id.icon)
    TextView icon;
    @BindView(R.id.srp_second_promo_message)
    TextView textViewPromoMessage;

    SharedPreferences sharedPreferences;
    /**
     * Key read from the "fmt" preferences under "AESKey", empty when absent; used to decode the
     * promo reply and to load the stored user.
     */
    String aes;
    /**
     * Price of the selected date, parsed from its amount string; 0 until a date is picked. Sent
     * with the promo code and used as the base for the discounted price.
     */
    int amount ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.srp_second_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Records in the host activity's static field that the second page is now showing.
        Srp.fragmentNumber = 2;
        // Icon font applied to the share icon here and to the other icon later on.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        iconShare.setTypeface(font);
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
         // Failures while building the image request, including a NullPointerException from a null
         // srpFaculty1, are caught and ignored so the rest of the page still renders.
         try {
           Picasso.with(view.getContext())
                    .load(srpFaculty1.getImage())
                    .placeholder(R.drawable.logo)
                    .fit()
                    .error(R.drawable.logo).into(circleImageView);
        }catch (IllegalArgumentException e){

        }catch (NullPointerException e){

        }catch (RuntimeException e){

        }
        // Local copy is tested for null once; the body below still reads the static field
        // directly.
        final srpFaculty srpFaculty = srpFaculty1;
        try {
            ArrayList<srpCity> srpCities ;
            if (srpFaculty != null) {

                textView1.setText(srpFaculty1.getName());
                textView2.setText(srpFaculty1.getSubject());
                Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");
                textView1.setTypeface(custom_font);
                textView2.setTypeface(custom_font);
                bookSlotText.setTypeface(custom_font);
                String html = srpFaculty1.getClassInfo();
                // An empty or missing class-info string hides the web view instead of showing a
                // blank page.
                if(html!=null && html.length()>0){
                    wv.setVisibility(View.VISIBLE);
                    // Renders the HTML string directly with an empty base URL and UTF-8 encoding.
                    wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                }else {
                    wv.setVisibility(View.GONE);
                }

                icon.setTypeface(font);
                textView10.setText("");
                ArrayList<String> citiesName = new ArrayList<>();
                srpCities = srpFaculty1.getSrpCities();
                ArrayList<String> citiesImage = new ArrayList<>();
                // The prompt takes index 0 of the names list, so every city sits one position
                // later; citiesImage gets no prompt entry, so its indexes are one less than the
                // names'.
                citiesName.add("Select city");
                hashMap = new HashMap<>();
                if (srpCities != null) {
                    for (int i = 0; i < srpCities.size(); i++) {
                        citiesName.add(srpCities.get(i).getName());
                        citiesImage.add((srpCities.get(i).getCityimage()));
                        // Key is i + 1 to match spinner positions, e.g. the third city (i = 2) is
                        // stored under key 3.
                        hashMap.put(i + 1, srpCities.get(i).getSrpDatesList());
                        // When several cities share the directCity id, the loop keeps going and
                        // the last match wins.
                        if (directCity != 0 && directCity == (srpCities.get(i).getId())) {
                            positionDirect = i + 1;
                        }
                    }
                }
                CustomAdapter customAdapter = new CustomAdapter(getContext(), citiesImage, citiesName);
                spinner.setAdapter(customAdapter);
                ArrayList<String> arrayList;
                // Preselection path: selects the city and builds the date spinner now, because the
                // city listener is attached only after this block. For example, a match on the
                // second city gives positionDirect 2, hashMap.get(2) and getSrpCities().get(1).
                if (positionDirect != 0) {
                    spinner.setSelection(positionDirect);

                    ArrayList<srpDates> srpDatesArrayList = hashMap.get(positionDirect);
                    selectedCity = srpFaculty1.getSrpCities().get(positionDirect-1);
                     arrayList =  new ArrayList<String>();
                    arrayList.add("Select Date");
                    for (int i = 0; i < srpDatesArrayList.size(); i++) {
                        arrayList.add(srpDatesArrayList.get(i).getName());
                    }
                    String[] res = new String[arrayList.size()];
                    String[] names = arrayList.toArray(res);
                    final CustomDateAdapter customDateAdapter = new CustomDateAdapter(getContext(), arrayList);
                    spinner1.setAdapter(customDateAdapter);
                    linearLayout1.setVisibility(View.VISIBLE);
                    // Listener for the preselected city's dates; it is replaced as soon as the
                    // city listener fires and installs its own.
                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the "Select Date" prompt and hides the book-slot
                            // button; position 1 maps to index 0 of the city's date list.
                            if (position != 0) {
                                    selectedDates = selectedCity.getSrpDatesList().get(position - 1);
                                    amount = Integer.parseInt(selectedDates.getAmount()); textView8.setText("Rs " + amount);
                                bookSlot.setVisibility(View.VISIBLE);
                            }else{
                                bookSlot.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                // Each city change hides the book-slot button, rebuilds the date adapter from
                // hashMap and installs a fresh date listener, so a date chosen for an earlier city
                // cannot stay bookable.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        bookSlot.setVisibility(View.GONE);
                        if (position != 0) {
                            // Positions index hashMap directly, since keys were stored as list
                            // index + 1.
                            ArrayList<srpDates> srpDatesArrayList = hashMap.get(position);

                            selectedCity = srpFaculty1.getSrpCities().get(position-1);
                            ArrayList<String> arrayList =  new ArrayList<String>();
                            arrayList.add("Select Date");
                            if (srpDatesArrayList != null) {
                                for (int i = 0; i < srpDatesArrayList.size(); i++) {
                                    arrayList.add(srpDatesArrayList.get(i).getName());
                                }
                            if (arrayList != null) {
                                String[] res = new String[arrayList.size()];
                                String[] names = arrayList.toArray(res);
                                final CustomDateAdapter customDateAdapter = new CustomDateAdapter(getContext(), arrayList);
                                spinner1.setAdapter(customDateAdapter);
                                linearLayout1.setVisibility(View.VISIBLE);
                                if(spinner!=null){
                                    try {
                                        // Clears the highlight on the chosen row; getSelectedView
                                        // can return null, so errors are caught to let the outline
                                        // below still be set.
                                        spinner.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                    }catch (Exception e){

                                    }
                                }
                                // Swaps the city row's outline to the selected drawable to mark a
                                // real city as chosen.
                                linearLayoutCites.setBackgroundResource(R.drawable.srp_selected);
                            }
                            }

                            // Reads selectedCity when a date is picked, which the line above set
                            // for the current city position.
                            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    if (position != 0) {

                                            // Example: position 2 takes index 1 of the current
                                            // city's date list, and its amount string becomes the
                                            // shown price after "Rs ".
                                            selectedDates = selectedCity.getSrpDatesList().get(position - 1);
                                            amount = Integer.parseInt(selectedDates.getAmount()); textView8.setText("Rs " + amount);
                                        bookSlot.setVisibility(View.VISIBLE);
                                        if(spinner1!=null){
                                            try {
                                            spinner1.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                            linearLayout1.setBackgroundResource(R.drawable.srp_selected);
                                            }catch (Exception e){

                                            }
                                        }
                                    } else {

                                        try {
                                            if (spinner1 != null) {
                                                bookSlot.setVisibility(View.GONE);
                                                spinner1.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                                linearLayout1.setBackgroundResource(R.drawable.srp_not_selected_back);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        } else {
                            // City prompt chosen: the whole date row is hidden and the city
                            // outline reset.
                            try {
                                if(spinner!=null) {
                                    linearLayout1.setVisibility(View.GONE);
                                    spinner.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                    linearLayoutCites.setBackgroundResource(R.drawable.srp_not_selected_back);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Background switches here while the request runs; both volley callbacks set it
                // back to sign_in_back.
                srpPromo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        srpPromo.setBackgroundResource(R.drawable.book_background_view_cart);
                        applyPromoCode(v);
                    }
                });

                // Opens a dialog with a fixed layout explaining PrepCash; a new Dialog is built on
                // every tap.
                whatIsPrepCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog settingsDialog = new Dialog(getContext());
                        settingsDialog.setContentView(R.layout.dialogbrand_layout);
                        settingsDialog.setTitle("Hello");
                        settingsDialog.show();
                    }
                });
            }
        } catch (NullPointerException e) {

        }catch (Exception e){

        }
        return view;
    }


    /**
     * Bound by ButterKnife; the button only becomes visible after a real date is picked, which is
     * when selectedDates is set. The transaction replaces the main container and goes on the back
     * stack, so Back returns to this page.
     */
    @OnClick(R.id.bookSlot)
    public void onClickBookSlot() {
        srpThirdPageFragment srpThirdPageFragment1 = new srpThirdPageFragment();
        srpThirdPageFragment1.dateID = selectedDates.getId() + "";
        FragmentTransaction t = getFragmentManager().beginTransaction();
        t.replace(R.id.mainFragmentContainer, srpThirdPageFragment1, srpThirdPageFragment1.getClass().getName());
        t.addToBackStack(null);
        t.commit();
    }

    /**
     * An empty code shows a prompt in textView10 without any request; otherwise the current amount
     * is sent, which is still 0 if no date has been picked.
     */
    public void applyPromoCode(View v) {
        String promoCode=editTextPromo.getText().toString();
        if(promoCode.equals("")){
            textView10.setText("Please Enter Coupon Code to get Discount");
        }else {
            volleyGetDiscount(promoCode,amount);
        }
    }

    /**
     * Offline, only a toast is shown. Online, the reply holds an array under "value" whose first
     * element is itself an array: index 0 is the encrypted discount and index 1 the encrypted
     * message, both decoded with aes through CommonForVolley.GetData.
     */
    public void volleyGetDiscount(String promoCode , int amount){
        if (Connectivity.isConnected(getContext())) {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    srpPromo.setBackgroundResource(R.drawable.sign_in_back);
                    CommonForVolley commonForVolley=new CommonForVolley();
                    try {
                        JSONArray jsonArray =  response.getJSONArray("value").getJSONArray(0);
                        String discount = "" + jsonArray.getString(0);
                        String promoMessage = "" + jsonArray.getString(1);
                        // d stays 0 when decoding or parsing fails, which sends the flow to the
                        // message-only branch below.
                        int d=0;
                        try {
                            d= Integer.parseInt(CommonForVolley.GetData(discount,aes));
                        }catch (NumberFormatException e){

                        }catch (RuntimeException e){

                        }catch (Exception e){

                        }
                        String discountMessage = CommonForVolley.GetData(promoMessage,aes);
                        // Only a positive discount reveals the discount row and rewrites the
                        // prices; 0 or negative just shows the decoded message.
                        if(d>0){
                            linearLayoutDiscount.setVisibility(View.VISIBLE);
                            displayAfterApplyingPromoCode(d,discountMessage);
                        }else {
                            textViewPromoMessage.setText(discountMessage);
                        }

                    } catch (JSONException e) {
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    srpPromo.setBackgroundResource(R.drawable.sign_in_back);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            };

            HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
            JSONObject sendObj = null;
            try {
                // Loads the stored user with the AES key when none is cached, keeping both the
                // database handler and the user in Srp's static fields for later calls.
                if(Srp.user==null){
                    Srp.db=new DatabaseHandler(getContext());
                    DataHandlerUser dataHandlerUser=new DataHandlerUser();
                    Srp.user=dataHandlerUser.getUser(Srp.db,aes);
                }

                // Parameters are sent as one query-style string of email, amount, code and a fixed
                // pack value; any exception here, such as a still-null user, is swallowed and no
                // callback runs.
                mVolleyService.postDataVolleyParamsEncrypted("POSTCALL",
                        "email=" +Srp.user.getEmail()+"&amount="+amount+"&code="+promoCode+"&pack=27", sendObj, getContext(), "https://api.example/api/app/v2/buy-popup-coupons.php?");
            } catch (Exception e) {
            }

        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works on a local copy of the price so the field keeps the undiscounted amount and a second
     * code is applied to the original price. Example: amount 1500 and d 200 show Rs 1300, and 1300
     * / 10 gives 130 PrepCash by integer division, dropping any remainder.
     */
    public void displayAfterApplyingPromoCode(int d , String message){
        textView11.setText("Discount");
        textView12.setText("Rs "+d);
        int amount=this.amount-d;
        textView8.setText("Rs "+amount);
        textViewPromoMessage.setText(message);
        int amountInPrepcash= amount /10;
        textView9.setText("Book now to get Rs." +amountInPrepcash+" PrepCash!");
        // Hides the soft keyboard left open by the promo field once the result is shown.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Bound by ButterKnife; does nothing when srpFaculty1 is null. Online, a progress bar shows
     * until either callback hides it, and the server's "url" string becomes the share text;
     * offline, a message is built locally instead. Exceptions anywhere are swallowed.
     */
    @OnClick(R.id.icon_share)
    public void share(){
        try {
            if(srpFaculty1!=null){
                NetworkConnection networkConnection=new NetworkConnection(getContext());
                if(networkConnection.isConnectingToInternet()){
                    Srp.progressBar.setVisibility(View.VISIBLE);
                    IResult mResultCallback = new IResult() {
                        @Override
                        public void notifySuccess(String requestType, JSONObject response) {
                            try {
                                Srp.progressBar.setVisibility(View.GONE);
                                String url = response.getString("url");
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // The pattern "\\n" is the two characters backslash and n; each
                                // pair in the server text is turned into a real line break.
                                String shareBodyText = url.replace("\\n","\n");
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            } catch (JSONException e) {
                            }
                        }
                        @Override
                        public void notifyError(String requestType, VolleyError error) {
                            Srp.progressBar.setVisibility(View.GONE);
                        }
                    };

                    HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
                    JSONObject sendObj = null;
                        // Same lazy load as in volleyGetDiscount, so sharing works even if the
                        // promo call never ran.
                        if(Srp.user==null){
                            Srp.db=new DatabaseHandler(getContext());
                            DataHandlerUser dataHandlerUser=new DataHandlerUser();
                            Srp.user=dataHandlerUser.getUser(Srp.db,aes);
                        }
                        // Sends the faculty id, the user's course id and email, and the app name
                        // to the share endpoint defined in Constant.
                        mVolleyService.postDataVolleyParamsEncrypted("POSTCALL",
                                        "value=" + srpFaculty1.getId() + "&helper=srp&platform=android&courseID=" + Srp.user.getCourseId() + "&email=" + Srp.user.getEmail()+"&appName="+ Constant.appName, sendObj, getContext()
                                , Constant.shareUrl);

                }else{
                    Toast.makeText(getContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
                    // Store link is built from this app's own package name, so it follows
                    // whichever build is installed.
                    String packageName= "https://play.google.com/store/apps/details?id="+getContext().getPackageName();
                    String specialMessage="Join "+srpFaculty1.getName()+" live class in your city through the ObveLia app and get 5% PrepCash, visit: "+packageName;
                    String url = specialMessage;
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBodyText = url;
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                    // Starts the chooser through the context because this branch runs outside any
                    // network callback.
                    getContext().startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            }
        }catch (Exception e){
        }

    }
}
