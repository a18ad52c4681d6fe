/*
 * Shows a scrollable list of video and question modules grouped under section titles. The data
 * comes from the local database through DatabaseHandlerPrepare and is decrypted with a key from
 * the "fmt" preferences. The first time the fragment becomes visible, checkData loads every
 * section, renders it with setCommon, reapplies any filter remembered in the static
 * filteredStatus, and starts one network refresh through PrepareHelper. The filter panel's option
 * handlers run a filtered query, record its status code and redraw the list through setCommon.
 * filter fills a dialog with one jump entry per section, and scrollRec moves the list to a chosen
 * flat position.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.SnappingLinearLayoutManager;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecycler;
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecyclerListAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers itself in onCreateView as a listener on the "fmt" preferences so that a change to
 * backPrepareFilter can close an open filter panel.
 */
public class VideoBank extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    Unbinder unbinder = null;

    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;
    @BindView(R.id.video_layout)
    LinearLayout video_layout;
    @BindView(R.id.image)
    CircleImageView imageView;
    @BindView(R.id.video_img_txt)
    TextView video_image_text;
    @BindView(R.id.question_img_txt)
    TextView questions_img_text;
    @BindView(R.id.lessons_img_txt)
    TextView lessions_img;
    @BindView(R.id.arrow_txt)
    TextView arrow_text_icon;
    @BindView(R.id.list_expand_txt)
    TextView list_expand_text;
    @BindView(R.id.q_bank_list_expand_txt)
    TextView q_bank_list_expand;
    @BindView(R.id.lessons_list_expand_txt)
    TextView lessions_expand;
    @BindView(R.id.all_video_option_txt)
    TextView all_video;
    @BindView(R.id.completed_video_option_txt)
    TextView completed_video;
    @BindView(R.id.paused_video_option_txt)
    TextView paused_video;
    @BindView(R.id.unattempted_video_option_txt)
    TextView unattempted_video;
    @BindView(R.id.all_question_option_txt)
    TextView all_question;
    @BindView(R.id.completed_question_option_txt)
    TextView complted_question;
    @BindView(R.id.paused_question_option_txt)
    TextView paused_question;
    @BindView(R.id.unattempted_question_option_txt)
    TextView unattemptedquestin;
    @BindView(R.id.question_layout)
    LinearLayout question_layput;
    @BindView(R.id.video_option_layout)
    LinearLayout video_option;
    @BindView(R.id.qbank_option_layout)
    LinearLayout qbank_option;
    @BindView(R.id.lessons_option_layout)
    public LinearLayout lessionsLayout;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.single)
    LinearLayout singleLinearLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.control_dialog)
    RelativeLayout filter;
    @BindView(R.id.lession_icon)
    TextView lession_icon;
    @BindView(R.id.textlessions)
    TextView textLessions;
    @BindView(R.id.filter_button)
    LinearLayout filter_button;
    /**
     * Full, unfiltered grouping from checkData, keyed by section title; the LinkedHashMap keeps
     * insertion order, so the flat positions built in setCommon follow the section order.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps;
    /**
     * Result of the most recent filter query; filter reads it instead of hashMaps whenever
     * filteredStatus is non-zero.
     */
    LinkedHashMap<String, ArrayList<McqTabValues>> filtered;
    Context context;
    DatabaseHandler databaseHandler;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    SharedPreferences sharedPreferences;
    public int tabId;
    Prepare_Second_Page_Fragment prepareSecondPageFragment;
    /**
     * Compared against Prepare_Second_Page_Fragment.tabSelected to decide whether this instance
     * owns the pending scroll position; a value of 0 forces the initial load in onCreateView.
     */
    public int first;
    MCQRecycler mcqRecycler;
    MCQRecyclerListAdapter mcqRecyclerListAdapter;
    User user;
    String aes;
    public static int flag = 0;
    /**
     * Stays 0 until the first load; setUserVisibleHint sets it to 1 and never resets it, so
     * checkData runs from there at most once per instance.
     */
    int visible;
    /**
     * Starts true and is cleared just before the one network refresh in checkData, so that refresh
     * starts once per instance; setUserVisibleHint also clears it when a scroll position is
     * waiting, which skips the refresh entirely.
     */
    public boolean isBackground = true;
    PrepareHelper prepareHelper;
    public static int outside = 0;
    /**
     * filteredOn is 1 only while the filter panel is open. filteredStatus records the last filter:
     * 0 none, 1–3 completed, paused and unattempted videos, 4–6 the same for modules, 7 all
     * videos, 8 all questions. Both are static, so they outlive this instance and are shared by
     * every instance.
     */
    public static int filteredOn = 0, filteredStatus = 0;
    public static SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.prepare_dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        Constant.outside = 2;
        databaseHandler = new DatabaseHandler(getContext());
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        // The listener is registered before the seeding write below, so writing backPrepareFilter
        // also calls onSharedPreferenceChanged, which only hides the panel if it is open.
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        int backFilterPrepare = sharedPreferences.getInt("backPrepareFilter", 0);
        // A missing or zero backPrepareFilter is seeded with 2; commit writes synchronously, so
        // the value is stored before the view is returned.
        if (backFilterPrepare == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("backPrepareFilter", 2);
            editor.commit();
        }
        prepareHelper = new PrepareHelper();
        // Key passed to every database call in this class, both for the user record and for each
        // module query.
        aes = sharedPreferences.getString("AESKey", "");
        user = dataHandlerUser.getUser(databaseHandler, aes);
        // Reset explicitly because the field is static and may still be 1 from a previous instance
        // whose panel was left open.
        filteredOn = 0;
        // Calls setUserVisibleHint directly so its one-time load runs now for the default or
        // currently selected tab, while getContext is already available.
        if (first == 0 || Prepare_Second_Page_Fragment.tabSelected == first) {
            setUserVisibleHint(true);
        }
        return v;
    }

    @OnClick(R.id.filter_button)
    public void filter_button() {
        // Opening the panel makes the list non-clickable and sets filteredOn to 1; closing it
        // reverses both.
        if (filter.getVisibility() == View.VISIBLE) {
            filteredOn = 0;
            filter.setVisibility(View.GONE);
            recyclerViewMain.setClickable(true);
        } else {
            filteredOn = 1;
            filter.setVisibility(View.VISIBLE);
            recyclerViewMain.setClickable(false);
        }
    }

    @OnClick(2131690163)
    public void onVideoClick() {
        // Expands or collapses the video option group and flips the caret glyph to match.
        if (video_option.getVisibility() == View.VISIBLE) {
            video_option.setVisibility(View.GONE);
            list_expand_text.setText(R.string.caret_down);
        } else {
            video_option.setVisibility(View.VISIBLE);
            list_expand_text.setText(R.string.caret_up);
        }
    }

    @OnClick(2131690426)
    public void allLessions() {
        // Sets filteredStatus to 0 even though it runs a filtered query (type 1, status 3), so a
        // later checkData shows the full hashMaps rather than repeating this query. A null result
        // reaches setCommon, which ignores it and leaves the list unchanged.
        filteredOn = 0;
        filteredStatus = 0;
        textLessions.setText("All Lessons ");
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 1, 3);
                setCommon(filtered);

            }
        } catch (Exception ex) {

        }
    }

    @OnClick(2131690171)
    public void onquestionClick() {
        // Same expand and collapse behaviour as onVideoClick, applied to the question option
        // group.
        if (qbank_option.getVisibility() == View.VISIBLE) {
            qbank_option.setVisibility(View.GONE);
            q_bank_list_expand.setText(R.string.caret_down);
        } else {
            qbank_option.setVisibility(View.VISIBLE);
            q_bank_list_expand.setText(R.string.caret_up);
        }
    }

    @OnClick(R.id.all_video_option_txt)
    public void allVideo() {
        filteredOn = 0;
        // The status is stored before the query, so code 7 is kept even when the query returns
        // nothing; checkData then replays allVideo.
        filteredStatus = 7;
        textLessions.setText("All Videos ");
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 1, 7);
                setCommon(filtered);

            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.completed_video_option_txt)
    public void completedVideo() {
        filteredOn = 0;
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                // Status is recorded only on a non-null result, so an empty section keeps the
                // previous filter and shows a message instead. A non-null but empty map still
                // changes the label, but setCommon leaves the old rows in place.
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 1, 1);
                if (filtered != null) {
                    filteredStatus = 1;
                    textLessions.setText("Completed Videos ");
                    setCommon(filtered);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showMessageDialog("No Videos in this section", getActivity());
                }
            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.paused_video_option_txt)
    public void pauseVideo() {
        filteredOn = 0;
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                // The query's status argument and the stored code differ: query status 0 is
                // remembered as filteredStatus 2, and checkData maps 2 back to this method.
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 1, 0);
                if (filtered != null) {
                    filteredStatus = 2;
                    textLessions.setText("Paused Videos ");
                    setCommon(filtered);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showMessageDialog("No Videos in this section", getActivity());
                }
            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.unattempted_video_option_txt)
    public void untttamptedVideo() {
        filteredOn = 0;
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                // Query status 2 is remembered as filteredStatus 3.
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 1, 2);
                if (filtered != null) {
                    filteredStatus = 3;
                    textLessions.setText("Unattempted Videos ");
                    setCommon(filtered);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showMessageDialog("No Videos in this section", getActivity());
                }
            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.all_question_option_txt)
    public void allQuestion() {
        filteredOn = 0;
        // Like allVideo, code 8 is stored before the type-2 query, so it survives a null result;
        // the null case shows a message instead of redrawing.
        filteredStatus = 8;
        textLessions.setText("All Questions ");
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 2, 8);
                if (filtered != null) {
                    setCommon(filtered);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showMessageDialog("No Modules in this section", getActivity());
                }

            }
        } catch (Exception ex) {

        }
    }

    @OnClick(2131689842)
    public void lessionLayout() {
        // Tests for GONE rather than VISIBLE, so any other visibility state collapses the group.
        if (lessionsLayout.getVisibility() == View.GONE) {
            lessionsLayout.setVisibility(View.VISIBLE);
            lessions_expand.setText(R.string.caret_up);

        } else {
            lessionsLayout.setVisibility(View.GONE);
            lessions_expand.setText(R.string.caret_down);
        }
    }

    @OnClick(R.id.completed_question_option_txt)
    public void completedQuestion() {
        filteredOn = 0;
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                // Question filters use type 2 with the same query statuses as the video filters
                // (1, 0, 2), stored as codes 4, 5 and 6.
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 2, 1);
                if (filtered != null) {
                    filteredStatus = 4;
                    textLessions.setText("Completed Modules ");
                    setCommon(filtered);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showMessageDialog("No Modules in this section", getActivity());
                }
            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.paused_question_option_txt)
    public void pauseQuestion() {
        filteredOn = 0;
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 2, 0);
                if (filtered != null) {
                    filteredStatus = 5;
                    textLessions.setText("Paused Modules ");
                    setCommon(filtered);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showMessageDialog("No Modules in this section", getActivity());
                }
            }
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.unattempted_question_option_txt)
    public void untttamptedQuestion() {
        filteredOn = 0;
        filter.setVisibility(View.GONE);
        try {
            if (databaseHandlerPrepare != null && databaseHandler != null) {
                filtered = databaseHandlerPrepare.getFilteredMcqTabValues(databaseHandler, aes, "video", 2, 2);
                if (filtered != null) {
                    filteredStatus = 6;
                    textLessions.setText("Unattempted Modules ");
                    setCommon(filtered);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showMessageDialog("No Modules in this section", getActivity());
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * The parameter shadows the hashMaps field, so the field is left unchanged; filter still reads
     * the full grouping. Null or empty input leaves the current adapter as it is.
     */
    public void setCommon(LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps) {
        if (hashMaps != null && hashMaps.size() > 0) {
            ArrayList<McqTabValues> mcqTabValuesArrayList = new ArrayList<>();
            int i = 0, temp = 0;
            // maps the start position of each section in the flat list to its title
            HashMap<Integer, String> positStrings = new HashMap<>();
            // Flattens all sections into one list and records where each one starts. For sections
            // A with 3 items and B with 2, positStrings becomes {0: A, 3: B} and the list has 5
            // rows. The i == 0 branch gives the same result as the else branch because temp starts
            // at 0.
            for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {
                String key = entry.getKey();
                if (i == 0) {
                    temp = 0;
                    positStrings.put(temp, key);
                } else {
                    positStrings.put(temp, key);
                }
                temp += hashMaps.get(key).size();
                mcqTabValuesArrayList.addAll(hashMaps.get(key));
                i++;
            }
            // A new SnappingLinearLayoutManager is installed on each redraw; scrollRec depends on
            // this type when it casts.
            SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // Uses the context field, which is filled in setUserVisibleHint, rather than
            // getContext.
            mcqRecyclerListAdapter = new MCQRecyclerListAdapter(context, mcqTabValuesArrayList, getFragmentManager(), 0, user, positStrings);
            recyclerViewMain.setAdapter(mcqRecyclerListAdapter);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            Log.e("posiii",""+Prepare_Second_Page_Fragment.positionScroll);
            // The pending scroll position is applied only by the instance whose first matches the
            // selected tab, then reset to 0 so that it is used once.
            if (Prepare_Second_Page_Fragment.positionScroll != 0 && first == Prepare_Second_Page_Fragment.tabSelected) {
                recyclerViewMain.scrollToPosition(Prepare_Second_Page_Fragment.positionScroll);
                Prepare_Second_Page_Fragment.positionScroll = 0;
            }

        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any change to backPrepareFilter closes an open filter panel and clears filteredOn; other
        // keys are ignored.
        if ("backPrepareFilter".equals(key)) {
            if (filter.getVisibility() == View.VISIBLE) {
                filteredOn = 0;
                filter.setVisibility(View.GONE);
            }
        }
    }

    public void filter(Dialog dialog) {
        try {
            // Nothing is shown unless hashMaps holds data, even when a filter is active.
            if (hashMaps != null && hashMaps.size() > 0) {
                ListView recyclerView;
                ArrayList<String> strings = new ArrayList<>();
                McqVideoSmothScrollAdapter scrollSolutionAdapter;
                // Each entry is encoded as title, count and flat start index joined by ".::.". For
                // A with 3 and B with 2 this gives "A.::.3 Modules.::.0" and "B.::.2
                // Modules.::.3", and those start indexes match the ones setCommon assigns. A
                // non-zero filteredStatus lists the sections of filtered; otherwise the sections
                // of hashMaps are listed.
                if (filteredStatus != 0) {
                    int temp = 0;
                    for (Map.Entry<String, ArrayList<McqTabValues>> entry : filtered.entrySet()) {
                        strings.add(entry.getKey() + ".::." + entry.getValue().size() + " Modules.::." + temp);
                        temp += entry.getValue().size();
                    }
                    scrollSolutionAdapter = new McqVideoSmothScrollAdapter(strings, getContext(), null, dialog, this, 3, null, null);
                } else {
                    int temp = 0;
                    for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {
                        strings.add(entry.getKey() + ".::." + entry.getValue().size() + " Modules.::." + temp);
                        temp += entry.getValue().size();
                    }
                    scrollSolutionAdapter = new McqVideoSmothScrollAdapter(strings, getContext(), null, dialog, this, 3, null, null);
                }
                // The dialog must contain a ListView with id recycler_view. Any failure, including
                // a missing view, is logged and the dialog is not shown.
                recyclerView = (ListView) dialog.findViewById(R.id.recycler_view);
                recyclerView.setAdapter(scrollSolutionAdapter);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Dims the content behind the dialog to 60 percent and gives it a grey background
                // before showing it.
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                dialog.show();
            }
        } catch (Exception e) {
            Log.e("exp", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment becomes visible and a context is available. Because visible
        // is never reset, hiding and showing the fragment again does not reload.
        if (isVisibleToUser) {
            if (context == null) {
                context = getContext();
            }
            Log.e("visible", "mcqBankVisible");
            if (context != null && visible == 0) {
                visible = 1;
                // A non-zero positionScroll means a saved position is about to be restored, so the
                // network refresh is skipped for this load.
                if (Prepare_Second_Page_Fragment.positionScroll != 0) {
                    isBackground = false;
                }
                checkData();
            }
        }
    }

    public void checkData() {
        // Reads every section with arguments 5 and "video". When the result is empty, the
        // typefaces and the filter replay are skipped, but the buttons below are still updated.
        hashMaps = databaseHandlerPrepare.getAllMcqTabValues(databaseHandler, aes, 5, "video");
        if (hashMaps != null && hashMaps.size() > 0) {
            try {
                // The icon TextViews draw their glyphs, including the caret strings, with this
                // asset font. A failure to load it is ignored and the list is still built.
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
                arrow_text_icon.setTypeface(font);
                video_image_text.setTypeface(font);
                questions_img_text.setTypeface(font);
                list_expand_text.setTypeface(font);
                q_bank_list_expand.setTypeface(font);
                lession_icon.setTypeface(font);
                lessions_expand.setTypeface(font);
                lessions_img.setTypeface(font);
            } catch (Exception ex) {

            }
            // Replays the remembered filter by calling the handler that originally set it. Because
            // filteredStatus is static, a filter chosen earlier is applied again on the next load.
            switch (filteredStatus) {
                case 0:
                    setCommon(hashMaps);
                    break;
                case 1:
                    completedVideo();
                    break;
                case 2:
                    pauseVideo();
                    break;
                case 3:
                    untttamptedVideo();
                    break;
                case 4:
                    completedQuestion();
                    break;
                case 5:
                    pauseQuestion();
                    break;
                case 6:
                    untttamptedQuestion();
                    break;
                case 7:
                    allVideo();
                    break;
                case 8:
                    allQuestion();
                    break;
            }

        }
        filter_button.setVisibility(View.VISIBLE);
        // The question filter section is shown only when Prepare_Second_Page_Fragment.quesBank is
        // 1.
        if (Prepare_Second_Page_Fragment.quesBank == 1) {
            question_layput.setVisibility(View.VISIBLE);
        }
        if (isBackground) {
            isBackground = false;
            // Starts the one network refresh allowed by isBackground, passing this fragment
            // together with both database handlers.
            prepareHelper.volleyInitialMcqTabsValues(getContext(), tabId, null, this, null, databaseHandler, databaseHandlerPrepare);
        }
    }

    /**
     * Puts the item at flat position scrollpo at the top of the list with no offset; positions
     * follow the start indexes built in setCommon and listed in filter. Before setCommon has run
     * there is no layout manager, and the resulting exception is caught.
     */
    public void scrollRec(int scrollpo) {
        try {
            SnappingLinearLayoutManager llm = (SnappingLinearLayoutManager) recyclerViewMain.getLayoutManager();
            llm.scrollToPositionWithOffset(scrollpo, 0);
        }catch(Exception ex){}
    }
}
