/*
 * Copies an asset directory tree into a filesystem directory, recursing into sub-directories and
 * reporting whether every copy succeeded.
 */
package liveness.assets;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AssetCopier {

    /**
     * Each entry's result is combined with &=, which does not short-circuit, so later entries are
     * still copied after one fails. An exception from listing returns false.
     */
    public static boolean copyAssets(AssetManager assetManager, String fromAssetPath, String toPath){
        try {
            String[] files = assetManager.list(fromAssetPath);
            boolean res = true;

            // The mkdirs result is ignored; a directory that already exists is fine.
            new File(toPath).mkdirs();

            for (String file : files) {
                // Entries without a dot are treated as directories
                if (!file.contains("."))
                    res &= copyAssets(assetManager,
                            fromAssetPath + "/" + file,
                            toPath + "/" + file);
                else {
                    res &= copyFile(assetManager,
                            fromAssetPath + "/" + file,
                            toPath + "/" + file);
                }

            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    private static boolean copyFile(
            AssetManager assetManager, String fromAssetPath, String toPath){
        try (InputStream in = assetManager.open(fromAssetPath)) {

            File outFile = new File(toPath);

              // The result is ignored; FileOutputStream below creates or truncates the file either
              // way, so an existing file is overwritten.
              outFile.createNewFile();

            try (OutputStream out = new FileOutputStream(toPath)) {

                byte[] buffer = new byte[1024];
                int read;
                // This copies in 1 KB chunks. Both streams are closed even if a copy step throws.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
