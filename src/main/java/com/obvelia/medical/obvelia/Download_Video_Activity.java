/*
 * Lists videos stored for offline viewing. onCreate binds the views, sets the font and header, and
 * loads the user with the key from the "fmt" preferences. onResume reads the downloaded list from
 * the database again every time the screen comes to the front and installs a new adapter, so
 * changes made elsewhere show on return. An empty list also shows the no-downloads message.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecyclerListAdapter;

import java.util.ArrayList;

//videos downloaded for offline viewing (drawer "downloadVideos" and the download notification)
public class Download_Video_Activity extends CommonActivity {
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView header;
    @BindView(R.id.lesson_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_downloads)
    TextView noDownloads;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferences;
    String aes;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        try {
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            header.setTypeface(font1);
            noDownloads.setTypeface(font1);
        } catch (Exception e) {
        }
        header.setText("Downloaded Videos");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Created once here and reused by each onResume to read the downloaded videos.
        databaseHandler = new DatabaseHandler(getApplicationContext());
        sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        user = new DataHandlerUser().getUser(databaseHandler, aes);
        // The layout manager is set once; only the adapter changes on each resume.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<McqTabValues> mcqTabValues = new DatabaseHandlerPrepare().getDownloadedVidoes(databaseHandler, aes);
        // Passes the user loaded in onCreate and this activity's fragment manager to the adapter.
        recyclerView.setAdapter(new MCQRecyclerListAdapter(this, mcqTabValues, getSupportFragmentManager(), 1, user, null));
        // The check comes after setAdapter, so an empty adapter is still installed and rows from
        // an earlier resume are cleared.
        if (mcqTabValues.size() == 0) {
            noDownloads.setText("No videos downloaded yet");
            noDownloads.setVisibility(View.VISIBLE);
        } else {
            noDownloads.setVisibility(View.GONE);
        }
    }
}
