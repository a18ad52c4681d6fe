// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.cache.SimpleCache): keeps each cached
// resource as one file in the cache folder, named after the SHA-1 of its key.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SimpleCache implements Cache {

    private final File cacheDir;
    private final CacheEvictor evictor;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }

    private File fileFor(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name + ".exo");
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized File startFile(String key, long position, long length) {
        evictor.onStartFile(this, key, position, length);
        cacheDir.mkdirs();
        return new File(fileFor(key).getPath() + "." + System.nanoTime() + ".tmp");
    }

    @Override
    public synchronized void commitFile(File file) throws IOException {
        String path = file.getPath();
        File target = new File(path.substring(0, path.lastIndexOf(".exo") + 4));
        // This replaces any earlier copy of the resource, where the real cache adds the file as
        // one more span beside those it holds.
        target.delete();
        if (!file.renameTo(target)) {
            throw new IOException("Cannot commit " + file);
        }
    }

    @Override
    public synchronized File getCachedFile(String key) {
        File file = fileFor(key);
        return file.exists() ? file : null;
    }

    @Override
    public synchronized void removeResource(String key) {
        fileFor(key).delete();
    }

    @Override
    public synchronized long getCacheSpace() {
        long space = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".exo")) {
                    space += file.length();
                }
            }
        }
        return space;
    }

    @Override
    public void release() {
        // Nothing held open.
    }
}
