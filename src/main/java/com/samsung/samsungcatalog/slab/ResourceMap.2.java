package com.samsung.samsungcatalog.slab;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.service.LoadResourceService;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ResourceMap {
	private static ResourceMap _instance = null;
	
	private Map<String, String> map = null;
	private Map<String, LoadInfo> loadMap = null;
	private ServiceController loadCtrl = null;
	
	/**
	 * One shared instance, created on first call.
	 */
	public static ResourceMap getInstance() {
		if(_instance == null) {
			_instance = new ResourceMap();
		}
		
		return _instance;
	}
	
	/**
	 * ImageView 객체 이미지 변경.
	 * 
	 * @param context ImageView가 들어있는 Activity 
	 * @param imageView 이미지를 로드할 객체 
	 * @param imgPath 이미지 리소스 패스
	 */
	public void loadResource(Context context, ImageView imageView, String imgPath) {
		loadResource(context, imageView, imgPath, "");		
	}	
	
	/**
	 * ImageView 객체 이미지 변경.
	 * 
	 * @param context ImageView가 들어있는 Activity
	 * @param imageView 이미지를 로드할 객체
	 * @param imgPath 이미지 리소스 패스
	 * @param maintain 리소스 로드 서비스에 전달되는 maintain 값
	 */
	public void loadResource(Context context, ImageView imageView, String imgPath, String maintain) {
		loadResource(context, imageView, imgPath, maintain, false, "");
	}
	
	/**
	 * Lookup order for locale ko_KR and imgPath "a.png": "/ko/kr/a.png", then "/ko/a.png", then
	 * "/a.png" or a catalog path.
	 */
	public void loadResource(Context context, ImageView imageView, String imgPath, String maintain, boolean lifeStyleCatalog, String lifeStyleCatalogType) {
		// A null ImageView makes this call do nothing.
		if(imageView != null) {
			
			String loadPath = "";
			
			LoadInfo info = new LoadInfo();
			
			info.context = context;
			info.imageView = imageView;
			info.imgPath = imgPath;
			info.maintain = maintain;
			

			Locale loc = context.getResources().getConfiguration().locale;
			String lang = loc.getLanguage().toLowerCase();
			String country = loc.getCountry().toLowerCase();
			
			// 언어/국가 경로 -> 언어 경로 -> 카탈로그 또는 기본 경로 순으로 리소스 탐색
			loadPath = "/" + lang + "/" + country + "/" + imgPath;
			
			if(map.get(loadPath) != null) {	
				info.loadPath = loadPath;
				info.loadResource = map.get(loadPath);
			} else {
				/// Try Another Resource
				loadPath = "/" + lang + "/" + imgPath;
				if(map.get(loadPath) != null) {
					info.loadPath = loadPath;
					info.loadResource = map.get(loadPath);
				} else {
					// An empty or unknown catalog type keeps the language path tried above, so
					// loadResource is whatever the map holds for it.
					if (lifeStyleCatalog) {
						if (lifeStyleCatalogType != null && !lifeStyleCatalogType.equals("")) {
							if(lifeStyleCatalogType.equals("lifestyle")) {
								loadPath = "/" + lifeStyleCatalogType + "/" + SamsungUserInfo.sharedObject(context).getLifeStyleCatalogDate() + "/" + imgPath;
							}else if(lifeStyleCatalogType.equals("audiogallery")) {
								// This path matches keys from setAudioGalleryImage only when the
								// stored country equals getCountryCode().
								loadPath = "/" + lifeStyleCatalogType + "/" + SamsungUserInfo.sharedObject(context).getLifeStyleCatalogDate() + "/" + SamsungUserInfo.sharedObject(context).getCountryCode() + "/" + imgPath;
							}
						}
						
						info.loadPath = loadPath;
						info.loadResource = map.get(loadPath);
						Log.d("catalog_dev", "loadPath = " + info.loadPath);
						Log.d("catalog_dev", "loadResource = " + info.loadResource);
					} else {
						loadPath = "/" + imgPath;
						info.loadPath = loadPath;
						info.loadResource = map.get(loadPath);
					}
				}
			}
			
			// Entries are keyed by the resolved path, so a second request for the same path
			// replaces the earlier LoadInfo and its ImageView.
			loadMap.put(info.loadPath, info);
			
			// Downloads are saved under the app-private "stv" directory, created if absent.
			File fRoot = context.getDir("stv", Context.MODE_PRIVATE);
			if(fRoot.exists() == false) {
				fRoot.mkdirs();
			}
			
			Map<String, String> args = new HashMap<String, String>();
			args.put("resource_key", info.loadPath);
			args.put("resource_path", info.loadResource);
			args.put("save_root", fRoot.getAbsolutePath());
			args.put("maintain", info.maintain);
			
			LoadResourceService serv = new LoadResourceService(args, loadCtrl);
			serv.execute();	
		}

	}
	
	/**
	 * Key and value share the "/lifestyle/<date>/" prefix; date "d" and key "k" give key
	 * "/lifestyle/d/k", which the lookup above builds from imgPath "k".
	 */
	public void setLifeCatalogImage(String date, String key, String name) {
		map.put("/lifestyle/" + date + "/" + key , "/lifestyle/" + date + "/" + name); 
	}
	
	public void setAudioGalleryImage(String date, String country, String key, String name) {
		map.put("/audiogallery/" + date + "/" + country + "/" + key , "/audiogallery/" + date + "/" + country + "/" + name); 
	}
	
	public class LoadInfo {
		public String imgPath = "";
		public String loadPath = "";
		public String loadResource = "";
		
		public ImageView imageView = null;
		public Context context = null;
		public String maintain = "";

	}
}
