package com.obvelia.medical.obvelia.Util;

public class Config {

    //youtube video to play in YouTubeActivity
    public static String YOUTUBE_VIDEO_CODE = "";
}
