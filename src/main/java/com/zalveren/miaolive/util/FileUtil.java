/*
 * Resolves the app's storage directories and offers small file operations: object serialization,
 * recursive size and delete, size formatting and zip extraction. Each directory getter builds a
 * File under a base directory taken from the Context. All of them except getFileDir and getFile
 * also run mkdirs when the directory is missing, without checking whether it succeeded. The I/O
 * helpers catch their own exceptions, print the trace and report failure through the return value
 * (null or false), so callers never handle an IOException. getFolderSize and deleteFile walk the
 * tree in the same way, so a directory can be measured and then emptied.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * App directories and small file helpers. getDirectory and getDiskDir live under the disk cache
 * (external cache when mounted, else internal cache), which the cache screen measures and clears;
 * getDir and getFileDir live under the internal files directory.
 */
public class FileUtil {

    /**
     * Prefers the external cache, but only while external storage reports mounted. It falls back
     * to the internal cache for any other state, and also when getExternalCacheDir returns null.
     */
    private static File diskCacheRoot(Context context) {
        File external = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            external = context.getExternalCacheDir();
        }
        return external != null ? external : context.getCacheDir();
    }

    /**
     * A directory under the disk cache, created if missing. "/" gives the disk cache itself.
     */
    public static File getDirectory(Context context, String name) {
        // The root is chosen again on every call, so the same name can resolve to different places
        // as the mount state changes. The result of mkdirs is ignored, so the returned directory
        // may still not exist.
        File dir = new File(diskCacheRoot(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Resolves to exactly the same directory as getDirectory.
     */
    public static File getDiskDir(Context context, String name) {
        return getDirectory(context, name);
    }

    /**
     * A directory under the internal cache, created if missing.
     */
    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A directory under the internal files directory, created if missing.
     */
    public static File getDir(Context context, String name) {
        // Unlike getFileDir, this creates the path. mkdirs also creates any missing parents for a
        // nested name such as "a/b".
        File dir = getFileDir(context, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The path under the internal files directory, not created.
     */
    public static File getFileDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * A file in the internal files directory, so its name also works with openFileInput and
     * openFileOutput.
     */
    public static File getFile(Context context, String name) {
        // Resolves like getFileDir but creates nothing, because the caller creates the file by
        // writing it.
        return new File(context.getFilesDir(), name);
    }

    /**
     * Reads one serialized object; null if the file is missing, empty or unreadable.
     */
    public static Object readObject(File file) {
        // A zero-length file counts as missing. ObjectInputStream would otherwise fail reading the
        // stream header, so a freshly created or truncated file returns null without printing a
        // trace.
        if (file == null || !file.exists() || file.length() == 0) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Only the first object in the stream is read. The caller must cast the result, and a
            // class that no longer matches what was written shows up here as an exception and
            // therefore as null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the file's content with the serialized object. Returns false on failure.
     */
    public static boolean writeObject(Object object, File file) {
        // FileOutputStream truncates the file when it opens. A failed write therefore leaves the
        // file empty or partial instead of keeping the old content, and the next readObject
        // returns null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Total bytes of the files below the directory, or the file's own size.
     */
    public static long getFolderSize(File file) {
        // A null or missing path counts as zero bytes rather than an error.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory can't be listed, and that directory then counts
        // as empty. Example: a directory holding a 100-byte file and a subdirectory with a 50-byte
        // file gives 100 + 50 = 150, because directory entries themselves add nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes as "0B", "512B", "1.50KB", "2.00MB" or "1.20GB".
     */
    public static String formatFileSize(long size) {
        // Below 1024 the exact count is printed without decimals, and negative sizes also land
        // here. Each later step divides by 1024. For example, 1536 gives kb 1.5 and "1.50KB",
        // while 2097152 gives kb 2048, mb 2.0 and "2.00MB".
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        // GB is the largest unit, so bigger sizes grow the GB figure, e.g. "2048.00GB".
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    /**
     * Deletes a file, or a directory's contents recursively; a directory itself is kept, so the
     * app directories stay usable.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Each child is emptied first because File.delete only removes an empty
                    // directory. For a plain-file child, the recursive call has already deleted
                    // it, and the following delete just returns false.
                    deleteFile(child);
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Extracts every entry of the zip into destDir (created if missing). Returns false on a read
     * or write error.
     */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        // A false result from mkdirs only means failure here because the directory was checked as
        // missing first.
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        // One 8 KB buffer is reused for every entry.
        byte[] buffer = new byte[8 * 1024];
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator makes the prefix test exact; without it, a destination
            // "/x/out" would also accept "/x/outside/f".
            String destPath = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // An entry whose canonical target lies outside destDir, such as a name containing
                // "../", is skipped without failing the whole extraction.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                // A file entry can come before, or without, an entry for its directory, so the
                // parent is created on demand.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file is overwritten. Closing os leaves zin open, and the entry's
                // data ends at the entry boundary, so copy stops there and getNextEntry moves on
                // to the next entry.
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zin, os, buffer);
                }
            }
            // Returns true even when some entries were skipped for lying outside destDir.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        // read returns -1 at the end of the current entry. Only the count actually read is
        // written, so a short last chunk copies no stale bytes from the buffer.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
