/*
 * Plays one lesson video with ExoPlayer and hosts its info, transcript and up-next tabs, along
 * with rating, bookmark, share, download and mark-complete actions. onCreate reads the extras and
 * the stored user. getVideoInfo then posts an encrypted request, and the reply becomes a Video in
 * setVideo. setVideo builds the tabs. For a video with status 1 that is online, it runs
 * setSettings and then initializePlayer, which relies on the resolution lists that setSettings
 * fills. Watch progress goes to the local video table on pause and when the video ends, and at the
 * end playNext may open the next related video.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.MimeTypes;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.doubts.DoubtActivity;
import com.obvelia.medical.obvelia.model.RelatedVideos;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.Video;
import com.obvelia.medical.obvelia.model.VideoDownload;
import com.obvelia.medical.obvelia.model.videoResolutions;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.video.adapter.VideoDownloadTask;
import com.obvelia.medical.obvelia.video.adapter.ConnectivityUtils;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.obvelia.medical.obvelia.video.adapter.SelectDownloadBitrate;
import com.obvelia.medical.obvelia.video.adapter.VideoTabAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends CommonActivity {
    //resolutions of the current video: bitrate of each, resolution (height) -> index of its video representation
    public static ArrayList<Integer> bitrate = new ArrayList<>();
    /**
     * A TreeMap, so heights are kept in ascending order. Indices count only non-auto entries. For
     * example, [Auto, 360p, 720p] maps 360 to 0 and 720 to 1, while their bitrates sit at list
     * positions 1 and 2.
     */
    public static TreeMap<Integer, Integer> hashMap = new TreeMap<>();
    /**
     * Filled only while empty, so later instances in the same process reuse the six speeds instead
     * of adding duplicates.
     */
    public static ArrayList<String> speedArray = new ArrayList<>();
    public static ArrayList<String> resolutions = new ArrayList<>();
    /**
     * Smallest non-auto bitrate. While it is 0, initializePlayer applies no 2G cap.
     */
    public static int lowestBitrate = 0;
    public static int outside_postion = 0, inside_postion = 0;
    public static int fromvideobank = 0;

    @BindView(R.id.myVideoView)
    SimpleExoPlayerView myVideoView;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.progressBar4)
    ProgressBar buffer_progress_bar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.linear)
    LinearLayout linearLayout1;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    @BindView(R.id.exo_rew)
    TextView rew;
    @BindView(R.id.read_notes_img)
    ImageView notes_icon;
    @BindView(R.id.exo_ffwd)
    TextView fwd;
    @BindView(R.id.exo_pause)
    TextView pause;
    @BindView(R.id.video_star_txt)
    TextView video_star_txt;
    @BindView(R.id.exo_play)
    TextView play;
    @BindView(R.id.exo_fullScreen)
    TextView fullScreen;
    @BindView(R.id.show_speed)
    TextView show_speed;
    /**
     * Shown and hidden by taps on the player area (clickRelative).
     */
    @BindView(R.id.control_relative_main)
    RelativeLayout control_relative;
    /**
     * Settings panel holding the speed, resolution and subtitle spinners. It is toggled by the
     * speed label and closed by the cross.
     */
    @BindView(R.id.control_dialog)
    RelativeLayout relativeLayoutDialog;
    @BindView(R.id.cross)
    TextView crossDialog;
    @BindView(R.id.rating_linear)
    LinearLayout rating_linear;
    @BindView(R.id.read_notes_layout)
    LinearLayout read_notes_layout;
    @BindView(R.id.spinner_speed)
    Spinner spinner_speed_dialog;
    @BindView(R.id.spinner_reso)
    Spinner spinner_reso_dialog;
    @BindView(R.id.reso_linera)
    LinearLayout reso_linear;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.star_rating_layout)
    LinearLayout star_rating_layout;
    @BindView(R.id.share_layout)
    LinearLayout share_layout;
    @BindView(R.id.users)
    TextView users;
    @BindView(R.id.rating)
    LinearLayout ratingLinearLayout;
    @BindView(R.id.download_layout)
    LinearLayout download_layout;
    @BindView(R.id.star_rating_img)
    ImageView rating_icon;
    @BindView(R.id.bookmark_icon)
    ImageView bookmark_icon;
    @BindView(R.id.share_img)
    ImageView share_icon;
    @BindView(R.id.download_img)
    ImageView download_icon;
    @BindView(R.id.download_progress)
    RelativeLayout download_progress_relative_layout;
    @BindView(R.id.progressBarCircle)
    ProgressBar progressBarVideoDownloadCircle;
    @BindView(R.id.download_status)
    TextView downloadStatus;
    @BindView(R.id.delete_offline)
    TextView delete_offline;
    @BindView(R.id.rating_video_txt)
    TextView rating_video_txt;
    @BindView(R.id.rating_video_txt1)
    TextView rating_video_txt1;
    @BindView(R.id.share_video_txt)
    TextView share_video_txt;
    @BindView(R.id.share_video_txt1)
    TextView share_video_txt1;
    @BindView(R.id.download_video_txt)
    TextView download_video_txt;
    @BindView(R.id.download_video_txt1)
    TextView download_video_txt1;
    @BindView(R.id.mark_complete_txt)
    TextView mark_complete_txt;
    @BindView(R.id.mark_complete_txt1)
    TextView mark_complete_txt1;
    @BindView(R.id.read_notes_txt)
    TextView read_notes_txt;
    @BindView(R.id.read_notes_txt1)
    TextView read_notes_txt1;
    @BindView(R.id.exo_controller)
    PlayerControlView controlView;
    @BindView(R.id.exo_simple_player_view_relative)
    RelativeLayout relativeLayout_simple;
    @BindView(R.id.subtitles)
    LinearLayout subtitles;
    @BindView(R.id.mark_complete_layout)
    LinearLayout mark_complete_layout;
    @BindView(R.id.spinner_subtites)
    Spinner spinner_subtitles;
    @BindView(R.id.icon)
    TextView arrow_text;
    @BindView(R.id.lessons_img_txt)
    TextView lessons_img_txt;
    @BindView(R.id.gotit_txt)
    TextView gotit_txt;
    @BindView(R.id.lessons_list_expand_txt)
    LinearLayout lessions_list;
    /**
     * Help overlay, shown until "got it" has been tapped once.
     */
    @BindView(R.id.control_dialog_one)
    RelativeLayout relativeLayoutDialog_c;
    @BindView(R.id.exo_shutter1)
    ImageView exo_shutter1;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;

    public DatabaseHandlerVideo databaseHandlerVideo;
    /**
     * 1 once the video counts as complete, either from a stored percentage of 97 or more or from
     * the button. saveProgress passes it with every progress insert.
     */
    public int markComplete = 0;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferences;
    String aes;
    User user;
    /**
     * Text form of the subject id. It is sent as subTopicID, as the share value and as the
     * bookmark id, and compared with related-video ids.
     */
    String subjectId;
    String paper;
    /**
     * Starts from the extra and is replaced by the server's id in setVideo. It names the offline
     * folder and keys the local progress and download records.
     */
    String uniqueId;
    Video video;
    /**
     * Local download record. Status 0 means none, 1 means done and 2 means started.
     * setDownloadState dereferences it, so it is expected to be non-null after setVideo.
     */
    VideoDownload videoDownload;
    /**
     * Null until initializePlayer runs and again after onDestroy.
     */
    SimpleExoPlayer player;
    /**
     * Kept so that resolution choices can change its parameters after the player exists.
     */
    DefaultTrackSelector trackSelector;
    /**
     * Either plain HTTP or the offline cache over HTTP. prepare reads it on every rebuild,
     * including subtitle changes.
     */
    DataSource.Factory dataSourceFactory;
    /**
     * Set only for downloaded videos, and released in onDestroy.
     */
    SimpleCache simpleCache;
    /**
     * Makes the saved-position restore run on the first STATE_READY only, not after later
     * rebuffering or seeks.
     */
    boolean resumed = false;
    /**
     * Spinner index of the subtitle choice: 0 means off, 1 means English.
     */
    int subtitleOn = 0;
    /**
     * Tab titles in pager order. onClickLessons searches it for the Up next tab.
     */
    ArrayList<String> strings = new ArrayList<>();
    /**
     * The download started from this screen, kept so that deleteOffline can stop it.
     */
    VideoDownloadTask asyncTask;
    NetworkChangeRecieverVideoActivity networkChangeReciever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // The stored AES key. It is passed to getUser here and to getVideo when the reply arrives,
        // and it defaults to empty when absent.
        aes = sharedPreferences.getString("AESKey", "");
        databaseHandler = new DatabaseHandler(getApplicationContext());
        databaseHandlerVideo = new DatabaseHandlerVideo();
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler, aes);

        Bundle extras = getIntent().getExtras();
        // PreActivityVideo puts the id as an int, every other caller as a String
        subjectId = String.valueOf(extras.get("subjectId"));
        // paper defaults to "0". uniqueId defaults to an empty string until setVideo replaces it.
        paper = extras.getString("paper", "0");
        uniqueId = extras.getString("uniqueId", "");
        // Shows the title the caller left in Constant until the server reply arrives.
        title.setText(Constant.videoTitle);

        // If either font asset fails to load, every setTypeface call below is skipped and the
        // views keep their default typefaces.
        try {
            Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
            Typeface font1 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
            rew.setTypeface(font);
            fwd.setTypeface(font);
            play.setTypeface(font);
            pause.setTypeface(font);
            video_star_txt.setTypeface(font);
            arrow_text.setTypeface(font);
            title.setTypeface(font1);
            rating_video_txt1.setTypeface(font1);
            share_video_txt1.setTypeface(font1);
            download_video_txt1.setTypeface(font1);
            mark_complete_txt1.setTypeface(font1);
            read_notes_txt1.setTypeface(font1);
        } catch (Exception e) {

        }
        play.setText(R.string.icon_play);
        pause.setText(R.string.icon_pause);
        share_video_txt1.setText("Share");
        read_notes_txt1.setText("Read Notes");
        mark_complete_txt1.setText("Mark Complete");
        download_video_txt1.setText("Download");

        // Indices 0 to 5 run from 0.5x to 2x, with 1x at index 2. setSpeed parses these labels.
        if (speedArray.size() == 0) {
            speedArray.add("0.5x");
            speedArray.add("0.75x");
            speedArray.add("1x");
            speedArray.add("1.25x");
            speedArray.add("1.5x");
            speedArray.add("2x");
        }
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        crossDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutDialog.setVisibility(View.GONE);
            }
        });
        // Tapping this hides the help overlay and stores videoHelpShown=1, so the overlay stays
        // hidden on later visits. commit writes the change synchronously.
        gotit_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutDialog_c.setVisibility(View.GONE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("videoHelpShown", 1);
                editor.commit();
            }
        });
        if (sharedPreferences.getInt("videoHelpShown", 0) == 0) {
            relativeLayoutDialog_c.setVisibility(View.VISIBLE);
        }

        // The receiver listens for connectivity changes for as long as the screen lives. The
        // static flag set here is cleared in onDestroy after unregistering.
        networkChangeReciever = new NetworkChangeRecieverVideoActivity(this);
        registerReceiver(networkChangeReciever, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkChangeRecieverVideoActivity.registered = true;

        getVideoInfo();
    }

    /**
     * Posts the subject id, email, paper, platform and app name through HelperVolley's encrypted
     * POST. The reply's four arrays become a Video, and setVideo runs only when that Video has a
     * unique id. A JSON error leaves the screen empty with the spinner hidden, and a network error
     * shows a toast.
     */
    public void getVideoInfo() {
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    VolleyOperations volleyOperations = new VolleyOperations();
                    Video video1 = volleyOperations.getVideo(response.getJSONArray("videoInfo"), response.getJSONArray("resolutions"),
                            response.getJSONArray("relatedVideos"), response.getJSONArray("microTopics"), aes);
                    if (video1.getUniqueId() != null) {
                        setVideo(video1);
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Please check your Internet connection", Toast.LENGTH_SHORT).show();
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
        JSONObject sendObj = null;
        try {
            // If building or sending the request throws, the catch swallows it and the progress
            // bar stays visible.
            String encString = "subTopicID=" + subjectId + "&email=" + user.getEmail() + "&paper=" + paper + "&platform=android&appName=" + Constant.appName;
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", encString, sendObj, getApplicationContext(), "https://api.example/api/app/v2/videoInfo.php?");
        } catch (Exception ex) {

        }
    }

    /**
     * Applies a loaded Video. It updates the title and fragment statics, restores rating,
     * bookmark, completion and download state, and builds the tabs. Only then does it gate
     * playback: a status other than 1 shows the premium dialog, a video that is not online shows a
     * toast, and in both cases the method returns before the player is created.
     */
    public void setVideo(Video video1) {
        video = video1;
        uniqueId = video.getUniqueId();
        title.setText(video.getTitle());
        Constant.videoTitle = video.getTitle();
        // These statics are set before the tab adapter below is built. playNext clears them before
        // opening another video.
        InfoFragment.infomation = video.getInfo();
        RelatedVideoFragment.relatedVideosTreeMap = video.getRelatedVideosArrayList();
        setRating();
        setBookMarkIcon();
        // A stored watch percentage of 97 or more counts as complete. For example, 98 shows
        // Completed, and later saves pass markComplete 1.
        if (databaseHandlerVideo.getPercentage(databaseHandler, uniqueId) >= 97) {
            markComplete = 1;
            mark_complete_txt1.setText("Completed");
        }
        videoDownload = databaseHandlerVideo.getDownloadStatus(databaseHandler, uniqueId, video.getDate());
        setDownloadState();

        // The tab list is rebuilt on every call: Info always comes first, then the transcript tab
        // when micro topics exist, then Up next when related videos exist. For example, no micro
        // topics but some related videos gives [Info, Up next].
        strings.clear();
        strings.add("Info");
        if (video.getVideoMicroTopicsArrayList() != null && video.getVideoMicroTopicsArrayList().size() > 0) {
            // A server tab name containing "Trans" is used as given. Any other name, including
            // null, falls back to "Transcript".
            strings.add(video.getTabName() != null && video.getTabName().contains("Trans") ? video.getTabName() : "Transcript");
        }
        if (video.getRelatedVideosArrayList() != null && video.getRelatedVideosArrayList().size() > 0) {
            strings.add("Up next");
        }
        final VideoTabAdapter videoTabAdapter = new VideoTabAdapter(this, getSupportFragmentManager(), strings.size(), this, video, strings);
        pager.setAdapter(videoTabAdapter);
        // Keeping every page alive means switching tabs does not recreate the fragments.
        pager.setOffscreenPageLimit(strings.size());
        tabs.setupWithViewPager(pager);
        // Custom views replace the titles that setupWithViewPager created. Tab 0 is styled as
        // selected by hand because the listener is added only after it is already selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(videoTabAdapter.getTabView(i));
        }
        videoTabAdapter.SetOnSelectView(tabs, 0);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager and the custom tab styling in step with taps on the tabs.
                pager.setCurrentItem(tab.getPosition());
                videoTabAdapter.SetOnSelectView(tabs, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                videoTabAdapter.SetUnSelectView(tabs, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (video.getStatus() != 1) {
            HelperUtil helperUtil = new HelperUtil();
            helperUtil.showDialog(this, "This video is available only for Premium Subscribers.", "Want to check premium plan?", "View Plan", 0, 1, user.getCourseId());
            return;
        }
        if (video.getIsOnline() != 1) {
            Toast.makeText(getApplicationContext(), "This video will be live soon", Toast.LENGTH_LONG).show();
            return;
        }
        setSettings();
        initializePlayer();
    }

    /**
     * Rebuilds the static resolution lists from the video and wires up the three spinners. For
     * example, Auto "0", 360p "400000" and 720p "1200000" give resolutions [Auto, 360p, 720p],
     * bitrate [0, 400000, 1200000] and hashMap {360:0, 720:1}. Starting from 0, lowestBitrate
     * becomes 400000.
     */
    public void setSettings() {
        resolutions.clear();
        bitrate.clear();
        hashMap.clear();
        int index = 0;
        if (video.getVideoresolutions() != null) {
            for (videoResolutions videoResolution : video.getVideoresolutions()) {
                // A bitrate value that is not a number is stored as 0.
                int value = 0;
                try {
                    value = Integer.parseInt(videoResolution.getValue());
                } catch (NumberFormatException e) {

                }
                resolutions.add(videoResolution.getName());
                bitrate.add(value);
                if (!videoResolution.getName().toLowerCase().contains("auto")) {
                    // Keeps only the digits, so "720p" becomes 720. A non-auto name with no digits
                    // makes parseInt throw.
                    hashMap.put(Integer.parseInt(videoResolution.getName().replaceAll("[^0-9]", "")), index);
                    index++;
                    if (lowestBitrate == 0 || value < lowestBitrate) {
                        lowestBitrate = value;
                    }
                }
            }
        }
        // When the video has no resolutions, the resolution row is hidden.
        if (resolutions.size() == 0) {
            reso_linear.setVisibility(View.GONE);
        }

        ArrayAdapter<String> speedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, speedArray);
        spinner_speed_dialog.setAdapter(speedAdapter);
        // Turns the server's default speed into a label and looks it up in the list, for example
        // 1.5 gives "1.5x" at index 4. A value that is not in the list falls back to the 1x entry.
        int defaultSpeed = speedArray.indexOf(video.getDefultSpeed() + "x");
        spinner_speed_dialog.setSelection(defaultSpeed == -1 ? speedArray.indexOf("1x") : defaultSpeed);
        // A selection made before the player exists only updates the speed label. initializePlayer
        // applies the current selection itself.
        spinner_speed_dialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setSpeed(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> resoAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, resolutions);
        spinner_reso_dialog.setAdapter(resoAdapter);
        // A resolution choice changes only the track selector's bitrate cap, so playback goes on
        // without re-preparing.
        spinner_reso_dialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setResolution(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (video.getHasSubtitle() == 1) {
            subtitles.setVisibility(View.VISIBLE);
            ArrayList<String> subtitleOptions = new ArrayList<>();
            subtitleOptions.add("Off");
            subtitleOptions.add("English");
            spinner_subtitles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subtitleOptions));
            spinner_subtitles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The initial report of Off (0) equals subtitleOn and does nothing. A real
                    // change captures the position, rebuilds the source with or without the
                    // subtitle track, and seeks back to that position.
                    if (position != subtitleOn) {
                        subtitleOn = position;
                        long position1 = player != null ? player.getCurrentPosition() : 0;
                        prepare();
                        player.seekTo(position1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            subtitles.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the player with an adaptive track selector and, on 2G, caps the video bitrate at the
     * lowest known value. It hooks up buffering, resume and end-of-video handling and picks the
     * data source. Finally it prepares the player and starts it at the selected speed.
     */
    public void initializePlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
        // For example, on 2G with lowestBitrate 400000 the selector picks no video track above
        // 400000 bits per second. On other networks, or when lowestBitrate is 0, there is no cap.
        if (lowestBitrate != 0 && ConnectivityUtils.getInternetType(getApplicationContext()) == ConnectivityUtils.TYPE_MOBILE_2G) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate(lowestBitrate).build());
        }
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector);
        myVideoView.setPlayer(player);
        controlView.setPlayer(player);
        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    buffer_progress_bar.setVisibility(View.VISIBLE);
                } else {
                    buffer_progress_bar.setVisibility(View.GONE);
                }
                // Restoring waits for STATE_READY because the duration that resumeFromSaved checks
                // against is known only once the media is prepared.
                if (playbackState == Player.STATE_READY && !resumed) {
                    resumed = true;
                    resumeFromSaved();
                }
                if (playbackState == Player.STATE_ENDED) {
                    // Progress is saved before playNext may finish this activity.
                    saveProgress();
                    playNext();
                }
            }
        });

        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory("ExoPlayer", bandwidthMeter);
        if (videoDownload != null && videoDownload.getDownloadStatus() == 1) {
            //downloaded: read from the offline cache, the network only for what is missing there
            simpleCache = new SimpleCache(videoFolder(), new NoOpCacheEvictor());
            dataSourceFactory = new CacheDataSourceFactory(simpleCache, httpDataSourceFactory);
        } else {
            dataSourceFactory = httpDataSourceFactory;
        }
        // prepare reads dataSourceFactory, so the factory is chosen first. The speed is then
        // applied from the spinner, because selections made earlier found no player.
        prepare();
        setSpeed(spinner_speed_dialog.getSelectedItemPosition());
        player.setPlayWhenReady(true);
    }

    /**
     * Builds a DASH source from the video's cdn address through dataSourceFactory. When English
     * subtitles are chosen and the video has them, it merges in a SubRip text track loaded from
     * the subtitle address. Preparing replaces whatever was playing, so callers seek afterwards.
     */
    public void prepare() {
        MediaSource mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                .createMediaSource(Uri.parse(video.getCdn()));
        if (subtitleOn == 1 && video.getHasSubtitle() == 1) {
            Format format = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, C.SELECTION_FLAG_DEFAULT, "en");
            MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(video.getSubTitleUrl()), format, C.TIME_UNSET);
            mediaSource = new MergingMediaSource(mediaSource, subtitleSource);
        }
        player.prepare(mediaSource);
    }

    /**
     * Seeks to the last watched position in milliseconds. The local record wins over the server's
     * value, and a value that cannot be parsed counts as 0. The seek happens only when watched is
     * above 0 and below the duration: 90000 into a 600000 video seeks, while 600000 stays at the
     * start.
     */
    public void resumeFromSaved() {
        long watched = 0;
        Video saved = databaseHandlerVideo.getVideo(databaseHandler, uniqueId, 1, myVideoView);
        try {
            if (saved != null && saved.getWatched() != null) {
                watched = Long.parseLong(saved.getWatched());
            } else if (video.getWatchedFromServer() != null) {
                watched = Long.parseLong(video.getWatchedFromServer());
            }
        } catch (NumberFormatException e) {

        }
        if (watched > 0 && watched < player.getDuration()) {
            player.seekTo(watched);
        }
    }

    /**
     * Turns a spinner index into a speed: "1.25x" loses its x and becomes 1.25 with pitch 1.
     * Out-of-range indices are ignored, such as the -1 a spinner reports with no selection.
     */
    public void setSpeed(int position) {
        if (position < 0 || position >= speedArray.size()) {
            return;
        }
        show_speed.setText(speedArray.get(position));
        if (player != null) {
            float speed = Float.parseFloat(speedArray.get(position).replace("x", ""));
            player.setPlaybackParameters(new PlaybackParameters(speed, 1f));
        }
    }

    /**
     * An Auto entry lifts the cap to Integer.MAX_VALUE. Any other entry caps the selector at that
     * entry's bitrate, replacing any 2G cap. Calls made before initializePlayer are ignored.
     */
    public void setResolution(int position) {
        if (trackSelector == null || position < 0 || position >= resolutions.size()) {
            return;
        }
        int maxBitrate = Integer.MAX_VALUE;
        if (!resolutions.get(position).toLowerCase().contains("auto")) {
            maxBitrate = bitrate.get(position);
        }
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoBitrate(maxBitrate).build());
    }

    /**
     * A rating of 0 is treated as none, which blanks both the value and the user count.
     */
    public void setRating() {
        if (video.getRating() != 0) {
            rating_video_txt.setText("" + video.getRating());
            users.setText("(" + video.getNumOfusers() + ")");
        } else {
            rating_video_txt.setText("");
            users.setText("");
        }
        rating_video_txt1.setText("Rate");
    }

    public void setBookMarkIcon() {
        if (video.getIsBookMarked() == 1) {
            bookmark_icon.setImageResource(R.drawable.bookmark_video_on);
        } else {
            bookmark_icon.setImageResource(R.drawable.bookmark_video_off);
        }
    }

    /**
     * Maps the download status to the action area. Status 1 shows Downloaded. Status 2 with the id
     * in the in-progress map shows the progress view. Status 2 without that entry offers Resume.
     * Any other status offers Download and hides delete.
     */
    public void setDownloadState() {
        if (videoDownload.getDownloadStatus() == 1) {
            download_progress_relative_layout.setVisibility(View.GONE);
            download_layout.setVisibility(View.VISIBLE);
            download_video_txt1.setText("Downloaded");
            delete_offline.setVisibility(View.VISIBLE);
        } else if (videoDownload.getDownloadStatus() == 2 && Constant.videoDownloadHashMapInProgres.containsKey(videoDownload.getUniqueId())) {
            download_layout.setVisibility(View.GONE);
            download_progress_relative_layout.setVisibility(View.VISIBLE);
            downloadStatus.setText("Downloading");
            delete_offline.setVisibility(View.VISIBLE);
        } else if (videoDownload.getDownloadStatus() == 2) {
            download_progress_relative_layout.setVisibility(View.GONE);
            download_layout.setVisibility(View.VISIBLE);
            download_video_txt1.setText("Resume");
            delete_offline.setVisibility(View.VISIBLE);
        } else {
            download_progress_relative_layout.setVisibility(View.GONE);
            download_layout.setVisibility(View.VISIBLE);
            download_video_txt1.setText("Download");
            delete_offline.setVisibility(View.GONE);
        }
    }

    /**
     * Folder videos/<uniqueId> under the app's files directory. It is passed to the download task,
     * opened as the offline cache and emptied by deleteOffline.
     */
    public File videoFolder() {
        return new File(getFilesDir(), "videos/" + uniqueId);
    }

    /**
     * Does nothing until a positive duration is known. It then stores the position and duration in
     * milliseconds together with the current markComplete flag.
     */
    public void saveProgress() {
        if (player == null || video == null || player.getDuration() == C.TIME_UNSET || player.getDuration() <= 0) {
            return;
        }
        Video progress = new Video();
        progress.setUniqueId(video.getUniqueId());
        progress.setWatched("" + player.getCurrentPosition());
        progress.setTotal("" + player.getDuration());
        databaseHandlerVideo.insertVideo(progress, databaseHandler, user.getEmail(), getApplicationContext(), 1, markComplete);
    }

    /**
     * Auto-play is off only when the stored setting is 0, and a missing setting defaults to 2,
     * which counts as on. It opens the first related video, in the map's iteration order, that has
     * status 1 and a different id, then finishes this activity. If none qualifies, it stays here.
     */
    public void playNext() {
        if (sharedPreferences.getInt(Constant.autoPlayOn, 2) == 0 || video.getRelatedVideosArrayList() == null) {
            return;
        }
        for (Map.Entry<Integer, RelatedVideos> entry : video.getRelatedVideosArrayList().entrySet()) {
            RelatedVideos relatedVideos = entry.getValue();
            if (relatedVideos.getStatus() == 1 && !subjectId.equals(relatedVideos.getId())) {
                Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                intent.putExtra("subjectId", relatedVideos.getId());
                intent.putExtra("paper", "0");
                intent.putExtra("uniqueId", relatedVideos.getSubTopicId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The next screen shows this title until its own reply arrives. The fragment
                // statics are cleared so it does not start with this video's info or list.
                Constant.videoTitle = relatedVideos.getTitle();
                InfoFragment.infomation = "";
                RelatedVideoFragment.relatedVideosTreeMap = null;
                startActivity(intent);
                finish();
                return;
            }
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Picks the opposite of the current orientation and swaps the button image. onBackPressed
     * calls this to leave landscape.
     */
    @OnClick(R.id.exo_fullScreen)
    public void onClick() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen.setBackgroundResource(R.drawable.small_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            fullScreen.setBackgroundResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(R.id.show_speed)
    public void showSettings() {
        // Tapping the speed label opens the settings panel or closes it if already open.
        if (relativeLayoutDialog.getVisibility() == View.VISIBLE) {
            relativeLayoutDialog.setVisibility(View.GONE);
        } else {
            relativeLayoutDialog.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.exo_simple_player_view_relative)
    public void clickRelative() {
        if (control_relative.getVisibility() == View.VISIBLE) {
            control_relative.setVisibility(View.GONE);
        } else {
            control_relative.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.lessons_list_expand_txt)
    public void onClickLessons() {
        // Selects the tab whose title contains "next". Without related videos there is no such tab
        // and nothing changes.
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).contains("next")) {
                pager.setCurrentItem(i);
            }
        }
    }

    @OnClick(R.id.read_notes_layout)
    public void readNotes() {
        if (video != null) {
            // The notes are the video's info HTML, handed over through WebViewNotes' static field
            // before the screen starts.
            WebViewNotes.html = video.getInfo();
            Intent intent = new Intent(getApplicationContext(), WebViewNotes.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.star_rating_layout)
    public void rateVideo() {
        // Does nothing until a video reply has loaded.
        if (video != null) {
            ratingVideo(video.getUniqueId());
        }
    }

    /**
     * Shows a star dialog. OK always dismisses it, but only a nonzero rating is sent, truncated to
     * an int, so 3.5 stars send 3.
     */
    public void ratingVideo(final String subTopicId) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_video);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ratingBar.getRating() == 0) {
                    return;
                }
                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess(String requestType, JSONObject response) {
                        try {
                            // The reply updates the screen only if this activity still shows the
                            // rated video. A reply whose fields do not parse is dropped without
                            // the thank-you toast.
                            if (video != null && subTopicId.equals(video.getUniqueId())) {
                                video.setRating(Float.parseFloat("" + response.get("videoRating")));
                                video.setNumOfusers("" + response.get("videoRatingNumber"));
                                setRating();
                                rating_video_txt1.setText("Rated");
                            }
                            Toast.makeText(getApplicationContext(), "Thank you for rating this video", Toast.LENGTH_SHORT).show();
                        } catch (JSONException | NumberFormatException e) {

                        }
                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {

                    }
                };
                HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
                JSONObject sendObj = null;
                try {
                    mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&videoID=" + subTopicId + "&rating=" + (int) ratingBar.getRating()
                            + "&platform=android&appName=" + Constant.appName, sendObj, getApplicationContext(), "https://app.example/api/app/v2/apps/psychiatry/prepare/rateVideo.php?");
                } catch (Exception e) {

                }
            }
        });
        dialog.show();
    }

    @OnClick(R.id.share_layout)
    public void shareVideoIcon() {
        shareVideo(subjectId);
    }

    /**
     * Asks the share service for a link for this id, then opens the system chooser with the link
     * and the current title. A failed request shows a toast.
     */
    public void shareVideo(String id) {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                try {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Constant.videoTitle);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, response.getString("url"));
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (JSONException e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
        JSONObject sendObj = null;
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "value=" + id + "&helper=video&platform=android&courseID=" + user.getCourseId()
                    + "&email=" + user.getEmail() + "&appName=" + Constant.appName, sendObj, getApplicationContext(), Constant.shareUrl);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.bookmark_icon)
    public void setBookMark() {
        if (video != null) {
            // Requests the opposite of the current flag: 1 becomes 0, and any other value becomes
            // 1.
            bookMark(subjectId, video.getIsBookMarked() == 1 ? 0 : 1);
        }
    }

    public void bookMark(final String id, int status) {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                try {
                    // The icon follows the server's isBookmarked value, not the value that was
                    // requested.
                    if (video != null && id.equals(subjectId)) {
                        video.setIsBookMarked(Integer.parseInt("" + response.get("isBookmarked")));
                        setBookMarkIcon();
                    }
                } catch (JSONException | NumberFormatException e) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
        JSONObject sendObj = null;
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&videoID=" + id + "&bookmarkStatus=" + status
                    + "&platform=android&appName=" + Constant.appName, sendObj, getApplicationContext(), "https://app.example/api/app/v2/apps/psychiatry/prepare/bookmarkVideo.php?");
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.mark_complete_layout)
    public void markComplete() {
        markComplete = 1;
        // refresh_from_video is raised only when the prepare page has refresh set to 1.
        if (Prepare_Second_Page_Fragment.refresh == 1) {
            Prepare_Second_Page_Fragment.refresh_from_video = 1;
        }
        updateMarkCompleteVideo();
    }

    /**
     * Stores a completion record with the real duration when it is known, otherwise "100". It
     * passes 1 as the completion flag and then labels the button Completed.
     */
    public void updateMarkCompleteVideo() {
        if (video == null) {
            return;
        }
        Video complete = new Video();
        complete.setUniqueId(video.getUniqueId());
        if (player != null && player.getDuration() != C.TIME_UNSET && player.getDuration() > 0) {
            complete.setTotal("" + player.getDuration());
        } else {
            complete.setTotal("100");
        }
        databaseHandlerVideo.insertVideo(complete, databaseHandler, user.getEmail(), getApplicationContext(), 1, 1);
        mark_complete_txt1.setText("Completed");
    }

    public void askDoubt() {
        Intent intent = new Intent(getApplicationContext(), WebView1.class);
        intent.putExtra("name", "Ask Doubt");
        intent.putExtra("quesId", uniqueId);
        intent.putExtra("paperId", "0");
        startActivity(intent);
    }

    /**
     * Checks cases in order. An already downloaded video shows a toast. Any entry in the shared
     * in-progress map blocks a new download, and this also catches a status-2 download that is
     * still running. A status-2 download that is not in the map restarts at its stored resolution,
     * for example 720 becomes "720p". Otherwise a resolution picker opens.
     */
    @OnClick(R.id.download_layout)
    public void downloadVideo() {
        if (video == null || videoDownload == null) {
            return;
        }
        if (videoDownload.getDownloadStatus() == 1) {
            Toast.makeText(getApplicationContext(), "This video is already downloaded", Toast.LENGTH_SHORT).show();
        } else if (Constant.videoDownloadHashMapInProgres.size() > 0) {
            Toast.makeText(getApplicationContext(), "Please wait till the current download is complete", Toast.LENGTH_SHORT).show();
        } else if (videoDownload.getDownloadStatus() == 2) {
            selectDownloadResolution(videoDownload.getResolution() + "p");
        } else {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.solution_filter);
            TextView index = (TextView) dialog.findViewById(R.id.index);
            index.setText("Select Resolution");
            ListView listView = (ListView) dialog.findViewById(R.id.recycler_view);
            listView.setAdapter(new SelectDownloadBitrate(resolutions, dialog, this, this));
            dialog.show();
        }
    }

    public void selectDownloadResolution(String name) {
        // Keeps only the digits, so "720p" becomes 720.
        int resolution = Integer.parseInt(name.replaceAll("[^0-9]", ""));
        int statusDownload = 0;
        try {
            // The stored download percentage is passed to the task, and a non-numeric value counts
            // as 0.
            statusDownload = Integer.parseInt(videoDownload.getDownloadPerce());
        } catch (NumberFormatException e) {

        }
        videoDownload.setUniqueId(video.getUniqueId());
        videoDownload.setDownloadStatus(2);
        videoDownload.setResolution(resolution);
        videoDownload.setDate(video.getDate());
        databaseHandlerVideo.updateVideoDownload(videoDownload, databaseHandler);
        // Registering the download here makes downloadVideo refuse a second one until the map
        // entry is removed.
        Constant.videoDownloadHashMapInProgres.put(video.getUniqueId(), video.getTitle());
        setDownloadState();
        // A name that is not in the list falls back to the first entry's bitrate.
        int downloadBitrate = bitrate.get(resolutions.indexOf(name) == -1 ? 0 : resolutions.indexOf(name));
        asyncTask = new VideoDownloadTask(Uri.parse(video.getCdn()), videoFolder(), getApplicationContext(), progressBarVideoDownloadCircle, this, 0,
                statusDownload, downloadBitrate, databaseHandlerVideo, databaseHandler, videoDownload, hashMap, video.getTitle());
        asyncTask.execute();
    }

    @OnClick(R.id.download_progress)
    public void downloadProgress() {
        if (videoDownload != null) {
            // Shows the circle's current value, for example "Downloading 42 %".
            downloadStatus.setText("Downloading " + progressBarVideoDownloadCircle.getProgress() + " %");
        }
    }

    /**
     * Marks the download as finished: status 1 and 100 percent. Removing it from the in-progress
     * map lets downloadVideo accept new downloads.
     */
    public void changeIconToComplete() {
        videoDownload.setDownloadStatus(1);
        videoDownload.setDownloadPerce("100");
        databaseHandlerVideo.updateVideoDownload(videoDownload, databaseHandler);
        Constant.videoDownloadHashMapInProgres.remove(videoDownload.getUniqueId());
        setDownloadState();
    }

    @OnClick(R.id.delete_offline)
    public void deleteOffline() {
        // Nothing happens for a video that was never downloaded (status 0).
        if (videoDownload == null || videoDownload.getDownloadStatus() == 0) {
            return;
        }
        if (asyncTask != null) {
            asyncTask.pause = 1;
            asyncTask.cancel(true);
        }
        Constant.videoDownloadHashMapInProgres.remove(videoDownload.getUniqueId());
        databaseHandlerVideo.deleteVideo(databaseHandler, videoDownload);
        // Deletes the files inside the folder but leaves the folder itself in place.
        File[] files = videoFolder().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        videoDownload.setDownloadStatus(0);
        videoDownload.setDownloadPerce("0");
        setDownloadState();
        Toast.makeText(getApplicationContext(), "Video removed from downloads", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here records progress when the user leaves mid-video. Playback pauses but the
        // player is kept.
        saveProgress();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        // A SimpleCache folder can be held by only one instance at a time, so a later screen for
        // the same video needs this release.
        if (simpleCache != null) {
            try {
                simpleCache.release();
            } catch (Exception e) {

            }
            simpleCache = null;
        }
        if (networkChangeReciever != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, and that is ignored here.
                unregisterReceiver(networkChangeReciever);
            } catch (IllegalArgumentException e) {

            }
            NetworkChangeRecieverVideoActivity.registered = false;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onClick();
            return;
        }
        //the screens that start this one with FLAG_ACTIVITY_CLEAR_TASK say where to go back to
        Intent intent = null;
        // Values 2, 4, 6, 7 and 8 open the prepare page (with refresh_from_video set), the main
        // screen, the analysis screen with the saved paper id and name, the doubts screen and the
        // downloads screen. Any other value falls through to normal back.
        switch (Constant.videoOpenedFrom) {
            case 2:
                Prepare_Second_Page_Fragment.refresh_from_video = 1;
                intent = new Intent(getApplicationContext(), Prepare_Second_Page_Fragment.class);
                break;
            case 4:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                break;
            case 6:
                intent = new Intent(getApplicationContext(), Analysis.class);
                intent.putExtra("from", "0");
                intent.putExtra("paperId", Constant.paperIDAna);
                intent.putExtra("paperName", Constant.paperNameAnal);
                break;
            case 7:
                intent = new Intent(getApplicationContext(), DoubtActivity.class);
                break;
            case 8:
                intent = new Intent(getApplicationContext(), Download_Video_Activity.class);
                break;
        }
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
