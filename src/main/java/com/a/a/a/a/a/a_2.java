package com.a.a.a.a.a;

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
public abstract class a_2 implements DiskCache {

    /**
     * Default value for {@linkplain #f} field
     */
    public static final Bitmap.CompressFormat a = Bitmap.CompressFormat.PNG;

    // cache directory
    protected final File b;
    // fallback directory, used when the cache directory can't be created
    protected final File c;
    // builds cache file names from image URIs
    protected final FileNameGenerator d;

    /**
     * Used both as the output stream buffer size and as the copy buffer size.
     */
    protected int e = 32 * 1024; // buffer size, 32 Kb
    protected Bitmap.CompressFormat f = a;
    protected int g = 100; // compress quality

    public a_2(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.b = cacheDir;
        this.c = reserveCacheDir;
        this.d = fileNameGenerator;
    }

    @Override
    public File get(String imageUri) {
        return b(imageUri);
    }

    @Override
    public void clear() {
        File[] files = b.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    protected File b(String imageUri) {
        String fileName = d.generate(imageUri);
        File dir = b;
        // Falls back to the reserve directory only when the main one is missing and can't be
        // created. If the reserve also fails, the path still points into the main directory.
        if (!b.exists() && !b.mkdirs()) {
            if (c != null && (c.exists() || c.mkdirs())) {
                dir = c;
            }
        }
        return new File(dir, fileName);
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws FileNotFoundException {
        File file = b(imageUri);
        // Data goes to a .tmp file and is renamed into place, so the cache never holds a
        // half-written image. On any failure the .tmp file is deleted.
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), e);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(f, g, os);
        } finally {
            // Closed before the rename so buffered bytes are written out first.
            IoUtils.closeSilently(os);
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
        File file = b(imageUri);
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        boolean savedSuccessfully = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), e);
            try {
                savedSuccessfully = IoUtils.copyStream(imageStream, os, listener, e);
            } finally {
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
