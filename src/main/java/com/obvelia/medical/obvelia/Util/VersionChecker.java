/*
 * Runs off the main thread and downloads this app's store page. It joins the page's lines into one
 * string and takes the trimmed text of the first span with the matched class that follows "Current
 * Version".
 */
package com.obvelia.medical.obvelia.Util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//reads the version of the app published on the play store, null when it can't be read
public class VersionChecker extends AsyncTask<String, String, String> {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.obvelia.medical.obvelia&hl=en";

    String newVersion;

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(STORE_URL).openConnection();
            // Connecting and reading each wait up to 30 seconds before throwing. The catch turns
            // that into a null result.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            connection.setRequestProperty("Referer", "http://www.google.com");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder page = new StringBuilder();
            String line;
            // Lines are appended without separators, so the pattern can match text that was split
            // across line breaks.
            while ((line = reader.readLine()) != null) {
                page.append(line);
            }
            reader.close();
            // The non-greedy .*? stops at the nearest matching span after the label. Group 1 is
            // that span's text up to the next "<".
            Matcher matcher = Pattern.compile("Current Version.*?<span class=\"htlgb\">([^<]+)</span>").matcher(page);
            if (matcher.find()) {
                newVersion = matcher.group(1).trim();
            }
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Stays null if any step throws or the pattern finds nothing.
        return newVersion;
    }
}
