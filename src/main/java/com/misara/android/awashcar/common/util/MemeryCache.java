/*
 * Process-wide bitmap cache keyed by file path, built once on the first getInstance with a
 * ChaceMap constructed from IMG_SIZE 84. clear releases the map's contents but keeps the map
 * usable; release also drops the map, after which puts are ignored and every get returns null.
 */
package com.misara.android.awashcar.common.util;

import android.graphics.Bitmap;

public class MemeryCache {
	private ChaceMap<String> merchantsMap = null;
	private static MemeryCache instance; 
	private final int IMG_SIZE = 84;
	private MemeryCache(){
		merchantsMap = new ChaceMap<String>(IMG_SIZE);
	}
	
	public static MemeryCache getInstance() {
		if (instance == null) {
			instance = new MemeryCache();
		}
		return instance;
	}
	
	/**
	 * 未缓存时返回null
	 */
	public Bitmap getEasyTomBitmap(String filePath) {
		Bitmap bitmap = null;
		if(merchantsMap==null){
			return bitmap;
		}
		Object obj = merchantsMap.get(filePath); 
		if(obj==null){
			return bitmap;
		}else {
			bitmap = (Bitmap)obj;
		}
		return bitmap;
	}
	
	public void setMerchantsBitmap(String filePath,Bitmap bm){
		if(merchantsMap!=null){
			merchantsMap.put(filePath, bm);
		}
	}
	
	public void clear(){
		if(merchantsMap!=null){
			merchantsMap.release();
		}
	}
	
	public void release(){
		if(merchantsMap!=null){
			merchantsMap.release();
			merchantsMap = null;
		}
	}
	
}
