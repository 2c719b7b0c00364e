/*
 * Prepares the guide's content at startup and holds the helpers that read it. checkForUpdates
 * wipes the private data directory when the app's version code changes and unpacks the bundled
 * data.zip when the base file is missing. It then asks the update server whether newer content
 * exists, and either posts an update prompt to the UI or calls loadDataFiles. loadDataFiles fills
 * the static NewsData store, records success in dataLoaded and signals the caller's Handler with
 * message 0. Separately, loadVendorContent builds an AnnotationInfo from the vendor.xml asset in
 * the selected language, and unzip extracts archives while keeping every entry inside the target
 * folder.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.AnnotationInfo;
import unnamed.ElementValue;
import unnamed.NewsData;

public class GuideApp extends Application {
	/**
	 * Process-wide flag that starts true; onCreate clears it when the root asset folder holds a
	 * file named "disable_maps_indicator".
	 */
	public static boolean mapsIndicatorEnabled = true;
	
	/**
	 * String form of SizeLevel.MEDIUM, returned by getDefaultValue for TEXT_SIZE.
	 */
	public static final String defaultTextSize = SizeLevel.MEDIUM.toString();
	
	/**
	 * Written only by loadDataFiles and true only when all six data files were read without an
	 * exception; read through isDataLoaded.
	 */
	private boolean dataLoaded = false;
	
	
	/**
	 * Maps a PreferenceKey to its name in the default shared preferences; a constant not listed
	 * here yields null.
	 */
	public static String getPreferenceKey(PreferenceKey preference) {
		String key = null;
		switch (preference) {
		case LANGUAGE:
			key = "language";
			break;
		case TEXT_SIZE:
			key = "text_size";
			break;
		}
		return key;
	}
	
	
	/** The host part of a server address, from the default preferences ("update_server", "download_server"). */
	public static String getServer(Context context, String key, String defaultHost) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultHost);
	}
	
	
	/**
	 * Returns null when any exception occurs or when the XML has no content tag; a textitem
	 * without a type attribute throws and so also gives null.
	 */
	public static AnnotationInfo loadVendorContent(Context context) {
		AnnotationInfo info = null;
		try {
			List<ElementValue> values = new ArrayList<ElementValue>();
			
			XmlPullParserFactory xmlFactoryObject = org.xmlpull.v1.XmlPullParserFactory.newInstance();
			xmlFactoryObject.setNamespaceAware(true);
			XmlPullParser parser = xmlFactoryObject.newPullParser();
			InputStream input = context.getAssets().open("vendor.xml");
			parser.setInput(new BufferedReader(new InputStreamReader(input)));
			
			int eventType = parser.getEventType();
			
			// When no language is stored, the first key from NewsData.getLanguageKeys() is used,
			// the same fallback loadDataFiles and checkForUpdates use.
			String language = PreferenceManager.getDefaultSharedPreferences(context).getString(getPreferenceKey(PreferenceKey.LANGUAGE), NewsData.getLanguageKeys()[0]);
			String textsLanguage = null;
			String value1 = null;
			String value2 = null;
			ElementValue element = null;
			Map<String, String> texts = new HashMap<String, String>();
			
			while (eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType){
					case XmlPullParser.START_DOCUMENT: break;
					case XmlPullParser.START_TAG: {
						String name = parser.getName();
					
						if (name.equals("texts")) {
							// The language stays in force after the texts block closes, because
							// END_TAG does nothing; text tags before any texts tag see null and
							// are always kept.
							textsLanguage = parser.getAttributeValue(null, "lang");
						} else if (name.equals("text")) {
							if (textsLanguage == null || textsLanguage.equalsIgnoreCase(language)) {
								value1 = parser.getAttributeValue(null, "id");
								value2 = parser.getAttributeValue(null, "value");
								// A later text with the same id replaces the earlier one;
								// textitems read names from this map as they are met, so an id
								// defined after its textitem gives a null name.
								texts.put(value1, value2);
							}
						} else if (name.equals("content")) {
							info = new AnnotationInfo();
						} else if (name.equals("textitem")) {
							// Reset so that a "button" item or an unknown type adds nothing to the
							// list.
							element = null;
							String type = parser.getAttributeValue(null, "type");
							value1 = parser.getAttributeValue(null, "content");
							value2 = parser.getAttributeValue(null, "content2");
							if (type.equals("title")) {
								element = new ElementValue((byte) 1);
								element.setName(texts.get(value1));
							} else if (type.equals("subtitle")) {
								element = new ElementValue((byte) 2);
								element.setName(texts.get(value1));
							} else if (type.equals("plain")) {
								element = new ElementValue((byte) 3);
								element.setName(texts.get(value1));
							} else if (type.equals("bold")) {
								element = new ElementValue((byte) 4);
								element.setName(texts.get(value1));
							} else if (type.equals("italic")) {
								element = new ElementValue((byte) 5);
								element.setName(texts.get(value1));
							} else if (type.equals("web")) {
								element = new ElementValue((byte) 6);
								element.setName(texts.get(value1));
							} else if (type.equals("phone")) {
								element = new ElementValue((byte) 7);
								element.setName(texts.get(value1));
							} else if (type.equals("email")) {
								element = new ElementValue((byte) 8);
								element.setName(texts.get(value1));
							} else if (type.equals("address")) {
								element = new ElementValue((byte) 9);
								element.setName(texts.get(value1));
							} else if (type.equals("hr")) {
								element = new ElementValue((byte) 10);
							} else if (type.equals("image")) {
								element = new ElementValue((byte) 11);
								// getIdentifier gives 0 when no drawable of that name exists in
								// the given package.
								element.setIndex(context.getResources().getIdentifier(value1, "drawable", "com.selvalix.projects.XXXZZZXXX"));
							} else if (type.equals("button")) {
								// buttons are not shown
							} else if (type.equals("table")) {
							    element = new ElementValue((byte) 13);
							    element.setName(texts.get(value1));
							    element.setDescription(texts.get(value2));
							} else if (type.equals("li")) {
								element = new ElementValue((byte) 14);
								element.setName(texts.get(value1));
							}
							if (element != null) {
								values.add(element);
							}
						}
						break;
			        }
			        case XmlPullParser.END_TAG: break;
			        case XmlPullParser.TEXT: break;
				}
			    eventType = parser.next();
			}
			input.close();
			// Items met before the content tag are attached too, since values is collected for the
			// whole document.
			if (info != null) {
				info.setElements(values.toArray(new ElementValue[0]));
			}
		} catch (Exception ex) {
			info = null;
		}
		return info;
	}
	
	
	/**
	 * Reads the base file first, then the per-language strings, points of interest, services,
	 * trips and text pages; for language "en" the strings come from dataDir/data.en. The first
	 * exception stops the chain and leaves dataLoaded false. Message 0 is sent in both cases, so
	 * the receiver must check isDataLoaded.
	 */
	void loadDataFiles(Handler handler, String dataDir, File base) {
		try {
			NewsData.loadMainData(new FileInputStream(base));
			String language = PreferenceManager.getDefaultSharedPreferences(this).getString(getPreferenceKey(PreferenceKey.LANGUAGE), NewsData.getLanguageKeys()[0]);
			InputStream stream = new FileInputStream(new File(dataDir + File.separator + "data." + language));
			NewsData.loadStrings(stream);
			stream = new FileInputStream(new File(dataDir + File.separator + "data.pois"));
			NewsData.loadAttractionRecords(stream);
			stream = new FileInputStream(new File(dataDir + File.separator + "data.servs"));
			NewsData.loadServiceRecords(stream);
			stream = new FileInputStream(new File(dataDir + File.separator + "data.trips"));
			NewsData.loadTripRecords(stream);
			stream = new FileInputStream(new File(dataDir + File.separator + "data.texts"));
			NewsData.loadTextPages(stream);
			
			this.dataLoaded = true;
		} catch (Exception ex) {
			this.dataLoaded = false;
		}
		handler.sendEmptyMessage(0);
	}
	
	
	// Starts the background download of the update package
	void downloadUpdate(Handler handler, long size, String baseDir, String dataDir, File base, Activity activity) {
		new DataDownloadTask(this, activity, baseDir, size, dataDir, handler, base).execute();
	}
	
	
	/**
	 * Writes each entry to location/entryName and deletes each seen name from requiredEntries, so
	 * the caller's set is changed; null means nothing is required. Files already written stay on
	 * disk when an exception is thrown.
	 */
	public static void unzip(InputStream input, String location, Set<String> requiredEntries) throws Exception{
		File dir = new File(location);  
		dir.mkdirs();
		String canonicalLocation = dir.getCanonicalPath();
 
		if (requiredEntries == null) {
			requiredEntries = new HashSet<String>();
		}
		ZipInputStream zipstream = new ZipInputStream(new BufferedInputStream(input));
		
		ZipEntry entry;
		byte[] buffer = new byte[1024];
		int n;
 
		while ((entry = zipstream.getNextEntry()) != null){
			String entryName = entry.getName();
			
			// The name is removed before the path check, so a rejected entry still counts as seen,
			// but the throw ends the method anyway.
			requiredEntries.remove(entryName);
			File target = new File(location + File.separator + entryName);
			// For location "/d/data", entry "../x" resolves to "/d/x" and is rejected; appending
			// the separator also rejects a sibling such as "/d/data2/x".
			if (!target.getCanonicalPath().startsWith(canonicalLocation + File.separator)) {
				zipstream.close();
				throw new Exception("Zip entry is outside the target directory: " + entryName);
			}
			FileOutputStream out = new FileOutputStream(target);
			while ((n = zipstream.read(buffer)) != -1){
	        	out.write(buffer, 0, n);
	        }
			out.close();
			zipstream.closeEntry();
		}
		zipstream.close();
		// Checked only after the whole archive has been extracted.
		if (!requiredEntries.isEmpty()) {
			throw new Exception("Zip did not contain required entries.");
		}
	}
	
	
	/**
	 * Default for LANGUAGE is the first NewsData language key, for TEXT_SIZE the medium size; any
	 * other key gives null.
	 */
	public static String getDefaultValue(PreferenceKey key) {
		String value = null;
		switch (key) {
		case LANGUAGE:
			value = NewsData.getLanguageKeys()[0];
			break;
		case TEXT_SIZE:
			value = GuideApp.defaultTextSize;
		}
		return value;
	}
	

	public final String getDataPath() {
		return getBaseDir() + File.separator + "data";
	}
	
	
	/**
	 * Network reads block this thread, while UI work is passed through activity.runOnUiThread.
	 * Each path except the update prompt ends in loadDataFiles, which signals the handler.
	 */
	@SuppressWarnings("resource")
	public final void checkForUpdates(Handler handler, Activity activity) {
		String baseDir = getBaseDir();
		String dataDir = getDataPath();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Both versions default to 1, so a failed package lookup with a stored value of 1 wipes
		// nothing.
		int storedVersion = preferences.getInt("project_version", 1);
		int packageVersion = 1;
		try {
			packageVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) { }
		
		if (storedVersion != packageVersion) {
			// A version change removes all downloaded content and the stored news_version, so the
			// bundled zip is unpacked again below.
			AppUtils.deleteRecursively(baseDir);
			preferences.edit().remove("news_version").commit();
		}
		preferences.edit().putInt("project_version", packageVersion).commit();
		
		File baseFolder = new File(baseDir);
		File baseData = new File(dataDir + File.separator + "data.base");
		
		//pokud neexistuje zakladni balik, nakopiruje se
		if (!baseData.exists()) {
			try {
				baseFolder.mkdirs();
				// Failures are ignored; if data.base is still missing afterwards, the load below
				// fails and dataLoaded ends up false.
				unzip(getAssets().open("data.zip"), dataDir, new HashSet<String>());
			} catch (Exception ex) { }
		}
		
		if (AppUtils.isNetworkAvailable(this.getApplicationContext())) {
			
			String urlString;
			try {
				// Main data and strings are loaded here only to build the URL; if that fails,
				// local loading is tried and the server is never contacted.
				NewsData.loadMainData(new FileInputStream(baseData));
				String language = preferences.getString(getPreferenceKey(PreferenceKey.LANGUAGE), NewsData.getLanguageKeys()[0]);
				InputStream stream = new FileInputStream(new File(dataDir + File.separator + "data." + language));
				NewsData.loadStrings(stream);
				
				urlString = getServer(this, "update_server", "http://content.guide.example") + "/api/content/update/" + NewsData.getAppName() + "/" + NewsData.getAppId() + "/" + NewsData.getDataVersion();
			} catch (Exception ex) {
				loadDataFiles(handler, dataDir, baseData);
				return;
			}
			
			String result = "";
			try {
				URL url = new URL(urlString);
				URLConnection conn = url.openConnection();
				conn.setReadTimeout(10000);
				conn.setConnectTimeout(30000);
				InputStream iss = conn.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(iss));
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are joined without separators, so a reply spread over several lines
					// becomes one string.
					result += line;
				}
				reader.close();
			} catch (Exception ex) {
				// A network or read failure leaves an empty reply, which is handled below like an
				// unknown answer.
				result = "";
			}
			
			try {
				// The reply must be "STATUS::DETAIL"; an empty reply splits into one part and
				// becomes two blanks, which match no status and lead to local loading.
				String[] parts = result.split("::");
				if (parts == null || parts.length != 2) {
					parts = new String[] { "", "" };
				}
				if (parts[0].equalsIgnoreCase("ERROR")) {
					// "ERROR::FILE" shows the failure notice first; any other ERROR detail just
					// loads local data.
					if (parts[1].equalsIgnoreCase("FILE")) {
						activity.runOnUiThread(new UpdateFailedNotifier(this, activity));
					}
					loadDataFiles(handler, dataDir, baseData);
				} else if (parts[0].equalsIgnoreCase("SUCCESS")) {
					if (parts[1].equalsIgnoreCase("NONEED")) {
						activity.runOnUiThread(new EmptyRunnable(this));
						loadDataFiles(handler, dataDir, baseData);
					} else {
						// "SUCCESS::123456" passes 123456 to the update prompt; a non-numeric
						// detail throws NumberFormatException and falls back to local loading.
						long size = Long.valueOf(parts[1]);
						// Nothing is loaded on this branch, so the handler is signalled only
						// through the path that the prompt starts.
						activity.runOnUiThread(new UpdatePromptRunnable(this, activity, size, handler, baseDir, dataDir, baseData));
					}
				} else {
					loadDataFiles(handler, dataDir, baseData);
				}
			} catch (Exception ex) {
				loadDataFiles(handler, dataDir, baseData);
			}
		} else {
			this.loadDataFiles(handler, dataDir, baseData);
		}
	}
	
	
	public final boolean isDataLoaded() {
		return this.dataLoaded;
	}
	
	
	public final String getNewsDir() {
		return this.getDataPath() + File.separator + "news";
	}
	
	/**
	 * Returns the app-private "mobileguide-data" directory from Context.getDir, which creates it
	 * when it does not exist.
	 */
	public final String getBaseDir() {
		Environment.getExternalStorageState();
		Context wrapper = new ContextWrapper(this);
		return wrapper.getDir("mobileguide-data", MODE_PRIVATE).getAbsolutePath();
	}


	@Override
	public void onCreate() {
		super.onCreate();
		
		try {
			// An IOException while listing assets leaves mapsIndicatorEnabled at true.
			String[] files = getAssets().list("");
			for (String file : files) {
				if (file.equals("disable_maps_indicator")) {
					mapsIndicatorEnabled = false;
					break;
				}
			}
		} catch (IOException e) { }
	}
}
