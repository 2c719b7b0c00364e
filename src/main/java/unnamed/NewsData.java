package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Static store of the loaded guide. Each load method reads one file from the data folder with
 * a DataInputStream, closes the stream and then replaces what it holds. The records read
 * themselves (DataRecord, AnnotationInfo, PackageInfo and what they hold); this class reads only
 * the headers and counts. Numbers are big-endian, strings are modified UTF-8 (writeUTF), a flag
 * is a byte where 1 means "present".</p>
 *
 * <pre>
 * data.base (loadMainData):
 *   UTF app name, int app id, int data version,
 *   byte language count, per language: UTF key (e.g. "en"), UTF name,
 *   byte menu entry count, per entry: byte id (1-9), int title string index,
 *     int second string index (the URL of id 8), flag + UTF name (icon file in the data folder),
 *     flag + UTF alias (id 9: comma-separated category descriptions)
 * data.&lt;language key&gt; (loadStrings):
 *   int keyed count, per string: UTF key, UTF value;
 *   int indexed count, per string: UTF value (the indexes the records and menu entries use)
 * data.pois (loadAttractionRecords), data.trips (loadTripRecords), data.servs (loadServiceRecords):
 *   int count, that many DataRecord (one category each)
 * data.texts (loadTextPages): int count, that many AnnotationInfo
 * news.data (loadNews): int count, that many PackageInfo (one news group each)
 * </pre>
 */
public final class NewsData
{

    private static String appName = null;
    private static int appId = 0;
    private static int dataVersion = 0;
    private static String[] languageKeys = null;
    private static String[] languageNames = null;
    private static VersionedNameInfo[] menuEntries = null;
    private static Map<String, String> strings = null;
    private static String[] indexedStrings = null;
    private static DataRecord[] attractionRecords = null;
    private static DataRecord[] tripRecords = null;
    private static DataRecord[] serviceRecords = null;
    private static AnnotationInfo[] textPages = null;
    private static PackageInfo[] groups = null;

    private NewsData()
    {
    }

    public static void loadMainData(InputStream stream) throws IOException
    {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        try {
            String name = in.readUTF();
            int id = in.readInt();
            int version = in.readInt();
            String[] keys = new String[in.readByte()];
            String[] names = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = in.readUTF();
                names[i] = in.readUTF();
            }
            VersionedNameInfo[] entries = new VersionedNameInfo[in.readByte()];
            for (int i = 0; i < entries.length; i++) {
                int entryId = in.readByte();
                int title = in.readInt();
                int second = in.readInt();
                String icon = in.readByte() == 1 ? in.readUTF() : null;
                String alias = in.readByte() == 1 ? in.readUTF() : null;
                entries[i] = new VersionedNameInfo(entryId, title, second, icon, alias);
            }
            appName = name;
            appId = id;
            dataVersion = version;
            languageKeys = keys;
            languageNames = names;
            menuEntries = entries;
        } finally {
            in.close();
        }
    }

    public static void loadStrings(InputStream stream) throws IOException
    {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        try {
            Map<String, String> keyed = new HashMap<String, String>();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                keyed.put(key, in.readUTF());
            }
            String[] indexed = new String[in.readInt()];
            for (int i = 0; i < indexed.length; i++) {
                indexed[i] = in.readUTF();
            }
            strings = keyed;
            indexedStrings = indexed;
        } finally {
            in.close();
        }
    }

    private static DataRecord[] readRecords(InputStream stream) throws IOException
    {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        try {
            DataRecord[] records = new DataRecord[in.readInt()];
            for (int i = 0; i < records.length; i++) {
                records[i] = new DataRecord(in);
            }
            return records;
        } finally {
            in.close();
        }
    }

    public static void loadAttractionRecords(InputStream stream) throws IOException
    {
        attractionRecords = readRecords(stream);
    }

    public static void loadTripRecords(InputStream stream) throws IOException
    {
        tripRecords = readRecords(stream);
    }

    public static void loadServiceRecords(InputStream stream) throws IOException
    {
        serviceRecords = readRecords(stream);
    }

    public static void loadTextPages(InputStream stream) throws IOException
    {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        try {
            AnnotationInfo[] entries = new AnnotationInfo[in.readInt()];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = new AnnotationInfo(in);
            }
            textPages = entries;
        } finally {
            in.close();
        }
    }

    public static void loadNews(InputStream stream) throws IOException
    {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        try {
            PackageInfo[] packages = new PackageInfo[in.readInt()];
            for (int i = 0; i < packages.length; i++) {
                packages[i] = new PackageInfo(in);
            }
            groups = packages;
        } finally {
            in.close();
        }
    }

    public static String getAppName()
    {
        return appName;
    }

    public static int getAppId()
    {
        return appId;
    }

    public static int getDataVersion()
    {
        return dataVersion;
    }

    public static String[] getLanguageKeys()
    {
        return languageKeys;
    }

    public static String[] getLanguageNames()
    {
        return languageNames;
    }

    /**
     * The menu entries; ids 1-9 pick the page (see MainActivity.populateSidebar).
     */
    public static VersionedNameInfo[] getMenuEntries()
    {
        return menuEntries;
    }

    /**
     * Null before any strings are loaded, and for a key the strings file lacks.
     */
    public static String getString(String key)
    {
        return strings != null ? strings.get(key) : null;
    }

    public static String getStringAt(int index)
    {
        return indexedStrings[index];
    }

    /**
     * Attractions (data.pois), one record per category.
     */
    public static DataRecord[] getAttractionRecords()
    {
        return attractionRecords;
    }

    /**
     * Trips (data.trips), one record per area.
     */
    public static DataRecord[] getTripRecords()
    {
        return tripRecords;
    }

    /**
     * Services (data.servs), one record per category.
     */
    public static DataRecord[] getServiceRecords()
    {
        return serviceRecords;
    }

    /**
     * Text pages (data.texts).
     */
    public static AnnotationInfo[] getTextPages()
    {
        return textPages;
    }

    /**
     * News groups of every language (news.data); null until news is loaded.
     */
    public static PackageInfo[] getGroups()
    {
        return groups;
    }

}
