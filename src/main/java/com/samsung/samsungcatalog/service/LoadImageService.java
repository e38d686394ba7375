/*
 * Copies an image to local storage as a PNG. The image path comes from the "model_thum" parameter
 * and the destination file from "save_path". Only doInBackground does any work: the other hooks
 * are empty and no result object is built.
 */
package com.samsung.samsungcatalog.service;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.slab.IEventDispatcher;
import com.samsung.samsungcatalog.slab.IServiceResult;
import com.samsung.samsungcatalog.slab.ServiceAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class LoadImageService extends ServiceAdapter {
    public LoadImageService(Map<String, String> params, IEventDispatcher listener) {
        super(params, listener);
    }

    @Override
    protected void preExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            DrawableManager imageManager = new DrawableManager();
            String imgPath = this._params.get("model_thum");
            File saveFile = new File(this._params.get("save_path"));
            // The drawable is checked for null before its bitmap is used. A drawable that is not a
            // BitmapDrawable fails the cast, and the outer catch then returns false.
            if (null != imageManager.fetchDrawable(imgPath)) {
                Bitmap bitmap = ((BitmapDrawable) imageManager.fetchDrawable(imgPath)).getBitmap();
                FileOutputStream fileStream = null;
                try {
                    // The boolean from createNewFile is ignored. If the file already exists,
                    // opening the FileOutputStream truncates it.
                    saveFile.createNewFile();
                    fileStream = new FileOutputStream(saveFile);
                    // Success depends on what compress reports. The finally block still closes the
                    // stream before this value is returned.
                    return Boolean.valueOf(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                        } catch (IOException e2) {
                            // closing failure is ignored
                        }
                    }
                }
            }
            // Reached when no drawable was found or when the write threw.
            return Boolean.valueOf(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Boolean.valueOf(false);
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
    }
}
