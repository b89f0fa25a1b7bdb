// Stand-in for the maker's library class: new file paths in the app's own folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    /**
     * A path for a new file in the folder subDir (e.g. "/appVideo") of the app's folder, named by the
     * time, with the extension ext (e.g. ".mp4"). The folder is made; no file is there yet.
     */
    public static String generateFilePath(String subDir, String ext) {
        File dir = new File(PathUtils.getFilesPathExternalFirst() + subDir);
        dir.mkdirs();
        long time = System.currentTimeMillis();
        File file = new File(dir, time + ext);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, time + "_" + i + ext);
        }
        return file.getPath();
    }
}
