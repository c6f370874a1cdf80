package liveness.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.talriria.facesdk.VersionInfo;

/**
 * Asset extractor utility class
 *
 * <p>Extracts all SDK assets from Android assets directory to Android app files directory.
 */
public final class AssetExtractor {

    /** Log tag. */
    private static final String TAG = "VSDK/AssetExtractor";

    /** Context used to access the application assets and files directory. */
    public final Context context;

    /** Create new {@code AssetExtractor}.
     *
     * @param context application context used to get access to application assets
     */
    public AssetExtractor(final Context context) {
        this.context = context;
    }

    /** Return path to extracted assets or extract them if needed and return path to extracted assets.
     *
     * <p>Assets are extracted only when the stored version of assets differs from the
     * version of SDK library (see {@link VersionInfo#getVersion()}).
     *
     * @return path to SDK assets
     */
    public final File extractAssets() {
        // Extracted assets go straight into the app files directory, so the returned directory is
        // the files directory itself.
        File dataDir = context.getFilesDir();

        SharedPreferences assetsPrefs = context.getSharedPreferences("assets_management", Context.MODE_PRIVATE);
        String storedVersion = assetsPrefs.getString("assets-version", null);
        String sdkVersion = VersionInfo.getVersion();

        // A missing stored version is null, which never equals the SDK version, so the first run
        // always extracts.
        if (sdkVersion.equals(storedVersion)) {
            Log.d(TAG, "Assets are already extracted, skipping");
            return dataDir;
        }

        // An empty path lists the root of the assets directory, so the whole asset tree is copied.
        // The version is stored only when every asset was extracted, so a failed extraction is
        // tried again on the next run.
        if (extractDirectory("", dataDir)) {
            assetsPrefs.edit().putString("assets-version", sdkVersion).apply();
        }

        return dataDir;
    }

    /** Recursively extracts directory with all sub directories or file.
     *
     * @param src path to target file or directory inside assets directory
     * @param dst path to target file or directory inside target directory
     * @return true when everything was extracted
     */
    public final boolean extractDirectory(final String src, final File dst) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] assetPaths = assetManager.list(src);
            // An asset with no listed children is treated as a file. An empty asset directory is
            // therefore opened as a file, which fails, is logged and fails the extraction.
            if (assetPaths.length == 0) {
                return extractFile(src, dst);
            } else {
                if (!dst.exists()) {
                    dst.mkdir();
                }

                boolean extracted = true;
                for (String assetPath: assetPaths) {
                    String newFileSrcPath;
                    // Root entries must not get a leading slash, since asset paths are relative.
                    if (src.isEmpty()) {
                        newFileSrcPath = assetPath;
                    } else {
                        newFileSrcPath = src + "/" + assetPath;
                    }

                    File newDst = new File(dst, assetPath);
                    // Each entry is wiped before it is extracted, so stale files from an older SDK
                    // version do not survive inside it.
                    deleteRecursively(newDst);

                    extracted &= extractDirectory(newFileSrcPath, newDst);
                }
                return extracted;
            }
        } catch (IOException e) {
            Log.e(TAG, "Error extracting " + src + " to " + dst, e);
            return false;
        }
    }

    /** Recursively delete file or path.
     *
     * @param file file or path to delete
     */
    public static void deleteRecursively(final File file) {
        if (file.isDirectory()) {
            // listFiles can return null on an I/O error, which would throw here.
            for (File subPath : file.listFiles()) {
                deleteRecursively(subPath);
            }
        }
        file.delete();
    }

    /** Extract file from assets directory to files directory.
     *
     * @param src path to target file or directory inside assets directory
     * @param dst file to write to
     * @return true when the file was written
     */
    public final boolean extractFile(final String src, final File dst) {
        AssetManager assetManager = context.getAssets();

        if (dst.exists()) {
            Log.v(TAG, "Target file exists, overwriting: " + dst);
        }

        File parentPath = dst.getParentFile();
        // A failure to create the parent is only logged. The open below then fails and its
        // exception is logged too.
        if (!parentPath.exists() && !parentPath.mkdirs()) {
            Log.e(TAG, "Exception creating parent dir for file " + dst);
        }

        try (InputStream in = assetManager.open(src);
             OutputStream out = new FileOutputStream(dst)) {

            byte[] buf = new byte[8192];
            int len;
            // This copies in 8 KB chunks until end of stream. Both streams are closed even if
            // read or write throws.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception writing file " + src, e);
            return false;
        }
        return true;
    }
}
