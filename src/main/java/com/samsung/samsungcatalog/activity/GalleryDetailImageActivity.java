/*
 * Shows one image from the "imageUrl" extra full screen, with pinch zoom. onCreate starts a
 * background task that downloads and decodes the bitmap. onPostExecute shrinks the bitmap if
 * needed, sets it and attaches a PhotoViewAttacher, and the close image finishes the activity.
 */
package com.samsung.samsungcatalog.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.samsung.samsungcatalog.R;

import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryDetailImageActivity extends Activity {

	private ImageView m_imageView = null;
	private PhotoViewAttacher m_photoAttacher = null;
	private String m_strImageUrl = null;
	private ImageView m_btnClose = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.a_image_detail);
		
		m_strImageUrl = getIntent().getExtras().getString("imageUrl");

		m_imageView = (ImageView)findViewById(R.id.content_image);
		m_btnClose = (ImageView)findViewById(R.id.detail_image_close);
		
		m_btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		new DownloadImageTask(m_imageView).execute(m_strImageUrl);
	}

	/**
	 * Keeps the target view so that the decoded bitmap can be set on it once the download
	 * finishes.
	 */
	class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	    ImageView bmImage;

	    public DownloadImageTask(ImageView bmImage) {
	        this.bmImage = bmImage;
	    }

	    /**
	     * Returns null when opening or decoding fails; the stream is closed in every case.
	     */
	    protected Bitmap doInBackground(String... urls) {
	        String urldisplay = urls[0];
	        Bitmap bitmap = null;
	        InputStream in = null;
	        try {
	            in = new URL(urldisplay).openStream();
	            bitmap = BitmapFactory.decodeStream(in);
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (Exception e) {
	                }
	            }
	        }
	        return bitmap;
	    }

	    protected void onPostExecute(final Bitmap result) {
	        runOnUiThread(new Runnable() {
	            public void run() {
	            	try {
		            	Bitmap image = result;
		            	// Scale down images that exceed the 4096px texture limit
		            	if(result.getHeight() >= 4096 || result.getWidth() >= 4096) {
		            		float f;
		            		if(result.getHeight() > result.getWidth())
		            			f = 4096.0f / result.getHeight();
		            		else
		            			f = 4096.0f / result.getWidth();
		            		
		            		image = Bitmap.createScaledBitmap(result, (int)(result.getWidth() * f), (int)(result.getHeight() * f), true);
		            	} 
		            	bmImage.setImageBitmap(image);
		            	
		            	// The attacher is created after the bitmap is set, so update() works on
		            	// the loaded image; a null result throws above and is swallowed, which
		            	// leaves the view empty.
		            	m_photoAttacher = new PhotoViewAttacher(bmImage);
		        		m_photoAttacher.setMaximumScale(100.0f);
		        		m_photoAttacher.update();
	            	} catch(Exception ex) {}
	            }
	        });
	    }
	
		}
}
