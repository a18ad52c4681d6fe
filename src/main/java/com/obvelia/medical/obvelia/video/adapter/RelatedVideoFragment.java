/*
 * Shows the related-video list for the video screen and an autoplay switch whose state is kept in
 * the private "fmt" preferences. The list comes from the static relatedVideosTreeMap, which must
 * be filled before the view is created. With a null or empty map the list and switch are left
 * unset and preferences are never opened. Toggling the switch writes 1 or 0 under
 * Constant.autoPlayOn.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.RelatedVideos;
import com.obvelia.medical.obvelia.prepare.adapter.VideoRelatedVideosAdapter;

import java.util.TreeMap;

public class RelatedVideoFragment extends Fragment {
    /**
     * Shared across instances and read only in onCreateView, so later changes appear only when the
     * view is rebuilt.
     */
    public static TreeMap<Integer, RelatedVideos> relatedVideosTreeMap = null;
    /**
     * Set by VideoTabAdapter when it creates the fragment, and handed on to the list adapter.
     */
    VideoActivity videoActivity;
    Unbinder unbinder = null;
    @BindView(R.id.video_related_recycler_view)
    RecyclerView relatedRecyclerView;
    @BindView(R.id.switch_toggle)
    Switch aSwitch;
    SharedPreferences sharedPreferences;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_related, container, false);
        unbinder = ButterKnife.bind(this, view);
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
        aSwitch.setTypeface(font1);
        if (relatedVideosTreeMap != null && relatedVideosTreeMap.size() > 0) {
            sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
            // A missing value reads as 2, which turns the switch on just as a stored 1 does; only
            // 0 leaves it off.
            int autoPlayOn = sharedPreferences.getInt(Constant.autoPlayOn, 2);
            if (autoPlayOn == 2) {
                // ButterKnife has already attached the checked listener, so a change of state here
                // calls toggle. A stored 2 on a switch that starts unchecked is therefore
                // rewritten as 1.
                aSwitch.setChecked(true);
            } else if (autoPlayOn == 1) {
                aSwitch.setChecked(true);
            } else {
                aSwitch.setChecked(false);
            }

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            VideoRelatedVideosAdapter videoRelatedVideosAdapter = new VideoRelatedVideosAdapter(getContext(), relatedVideosTreeMap, videoActivity);
            relatedRecyclerView.setHasFixedSize(true);
            relatedRecyclerView.setNestedScrollingEnabled(false);
            relatedRecyclerView.setLayoutManager(mLayoutManager);
            relatedRecyclerView.setAdapter(videoRelatedVideosAdapter);
        }

        return view;
    }

    @OnCheckedChanged(R.id.switch_toggle)
    public void toggle() {
        // sharedPreferences is set only when onCreateView found related videos; otherwise edit
        // throws and the catch leaves the stored setting unchanged.
        try {
            if (aSwitch.isChecked()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(Constant.autoPlayOn, 1);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(Constant.autoPlayOn, 0);
                editor.commit();
            }
        } catch (Exception e) {

        }
    }
}
