/*
 * Disk cache for images from the universal image loader that maps each image uri to one file in a
 * directory through a FileNameGenerator. getFile is the single place that picks the directory,
 * creating it on demand and falling back to the reserve directory, and get, save and save all go
 * through it. Both save paths write to a .tmp sibling of the target, close it, then rename it into
 * place, so a failed save leaves no file behind. get returns the mapped path without checking that
 * a file is there. The class is abstract, so a subclass completes it.
 */
package app.media.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base disk cache that keeps images as files in a cache directory.
 */
public abstract class BaseDiskCache implements DiskCache {

    /**
     * Default value for {@linkplain #compressFormat} field
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    // cache directory
    protected final File cacheDir;
    // fallback directory, used when the cache directory can't be created
    protected final File reserveCacheDir;
    // builds cache file names from image URIs
    protected final FileNameGenerator fileNameGenerator;

    /**
     * Used both as the output stream buffer size and as the copy buffer size.
     */
    protected int bufferSize = 32 * 1024; // 32 Kb
    /**
     * Read only by the Bitmap save path.
     */
    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * Passed to Bitmap.compress as its 0 to 100 quality; the default PNG format ignores it.
     */
    protected int compressQuality = 100;

    /**
     * cacheDir and fileNameGenerator are required; reserveCacheDir may be null, which turns off
     * the fallback.
     */
    public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public File get(String imageUri) {
        // The returned file may not exist yet, and getFile may create the cache directory as a
        // side effect.
        return getFile(imageUri);
    }

    @Override
    public void clear() {
        // listFiles gives null when cacheDir is missing or unreadable, which leaves nothing to
        // delete; only direct children are deleted, and each delete result is ignored.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    protected File getFile(String imageUri) {
        // get and both saves call this, so the generator must give the same name for the same uri
        // every time.
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        // Falls back to the reserve directory only when the main one is missing and can't be
        // created. If the reserve also fails, the path still points into the main directory.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        // Example: with cacheDir missing and not creatable but the reserve present, the result is
        // the generated name inside reserveCacheDir.
        return new File(dir, fileName);
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws FileNotFoundException {
        File file = getFile(imageUri);
        // Data goes to a .tmp file and is renamed into place, so the cache never holds a
        // half-written image. On any failure the .tmp file is deleted.
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        // The stream is opened before the try, so a FileNotFoundException here leaves the caller
        // with no .tmp file to clean up and the bitmap not recycled.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            // A false result from compress means the write did not succeed; if compress throws,
            // the finally still closes the stream and deletes the .tmp file.
            savedSuccessfully = bitmap.compress(compressFormat, compressQuality, os);
        } finally {
            // Closed before the rename so buffered bytes are written out first.
            IoUtils.closeSilently(os);
            // A failed rename counts as a failed save, so the .tmp file is removed below.
            if (savedSuccessfully && !tmpFile.renameTo(file)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled whether or not the save worked, so callers must not use it
        // afterwards. This line is skipped if compress throws.
        bitmap.recycle();
        return savedSuccessfully;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        File file = getFile(imageUri);
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        boolean savedSuccessfully = false;
        try {
            // Unlike the Bitmap path, opening happens inside the outer try, so the outer finally
            // still runs if it fails; imageStream itself is never closed here.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                // Any false result from copyStream, such as when the listener stops the copy,
                // counts as a failure and the .tmp file is deleted below.
                savedSuccessfully = IoUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                // This inner finally closes the output before the outer finally renames, so all
                // buffered bytes reach the .tmp file first.
                IoUtils.closeSilently(os);
            }
        } finally {
            if (savedSuccessfully && !tmpFile.renameTo(file)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        return savedSuccessfully;
    }
}
