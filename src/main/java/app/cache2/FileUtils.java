/*
 * Static helpers that read text from app assets, class-loader resources and plain files, write,
 * create and delete files, and resolve app directories. Most read helpers answer an empty string
 * instead of throwing when a path is empty, missing or fails to read. readAssetText relies on
 * assetExists, which lists the asset's parent folder and matches the bare name. readFileText,
 * createFile and deleteRecursively first check pathExists. The class keeps no mutable state; the
 * methods are independent and may be called in any order.
 */
package app.cache2;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import app.util.codec.strings.decoder.ByteStringDecoder;
import app.util.text.helper.MiscHelper;
import app.work.registry.InstanceRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 文件操作工具
 */

public class FileUtils extends InstanceRegistry {
    private final static String DEFAULT_NAME =  StringDecoder.decode(new byte[]{}, 247);

    /**
     * buffer size
     */
    private final static int BUFFER_SIZE = 1024;

    /**
     * 读取assets文件夹下的文件
     *
     * @return 如果path有效，则返回文件内容，否则返回空字符串
     */
    public static String readAssetText(String path, Context context) {
        // An empty or unknown asset path returns "" before the AssetManager is asked to open it.
        if (!assetExists(path, context)) {
            return "";
        }
        AssetManager am = context.getAssets();
        InputStream in = null;
        byte[] b = null;
        try {
            in = am.open(path);
            // The whole asset is read into one buffer sized from available() and decoded as UTF-8.
            int length = in.available();
            b = new byte[length];
            in.read(b);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from opening or reading is printed and turned into "", never
            // rethrown.
            return "";
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    /**
     * 通过类加载器读取资源文件<br>
     *
     * @param path 资源路径
     * @return 如果path有效，则返回文件内容，否则返回空字符串
     */
    public static String readResourceText(String path, Context context) {
        if (context == null) {
            return "";
        }
        // The path is resolved by the class loader of the context's runtime class, so it names a
        // classpath resource, not an asset.
        InputStream is = context.getClass().getClassLoader().getResourceAsStream(path);
        if (is == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            String nextLine;
            // Lines are read while the reader reports ready; readLine strips line terminators and
            // nothing is re-inserted, so two lines "a" and "b" come back as "ab".
            while (br.ready()) {
                nextLine = br.readLine();
                sb.append(nextLine);
            }
            br.close();
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isExistingDirectory(String directory) {
        // True only for a non-empty path that names an existing directory; a regular file at that
        // path gives false.
        return !TextUtils.isEmpty(directory) && new File(directory).exists()
                && new File(directory).isDirectory();
    }

    public static boolean pathExists(String path) {
        // A null or empty path short-circuits to false before MiscHelper is called.
        return !TextUtils.isEmpty(path) && MiscHelper.fileExists(path);
    }

    public static void writeFile(String strPath, String content) {
        try {
            String sdState = Environment.getExternalStorageState();
            // The file is written only when the external storage state equals the decoded
            // constant; any other state makes the call do nothing.
            if (sdState.equals(StringDecoder.decode(new byte[]{}, 174))) {
                File dir = new File(strPath);
                // Append is false, so an existing file is truncated and replaced; content is
                // encoded with a decoded charset name, and any exception, including a null
                // content, is printed and swallowed.
                FileOutputStream fos = new FileOutputStream(dir, false);
                byte[] bytes = content.getBytes(StringDecoder.decode(new byte[]{}, 117));
                fos.write(bytes);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readFileText(String path) {
        // A missing path skips the read entirely and returns "".
        if (pathExists(path)) {
            FileInputStream fi = null;
            byte[] b = null;
            try {
                fi = new FileInputStream(new File(path));
                b = new byte[fi.available()];
                fi.read(b);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream whether the read succeeded or threw.
                if (fi != null) {
                    try {
                        fi.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return b != null ? new String(b, StandardCharsets.UTF_8) : "";
        }
        return "";
    }

    /**
     * 获取外部存储卡的应用专属目录，对应着android/data/package_name的目录
     *
     * @return 外部存储卡的应用专属目录
     */
    public static String getExternalFilesPath(Context context) {
        // getExternalFilesDir(null) can return null when external storage is unavailable, which is
        // mapped to "".
        File externalFileDir = context.getExternalFilesDir(null);
        return externalFileDir != null ? externalFileDir.getAbsolutePath() : "";
    }

    public static boolean assetExists(String filename, Context context) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        AssetManager am = context.getAssets();
        String[] nameArray;
        String parentPath = "";
        try {
            // When the decoded separator occurs past index 0, the path is split into a parent
            // folder and a bare name; with no separator, or only one at index 0, the whole string
            // is matched against the asset root.
            if (filename.lastIndexOf(ByteStringDecoder.decode(new byte[]{}, 47))
                    > 0) {
                //此文件不再根目录下所以父目录不为空
                parentPath = filename.substring(0
                        , filename.lastIndexOf(StringDecoder.decode(new byte[]{}, 234)));
                filename = filename.substring(filename.lastIndexOf(StringDecoder.decode(new byte[]{}, 172)) + 1
                        , filename.length());
            }
            // The parent folder is listed and the name must match an entry exactly; a null listing
            // or an IOException leaves the result false.
            nameArray = am.list(parentPath);
            if (nameArray != null) {
                for (String name : nameArray) {
                    if (name.equals(filename)) {
                        return true;
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 创建一个文件
     *
     * @param path 文件的绝对路径
     * @return 创建成果返回true，否则返回false
     */
    public static boolean createFile(String path) {
        // path指定的文件已经存在
        if (pathExists(path)) {
            return false;
        }
        try {
            File dest = new File(path);
            // createNewFile returns false if the file appeared in the meantime; it creates no
            // parent directories, and the IOException it throws when the parent is missing also
            // yields false.
            return dest.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件。如果是目录，则递归删除此目录下的全部文件，目录本身保留
     *
     * @param path 要删除的目录或文件的路径
     * @return 文件删除成功则返回true，否则（包括目录）返回false
     */
    public static boolean deleteRecursively(String path) {
        if (pathExists(path)) {
            File dir = new File(path);
            // A regular file reports its own delete result; a directory passes each child back
            // into this method, so nested directories are emptied but kept, and the children's
            // results are not combined.
            if (dir.isFile()) {
                return dir.delete();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteRecursively(file.getPath());
                    }
                }
            }
        }
        return false;
    }

    /**
     * 目录下是否有子文件
     *
     * @param path 路径
     * @return true : 有子文件 or false : 没有子文件
     */
    public static boolean hasChildFiles(String path) {
        File file = new File(path);
        if (file.exists()) {
            // listFiles returns null for a regular file or an unreadable directory, so both give
            // false.
            File[] files = file.listFiles();
            if (files != null) {
                return files.length > 0;
            }
        }
        return false;
    }

}
