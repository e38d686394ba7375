/*
 * Downloads one resource file from the resource root URL into save_root + resource_path. Paths
 * that resolve outside the save root are refused, and a file already on disk counts as success
 * without a download. Data is streamed to the file in 4 KB chunks. On any exception the streams
 * and the connection are closed, any partly written file is deleted and false is returned.
 */
package com.samsung.samsungcatalog.service;

import com.samsung.samsungcatalog.slab.IEventDispatcher;
import com.samsung.samsungcatalog.slab.IServiceResult;
import com.samsung.samsungcatalog.slab.ServiceAdapter;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

public class LoadResourceService extends ServiceAdapter {
    public LoadResourceService(Map<String, String> params, IEventDispatcher listener) {
        super(params, listener);
    }

    @Override
    protected void preExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean result = Boolean.valueOf(true);
        File fSave = null;
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            String saveRoot = this._params.get("save_root");
            String resourcePath = this._params.get("resource_path");
            // The two strings are joined as they are, with no separator added. For example,
            // "/sdcard/app" + "/img/a.png" gives "/sdcard/app/img/a.png".
            fSave = new File(saveRoot + resourcePath);
            // This check runs before any network or disk write, so an escaping path never opens a
            // connection.
            if (!isUnderRoot(saveRoot, fSave)) {
                return Boolean.valueOf(false);
            }
            // An existing file is never downloaded again or checked for changes.
            if (fSave.exists()) {
                return result;
            }
            // targetURL must be set here because the URL on the next line is built from it.
            setTargetURL();
            URL _url = new URL(this.targetURL + resourcePath);
            conn = (HttpURLConnection) _url.openConnection();
            conn.setRequestMethod("GET");
            // Only a read timeout of 10 seconds is set on this connection.
            conn.setReadTimeout(10000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
            conn.setRequestProperty("Accept", "*/*");
            bis = new BufferedInputStream(conn.getInputStream());
            File fSaveParent = fSave.getParentFile();
            // Missing parent directories are created before the file is opened.
            if (!fSaveParent.exists()) {
                fSaveParent.mkdirs();
            }
            fos = new FileOutputStream(fSave);
            byte[] readBuf = new byte[4096];
            while (true) {
                int read_cnt = bis.read(readBuf);
                // A read count of -1 marks the end of the stream. Every other count is written in
                // full.
                if (read_cnt != -1) {
                    fos.write(readBuf, 0, read_cnt);
                } else {
                    fos.flush();
                    fos.close();
                    bis.close();
                    conn.disconnect();
                    return Boolean.valueOf(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            closeQuietly(fos);
            closeQuietly(bis);
            if (conn != null) {
                conn.disconnect();
            }
            // A non-null fos means the destination file was opened, so the partial file is
            // removed. A failure before that point leaves nothing on disk.
            if (fos != null) {
                fSave.delete();
            }
            return Boolean.valueOf(false);
        }
    }

    /**
     * With an empty or null root, any path with a ".." component is rejected, splitting on either
     * slash; "img/../x" fails this test. Otherwise both paths are made canonical and compared by
     * prefix. The trailing separator stops "/data/app" from accepting "/data/apple/x", and the
     * root itself is also rejected. Errors from getCanonicalPath reach the caller's catch, which
     * returns false.
     */
    private static boolean isUnderRoot(String saveRoot, File target) throws IOException {
        if (saveRoot == null || saveRoot.length() == 0) {
            return !Arrays.asList(target.getPath().split("[/\\\\]")).contains("..");
        }
        String rootPath = new File(saveRoot).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
        return targetPath.startsWith(rootPrefix);
    }

    /**
     * Close errors are ignored so that cleanup can continue to the next resource.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected IServiceResult createServiceResult(String _json) {
        return null;
    }

    @Override
    protected void postExecute() {
    }

    @Override
    protected void setTargetURL() {
        this.targetURL = SlabContext.getInstance().getResourceRoot();
    }
}
