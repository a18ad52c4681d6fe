// Stand-in for ExoPlayer 2.7 (com.google.android.exoplayer2.source.dash.offline.DashDownloader): downloads a DASH
// stream into the cache. It fetches the MPD (kept in the cache too, under its URL), then every file of the
// selected representations (all of them if none are selected) that is not cached yet, one after another,
// telling the listener the percentage of files and the bytes done after each (and once before the first).
// remove() deletes the manifest and all files of all its representations from the cache.
package com.google.android.exoplayer2.source.dash.offline;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Unlike the real downloader, this stub's download never registers with or waits on the helper's
 * priority task manager.
 */
public final class DashDownloader implements Downloader {

    private final Uri manifestUri;
    private final DownloaderConstructorHelper constructorHelper;
    private final Cache cache;
    private DashManifest manifest;
    private RepresentationKey[] keys;
    private volatile int totalSegments = -1;
    private volatile int downloadedSegments = -1;
    private volatile long downloadedBytes;

    public DashDownloader(Uri manifestUri, DownloaderConstructorHelper constructorHelper) {
        this.manifestUri = manifestUri;
        this.constructorHelper = constructorHelper;
        this.cache = constructorHelper.getCache();
    }

    public DashManifest getManifest() throws IOException {
        if (manifest == null) {
            manifest = loadManifest(false);
        }
        return manifest;
    }

    private DashManifest loadManifest(boolean offline) throws IOException {
        DataSourceInputStream input = new DataSourceInputStream(constructorHelper.buildCacheDataSource(offline),
                new DataSpec(manifestUri));
        try {
            return new DashManifestParser().parse(manifestUri, input);
        } finally {
            input.close();
        }
    }

    public RepresentationKey[] getAllRepresentationKeys() throws IOException {
        return allKeys(getManifest()).toArray(new RepresentationKey[0]);
    }

    private static List<RepresentationKey> allKeys(DashManifest manifest) {
        List<RepresentationKey> keys = new ArrayList<>();
        for (int p = 0; p < manifest.getPeriodCount(); p++) {
            List<AdaptationSet> sets = manifest.getPeriod(p).adaptationSets;
            for (int a = 0; a < sets.size(); a++) {
                for (int r = 0; r < sets.get(a).representations.size(); r++) {
                    keys.add(new RepresentationKey(p, a, r));
                }
            }
        }
        return keys;
    }

    public void selectRepresentations(RepresentationKey[] keys) {
        this.keys = keys == null || keys.length == 0 ? null : keys.clone();
        this.totalSegments = -1;
        this.downloadedSegments = -1;
    }

    /**
     * This stub counts and fetches whole files by URL, so a URL that repeats becomes one entry.
     * The real downloader works on segments given as byte ranges of a DataSpec, and several of
     * those may share one URL.
     */
    private static List<String> segmentUrls(DashManifest manifest, List<RepresentationKey> keys) {
        LinkedHashSet<String> urls = new LinkedHashSet<>();
        for (RepresentationKey key : keys) {
            Period period = manifest.getPeriod(key.periodIndex);
            Representation representation = period.adaptationSets.get(key.adaptationSetIndex)
                    .representations.get(key.representationIndex);
            urls.addAll(representation.segmentUrls);
        }
        return new ArrayList<>(urls);
    }

    private List<String> selectedSegmentUrls() throws IOException {
        DashManifest manifest = getManifest();
        List<RepresentationKey> selected = new ArrayList<>();
        if (keys == null) {
            selected.addAll(allKeys(manifest));
        } else {
            for (RepresentationKey key : keys) {
                selected.add(key);
            }
        }
        return segmentUrls(manifest, selected);
    }

    @Override
    public void init() throws InterruptedException, IOException {
        List<String> urls = selectedSegmentUrls();
        int cached = 0;
        long bytes = 0;
        for (String url : urls) {
            File file = cache.getCachedFile(url);
            if (file != null) {
                cached++;
                bytes += file.length();
            }
        }
        totalSegments = urls.size();
        downloadedSegments = cached;
        downloadedBytes = bytes;
    }

    @Override
    public void download(ProgressListener listener) throws InterruptedException, IOException {
        init();
        notify(listener);
        byte[] buffer = new byte[32 * 1024];
        for (String url : selectedSegmentUrls()) {
            // A file counts as done only when the cache returns it whole, so a partly cached file
            // is fetched again from its start. The real downloader caches only the missing ranges
            // through CacheUtil.
            if (cache.getCachedFile(url) != null) {
                continue;
            }
            DataSource dataSource = constructorHelper.buildCacheDataSource(false);
            try {
                dataSource.open(new DataSpec(Uri.parse(url)));
                int read;
                while ((read = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                    downloadedBytes += read;
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                }
            } catch (InterruptedIOException e) {
                throw new InterruptedException();
            } finally {
                dataSource.close();
            }
            downloadedSegments++;
            notify(listener);
        }
    }

    private void notify(ProgressListener listener) {
        if (listener != null) {
            listener.onDownloadProgress(this, getDownloadPercentage(), downloadedBytes);
        }
    }

    @Override
    public void remove() throws InterruptedException {
        DashManifest cached = manifest;
        if (cached == null) {
            try {
                cached = loadManifest(true);
            } catch (IOException e) {
                cached = null;
            }
        }
        if (cached != null) {
            for (String url : segmentUrls(cached, allKeys(cached))) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                cache.removeResource(url);
            }
        }
        cache.removeResource(manifestUri.toString());
        manifest = null;
        totalSegments = -1;
        downloadedSegments = -1;
        downloadedBytes = 0;
    }

    public int getTotalSegments() {
        return totalSegments;
    }

    public int getDownloadedSegments() {
        return downloadedSegments;
    }

    @Override
    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    @Override
    public float getDownloadPercentage() {
        if (totalSegments == -1 || downloadedSegments == -1) {
            return Float.NaN;
        }
        return totalSegments == 0 ? 100f : downloadedSegments * 100f / totalSegments;
    }
}
