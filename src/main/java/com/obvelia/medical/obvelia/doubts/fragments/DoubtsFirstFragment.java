/*
 * Shows the signed-in user's doubts as a paged list, using the local database as a cache in front
 * of the server. onCreateView binds views, sets fonts, reads the stored key and user, and builds a
 * bottom dialog that holds the subject filter. It then either shows cached rows or requests the
 * first page. Each server response goes volleyInitial → insertResponse, is written through
 * DatabaseHandlerDoubts and read back, and reaches setData (first page) or setLoadMoreData (later
 * pages). setCommonSetData then asks for the next page while DoubtActivity.isLastPage is false, so
 * pages load one after another with DoubtActivity.counter as the shared page number.
 */
package com.obvelia.medical.obvelia.doubts.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerDoubts;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.doubts.DoubtActivity;
import com.obvelia.medical.obvelia.doubts.adapter.BookMarkAdapter;
import com.obvelia.medical.obvelia.doubts.adapter.BottomSheetRecyclerFilter;
import com.obvelia.medical.obvelia.model.DoubtInformation;
import com.obvelia.medical.obvelia.model.Doubts;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Registered as a preference listener in onCreateView, so the footer badge follows
 * "notificationNumber" changes while it stays registered.
 */
public class DoubtsFirstFragment extends Fragment  implements SharedPreferences.OnSharedPreferenceChangeListener{

    @BindView(R.id.pack_list)
    RecyclerView listView;

    @BindView(R.id.show_solutions_filter)
    TextView filters;
    /**
     * Lives inside the filter dialog rather than the fragment layout, so it is looked up from the
     * dialog after setContentView, not bound by ButterKnife.
     */
    ListView bottom;

    TextView icon_cross;
    TextView applyFilter;

    @BindView(R.id.no_book_mark)
    CardView noBookMark;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_back)
    ImageView backk;

    static boolean isLoading=false;

    /**
     * Static, so it outlives any one fragment instance; it is passed to every getDoubtArray and
     * getFiltered call, and onCreateView empties it.
     */
    public static ArrayList<String> selectedSubject=new ArrayList<>();

    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;

    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;

    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;

    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;

    @BindView(R.id.notification_number)
    TextView notificationNumber;

    /**
     * Read from preferences under "AESKey" and passed to the user, list and filter reads of the
     * local database.
     */
    String aes;

    LinearLayoutManager mLayoutManager;

    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer ;

    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer ;

    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer ;

    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer ;

    @BindView(R.id.head)
    TextView head;

    Typeface font,font1;

    @BindView(R.id.show_doubts_count)
    TextView showCount;

    @BindView(R.id.worning1)
    TextView worning1;

    @BindView(R.id.worning2)
    TextView worning2;

    @BindView(R.id.icon_no)
    TextView icon_no;

    @BindView(R.id.footer_layout_home)
    TextView homeTab;

    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;

    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;

    @BindView(R.id.footer_layout_profile)
    TextView footerTab;

    Dialog dialog;

    public Doubts doubts;

    DatabaseHandler databaseHandler;

    DatabaseHandlerDoubts databaseHandlerDoubts;

    ArrayList<DoubtInformation> doubtInformations;

    User user;

    BookMarkAdapter bookMarkAdapter;

    SharedPreferences sharedPreferences;

    Unbinder unbinder=null;

    // Set when cached data is shown, so that the list is refreshed from the server afterwards
    public boolean isBackground=false;

    int currentPage = 0,showCounter = 0;

    @BindColor(R.color.darkBlue)
    int colorPrimary;

    @BindColor(R.color.colorred)
    int defaultColor;

    /**
     * lastID is the position argument used when reading back pages after the first from the
     * database.
     */
    public static int getCounter=0,lastID;

    /**
     * Taken from getDoubtsLeft when the first page is empty, otherwise from getDoubtsCount; copied
     * to BookMarkAdapter.count only when an adapter already exists.
     */
    public  int totalCounter;

    /**
     * Latest Doubts summary, loaded from the database in secondFunction or taken from a response;
     * when it is non-null setCommonSetData shows showCount, and showDoubtCount reads the
     * doubts-left figure from it.
     */
    Doubts doubtsMain;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.doubt_first_fragment,container,false);

        unbinder= ButterKnife.bind(this,view);

        // If an asset fails to load, the exception is dropped and the remaining views keep their
        // default typefaces.
        try{
            font=Typeface.createFromAsset(getContext().getAssets(),"fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);

            font1=Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf");
            worning1.setTypeface(font1);
            worning2.setTypeface(font1);
            homeTab.setTypeface(font1);
            prepareTab.setTypeface(font1);
            notificationTab.setTypeface(font1);
            footerTab.setTypeface(font1);
        }
        catch(Exception e){}

        databaseHandler=new DatabaseHandler(getContext());

        databaseHandlerDoubts=new DatabaseHandlerDoubts();

        // The listener registered here is what updates the badge later; the block below only sets
        // its starting state.
        sharedPreferences=getContext().getSharedPreferences("fmt",Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        aes=sharedPreferences.getString("AESKey","");

        // A stored count of zero leaves the badge as the layout declares it; only a non-zero count
        // sets the text and shows it.
        if(sharedPreferences.contains("notificationNumber")){
            int noti=sharedPreferences.getInt("notificationNumber",0);

            if(noti!=0){

                notificationNumber.setText(noti+"");
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }

        DataHandlerUser dataHandlerUser=new DataHandlerUser();

        user=dataHandlerUser.getUser(databaseHandler,aes);

        filters.setVisibility(View.INVISIBLE);

        // selectedSubject is static, so clearing it here makes each new view start unfiltered.
        selectedSubject.clear();

        Typeface font= Typeface.createFromAsset(getContext().getAssets(),"fontawesome-webfont.ttf");
        filters.setTypeface(font);
        showCount.setTypeface(font);
        showCount.setVisibility(View.GONE);

        // Built once per view and reused by showFilters and applyFilters, so its list adapter can
        // be replaced without recreating the dialog.
        dialog=new Dialog(getContext());

        // Copying the current window attributes keeps their other values, so that only width,
        // height, gravity and animation are changed when lp is applied below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.setContentView(R.layout.bottom_sheet_filter_bookmark);

        bottom=(ListView) dialog.findViewById(R.id.bottom_sheet_recycler_view1);
        icon_cross=(TextView) dialog.findViewById(R.id.icon_cross);
        applyFilter=(TextView) dialog.findViewById(R.id.bottom_sheet_apply_filter);


        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.BOTTOM;
        lp.windowAnimations=R.style.DialogAnimation;

        dialog.getWindow().setAttributes(lp);

        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                applyFilters();
            }
        });

        backk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();
            }
        });
        head.setText("Doubts");

        icon_cross.setTypeface(font);
        icon_no.setTypeface(font);
        icon_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    dialog.dismiss();
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);

        FooterHelper footerHelper=new FooterHelper();

        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getContext(),"bookMark",getActivity());

        // Resetting the counter to 0 means the first successful response raises it to 1 and takes
        // the first-page branch in insertResponse. The other path keeps the existing counter, and
        // with it the current page.
        if(DoubtActivity.FragmentNo==1){

            DoubtActivity.counter=0;

            firstFunction();


        }
        else{

            secondFunction();
        }

        return view;
    }

    /**
     * Issues another request; the page comes from DoubtActivity.counter, which only advances on a
     * successful response.
     */
    private void loadNextPage() {

        volleyInitial();


    }

    /**
     * Replaces the list with locally stored rows matching selectedSubject. An empty or null result
     * leaves the current list on screen. Because this goes through setCommonSetData with loadMore
     * 0, it may also start a page request when isLastPage is false.
     */
    public void applyFilters(){

        ArrayList<DoubtInformation> filterd=databaseHandlerDoubts.getFiltered(databaseHandler,selectedSubject,aes);

        if(filterd!=null&&filterd.size()>0){
            // Keyed by getId, so a repeated id keeps the last row read.
            HashMap<Integer,DoubtInformation> doubtInformationHashMap=new HashMap<>();

            for(int i=0;i<filterd.size();i++){
                doubtInformationHashMap.put(filterd.get(i).getId(),filterd.get(i));
            }
            setCommonSetData(filterd,0,doubtInformationHashMap);
        }
        dialog.dismiss();
    }

    @OnClick(R.id.show_solutions_filter)
    public void showFilters(){

        if(dialog.isShowing()){

            dialog.dismiss();
        }
        else{

            // Dimming is set each time the dialog opens, with the window behind darkened at 0.6.
            WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
            params.flags|=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount=0.6f;
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);

            dialog.show();

        }

    }


    /**
     * Unlike firstFunction, the counter is left as it is and isBackground is not set. With cached
     * rows it therefore continues paging rather than refreshing from the first page.
     */
    public void secondFunction(){

        // Loading the stored summary first lets showCount appear and give a figure before any
        // response arrives.
        doubtsMain=databaseHandlerDoubts.getDoubts(databaseHandler);

        doubtInformations=databaseHandlerDoubts.getDoubtArray(databaseHandler,aes,0,0,selectedSubject);

        if(doubtInformations==null||doubtInformations.size()==0){

            if(Connectivity.isConnected(getContext())){
                progressBar.setVisibility(View.VISIBLE);
                volleyInitial();

            }
        }
        else{

            setData(doubtInformations);
        }
    }

    /**
     * With cached rows, isBackground makes setCommonSetData request a fresh copy from the server
     * right after the cache is shown. With no rows and no connection, nothing is shown and no
     * request is made.
     */
    public void firstFunction(){

        doubtInformations=databaseHandlerDoubts.getDoubtArray(databaseHandler,aes,0,0,selectedSubject);

        if(doubtInformations==null||doubtInformations.size()==0){

            if(Connectivity.isConnected(getContext())){


                progressBar.setVisibility(View.VISIBLE);
                volleyInitial();
            }
        }

        else{

            isBackground=true;

            setData(doubtInformations);

        }


    }

    /**
     * isBackground is cleared before sending, so the refresh that follows cached data happens
     * once. For example, firstFunction with cache sets it true, setData then calls volleyInitial,
     * which sets it false. The response with counter 1 reaches setCommonSetData with the flag
     * false and moves on to normal paging.
     */
    public void volleyInitial(){

        isBackground=false;

        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response)  {

                // Incremented before insertResponse, so a request sent with counter=0 is handled
                // as counter 1, the first page.
                DoubtActivity.counter++;

                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

                // A failed request ends the chain of page requests, because nothing calls
                // volleyInitial again; the toast is skipped once the fragment is detached.
                progressBar.setVisibility(View.INVISIBLE);
                if(getContext()!=null){
                    Toast.makeText(getContext(),"Unable to load doubts",Toast.LENGTH_SHORT).show();
                }
            }
        };


        HelperVolley mVolleyService=new HelperVolley(mResultCallback,getContext());
        // The parameters go in the encoded string, with no JSON body. Any exception while building
        // or sending, including from a null user, is dropped, so no request goes out and the
        // spinner stays as it was.
        JSONObject sendObj=null;
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&counter=" + DoubtActivity.counter+"&appName="+Constant.appName, sendObj, getContext(), "https://app.example/api/app/v2/doubts/doubts-list2.php?");
        }
        catch(Exception e){


        }
    }


    public void insertResponse(JSONObject response){

        try {

            progressBar.setVisibility(View.INVISIBLE);

            VolleyOperations volleyOperations = new VolleyOperations();
            Doubts doubts = volleyOperations.getDoubts(response);


            // An empty first page is still stored, so the cache records the summary; the empty
            // card replaces the list and paging stops.
            if(doubts!=null&&doubts.getDoubtsCount()==0&&DoubtActivity.counter==1){

                databaseHandlerDoubts.insertDoubts(doubts, databaseHandler,0,0);
                noBookMark.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                filters.setVisibility(View.GONE);
                DoubtActivity.isLastPage=true;

                totalCounter=doubts.getDoubtsLeft();

                doubtsMain=doubts;

            }

            else{

                // Any empty page marks the end: the adapter count is zeroed, and addAll is given
                // null before the list is refreshed.
                if(doubts!=null&&doubts.getDoubtInformations().size()==0){

                    DoubtActivity.isLastPage=true;

                    BookMarkAdapter.count=0;

                    if(bookMarkAdapter!=null){

                        bookMarkAdapter.addAll(null);
                        bookMarkAdapter.notifyDataSetChanged();
                    }
                }


                // An unparsable response is treated like an empty result: the empty card is shown
                // and paging stops.
                if(doubts==null){

                    databaseHandlerDoubts.insertDoubts(doubts, databaseHandler,0,0);
                    noBookMark.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    filters.setVisibility(View.GONE);
                    DoubtActivity.isLastPage=true;


                }
                else{

                    doubtsMain=doubts;

                    totalCounter=doubts.getDoubtsCount();

                    if(bookMarkAdapter!=null){

                        BookMarkAdapter.count=totalCounter;
                    }


                    // The first page is stored with flag 0 and read back from position 0 to
                    // replace the adapter. Later pages are stored with flag 1 and read back from
                    // lastID, then appended to the current adapter.
                    if(DoubtActivity.counter==1){

                        databaseHandlerDoubts.insertDoubts(doubts, databaseHandler,0,DoubtActivity.counter);

                        setData(databaseHandlerDoubts.getDoubtArray(databaseHandler,aes,0,DoubtActivity.counter,selectedSubject));
                    }
                    else {

                        doubtsMain=doubts;

                        databaseHandlerDoubts.insertDoubts(doubts, databaseHandler, 1, DoubtActivity.counter);

                        setLoadMoreData(databaseHandlerDoubts.getDoubtArray(databaseHandler, aes, lastID, DoubtActivity.counter, selectedSubject));
                    }

                }

            }

        }
        catch (Exception e){

        }
    }





    /**
     * The filter adapter is rebuilt from the section names now stored, so subjects that arrive
     * with later pages appear in the dialog.
     */
    public void setLoadMoreData(ArrayList<DoubtInformation> doubtInformations){

        HashMap<Integer,String> sectionName=databaseHandlerDoubts.getSectionName(databaseHandler);
        if(sectionName!=null){
            BottomSheetRecyclerFilter bottomSheetRecyclerFilter=new BottomSheetRecyclerFilter(getContext(),sectionName);
            bottom.setAdapter(bottomSheetRecyclerFilter);
        }



        setCommonSetData(doubtInformations,1,null);
    }

    /**
     * doubtInformations must not be null, because the loop reads its size before
     * setCommonSetData's null check. From insertResponse, such an exception is dropped by its
     * catch.
     */
    public void setData(ArrayList<DoubtInformation> doubtInformations){

        HashMap<Integer,String> sectionName=databaseHandlerDoubts.getSectionName(databaseHandler);
        if(sectionName!=null){
            BottomSheetRecyclerFilter bottomSheetRecyclerFilter=new BottomSheetRecyclerFilter(getContext(),sectionName);
            bottom.setAdapter(bottomSheetRecyclerFilter);
        }


        HashMap<Integer,DoubtInformation> doubtInformationHashMap=new HashMap<>();

        for(int i=0;i<doubtInformations.size();i++){

            doubtInformationHashMap.put(doubtInformations.get(i).getId(),doubtInformations.get(i));
        }

        setCommonSetData(doubtInformations,0,doubtInformationHashMap);


    }

    /**
     * loadMore 0 replaces the adapter and decides whether to refresh, load the next page, or mark
     * the end. loadMore 1 appends to the adapter created by an earlier loadMore 0 call.
     * doubtInformationHashMap is used only when a new adapter is created.
     */
    public void setCommonSetData( ArrayList<DoubtInformation> doubtInformations , int loadMore , HashMap<Integer,DoubtInformation> doubtInformationHashMap){

        if(doubtsMain!=null){

            showCount.setVisibility(View.VISIBLE);
        }


        if(loadMore==0){

            this.doubtInformations=doubtInformations;

            if(doubtInformations!=null){
                bookMarkAdapter=new BookMarkAdapter( doubtInformations, user, getFragmentManager(), doubtInformationHashMap);

                listView.setAdapter(bookMarkAdapter);

                filters.setVisibility(View.GONE);
            }

            // After cached data is shown, the server is asked for page data. Otherwise paging goes
            // on until isLastPage is set, and then the adapter is passed null to mark the end.
            if(isBackground==true)
                volleyInitial();
            else{

                if(!DoubtActivity.isLastPage){

                    loadNextPage();
                }

                else{

                    if(bookMarkAdapter!=null){

                        bookMarkAdapter.addAll(null);
                        bookMarkAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
        else{

            // bookMarkAdapter must already exist here; if it is null the call throws, and from
            // insertResponse that exception is dropped.
            bookMarkAdapter.addAll(doubtInformations);


            bookMarkAdapter.notifyDataSetChanged();

            if(!DoubtActivity.isLastPage){

                loadNextPage();
            }


        }

    }

    /**
     * A new non-cancelable dialog is built on each tap, so only the Ok text closes it. It needs
     * doubtsMain to be set, which showCount's visibility normally ensures.
     */
    @OnClick(R.id.show_doubts_count)
    public void showDoubtCount(){


        if(getContext()!=null){

            final Dialog dialog=new Dialog(getContext());

            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.premium_users_pop_up);

            ImageView view=(ImageView) dialog.findViewById(R.id.icon);
            TextView headText=(TextView) dialog.findViewById(R.id.head1);
            TextView head2Text=(TextView) dialog.findViewById(R.id.head2);
            TextView head3Text=(TextView) dialog.findViewById(R.id.head3);
            TextView head4Text=(TextView) dialog.findViewById(R.id.head4);


            headText.setText("Doubts Left: "+doubtsMain.getDoubtsLeft());
            head2Text.setVisibility(View.GONE);
            head3Text.setText("Ok");
            head4Text.setVisibility(View.GONE);

            head3Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

    /**
     * Unlike the startup check in onCreateView, the text is updated even for zero; zero then hides
     * the badge and any other value shows it.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if("notificationNumber".equals(key)){

            int value=sharedPreferences.getInt(key,0);
            notificationNumber.setText(""+value);

            if(value==0){

                notificationNumber.setVisibility(View.GONE);
            }
            else{

                notificationNumber.setVisibility(View.VISIBLE);
            }

        }

    }
}
