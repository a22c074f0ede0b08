/*
 * Holds the server endpoints and the JSON key names used to read its responses. It also keeps
 * mutable static state shared across screens: the selected author and category, navigation-drawer
 * flags, the cached app details, the theme colour and style, and ad counters.
 */
package com.example.util;

import com.clickapps.frasesfeliznatal.R;
import com.example.item.ItemAbout;

import java.io.Serializable;

public class Constant implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Base for every URL below. The final fields are concatenated once when the class initializes,
	 * so reassigning this field afterwards would not change them.
	 */
	private static String SERVER_URL = "http://quotes.example/app/frasesnatal/";

	public final static String SERVER_IMAGE_UPFOLDER = SERVER_URL+ "/images/";
	public final static String AUTHORLIST_URL = SERVER_URL + "/api.php?author_list";
	public final static String AUTHOR_QUOTES_URL = SERVER_URL + "/api.php?author_id=";
	public final static String CATEGORYLIST_URL = SERVER_URL + "/api.php?cat_list";
	public final static String CATEGORYLIST_QUOTE_URL = SERVER_URL + "/api.php?cid&cat_id=";
	public final static String URL_ABOUT_US = SERVER_URL + "/api.php?app_details";
	public final static String ALL_QUOTELIST_URL = SERVER_URL + "/api.php?latest";
	public static final String AUTHOR_ID = "author_id";
	public static final String AUTHOR_NAME = "author_name";
	public static final String ALL_QUOTELIST_ID = "id";
	public static final String ALL_QUOTELIST_QUOTE = "quote";
	public static final String AUTHOR_QUOTES_ID = "id";
	public static final String AUTHOR_QUOTES_QUOTE = "quote";
	public static final String AUTHOR_QUOTES_AUTHOR_NAME = "author_name";
	public static final String AUTHOR_QUOTES__AUTHOR_ID = "author_id";
	public static final String CATEGORYLIST_QUOTE_ID = "id";
	public static final String CATEGORYLIST_QUOTE_QUOTE = "quote";
	public static final String CATEGORYLIST_QUOTE_CATEGORY_NAME = "category_name";
	public static final String CATEGORYLIST_QUOTE_CAT_ID = "cat_id";
	/**
	 * Name of the top-level array in the server's responses; the app-details parser in Methods
	 * reads this same key.
	 */
	public static final String AUTHOR_ARRAY_NAME = "QUOTES_RPO";
	public static final String CATEGORYLIST_CID = "cid";
	public static final String CATEGORYLIST_CATEGORY_NAME = "category_name";
	public static final String CATEGORYLIST_CATEGORY_IMAGE = "category_image";
	public static String AUTHOR_IDD = null;
	public static String AUTHOR_NAMEE = null;
	public static String CATEGORYLIST_CIDD = null;
	public static String CATEGORYLIST_NAMEE = null;
	public static int nav_clicked_id = 0;
	public static Boolean isNavClicked = false;
	public static Boolean isToggle = true;

	/**
	 * Filled by Methods.LoadAboutTask. The privacy-dialog path only opens the dialog once this is
	 * non-null.
	 */
	public static ItemAbout itemAbout = null;
	/**
	 * This initial value matches none of the cases in Methods.setColorTheme, so that method maps
	 * it to the default AppTheme.
	 */
	public static int color = 0xffcc1b23;
	public static int theme = R.style.AppTheme;


	public static int adCount = 0, adShow = 5, adClick = 5;

}
