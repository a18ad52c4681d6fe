/*
 * Lists the videos that the local database records as downloaded in a vertical RecyclerView, using
 * MCQRecyclerListAdapter and the user loaded with the "AESKey" value from the "fmt" preferences.
 * When Prepare_Second_Page_Fragment.refresh_from_video is 1 and VideoActivity.fromvideobank is 3,
 * the list scrolls to VideoActivity.inside_postion. filter reuses the same list to fill a dialog
 * the caller supplies, one line per video.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecyclerListAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter;

import java.util.ArrayList;

public class SavedVideos  extends Fragment {

    DatabaseHandler databaseHandler;
    public static int outside=0;
    SharedPreferences sharedPreferences;
    String aes;

    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;
    User user;
    /**
     * Kept after onCreateView so filter builds its lines from the same list the RecyclerView
     * shows.
     */
    ArrayList<McqTabValues> mcqTabValues;
    Unbinder unbinder=null;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.prepare_dashbared_saved,container,false);

        // Binding right after inflation sets recyclerViewMain before it is configured below; the
        // returned Unbinder is stored in unbinder.
        unbinder= ButterKnife.bind(this,v);
        databaseHandler = new DatabaseHandler(getContext());


        DataHandlerUser dataHandlerUser=new DataHandlerUser();

        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        user=dataHandlerUser.getUser(databaseHandler,aes);

        DatabaseHandlerPrepare databaseHandlerPrepare = new DatabaseHandlerPrepare();

        mcqTabValues = databaseHandlerPrepare.getDownloadedVidoes(databaseHandler,aes);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewMain.setNestedScrollingEnabled(false);
        recyclerViewMain.setLayoutManager(mLayoutManager);
        recyclerViewMain.setAdapter(new MCQRecyclerListAdapter(getContext(), mcqTabValues, getFragmentManager(), 1, user, null));
        // Both static flags must hold at once; otherwise the list opens at its top.
        if(Prepare_Second_Page_Fragment.refresh_from_video==1 && VideoActivity.fromvideobank==3)
            recyclerViewMain.scrollToPosition(VideoActivity.inside_postion);




        return v;
    }

    /**
     * Does nothing, and leaves the dialog unshown, when the list is null or empty. Otherwise each
     * entry becomes name + ".::." + duration, so a video named A with duration D gives "A.::.D".
     * The dialog must already have a content view holding a ListView with id recycler_view, or the
     * lookup below returns null.
     */
    public void filter(Dialog dialog){
        if(mcqTabValues != null && mcqTabValues.size()>0){
            ArrayList<String> strings=new ArrayList<>();

            for(int i=0;i<mcqTabValues.size();i++){

                strings.add(mcqTabValues.get(i).getName()+ ".::." +mcqTabValues.get(i).getDuration());

            }
            McqVideoSmothScrollAdapter scrollSolutionAdapter = new McqVideoSmothScrollAdapter(strings,getContext(),null,dialog,null,4,this,null);
            ListView recyclerView = (ListView) dialog.findViewById(R.id.recycler_view);
            recyclerView.setAdapter(scrollSolutionAdapter);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Dims the screen behind the dialog; dimAmount 0.6 darkens it to 60 percent.
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            dialog.show();

        }
    }


}
