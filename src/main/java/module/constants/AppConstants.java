/*
 * Holds the static values shared by the category services and their listeners. Each broadcast
 * action is paired with an extra key, and a sender and its receiver must use the same pair. It
 * also holds the remote JSON and image addresses and the local storage paths.
 */
package module.constants;

import android.os.Environment;

/**
 * Holds application related constants
 */
public class AppConstants {
	public static final String APP_TITLE = "Handsome Hunk Photo Frames";
	public static final String APP_PNAME = "com.example.hunkphotoframes";
	
	public static final String EXTRA_CAT_LIST = "categorieslist";
	/**
	 * Senders put one CategoryBeen per broadcast with this action, under EXTRA_CAT_LIST.
	 */
	public static final String RECEIVER_CAT_LIST = "com.photoframeeditor.RECEIVER_CAT_LIST";
	
	public static final String Category_url = "http://www.photoframes.example/json/frame/hunk/maincategory.json";
	
	/**
	 * Both storage paths are computed once, when the class loads, from the external storage
	 * directory.
	 */
	public static final String STORE_IMAGES_IN_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoFrameEditor/Cache";
	public static final String GT_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoFrameEditor/";
	public static final int PHOTO_VIEW_ID = 1000;
	public static final String Powered_by = "Sample Studio";
	
	public static final String Item_url= "http://www.photoframes.example/json/frame/hunk/item.json";
	/**
	 * Keep the trailing slash, because ServiceCatUrlList appends file names directly to this base.
	 */
	public static final String Frame_url= "http://www.photoframes.example/images/framecategory/";
	
	public static final String EXTRA_CAT_URL_LIST = "categoriesurllist";
	/**
	 * Each broadcast with this action carries one image URL string under EXTRA_CAT_URL_LIST.
	 */
	public static final String RECEIVER_CAT_URL_LIST = "com.photoframeeditor.RECEIVER_CAT_URL_LIST";
	
	/**
	 * Holds key-value constants
	 * 
	 */
	public static class Extra {

		public static final String IMAGES = "com.photoframeeditor.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.photoframeeditor.universalimageloader.IMAGE_POSITION";
	}
	
	/**
	 * Override default configuration option if needed
	 */
	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
	}
	
	
}
