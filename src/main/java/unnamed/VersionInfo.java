/*
 * Packs four version parts into one int and hands out one shared instance per packed value through
 * a static HashMap, so equal versions from of are the same object.
 */
package unnamed;

import java.util.HashMap;

/**
 * <p>Version numbering class, represents a version with cache facilities.</p>
 *
 */
public final class VersionInfo
{

    // Private Data members --------------------------------------------------

    private static final HashMap cache = new HashMap();
    private int versionBits;

    // Constructors ----------------------------------------------------------

    private VersionInfo( int version )
    {
        this.versionBits = version;
    }

    // Public Static Methods/Factories --------------------------------------

    public static VersionInfo of( int major, int minor, int milli, int micro )
    {
        // Each part must fit in one byte, so packing never loses bits and distinct versions never
        // share a key.
        if (major < 0 || major >= 256 || minor < 0 || minor >= 256
                || milli < 0 || milli >= 256 || micro < 0 || micro >= 256) {
            throw new IllegalArgumentException("Invalid version number: Version number may " +
                    "be negative or greater than 255");
        }
        int versionBits = (major << 24) | (minor << 16) | (milli << 8) | micro;
        Integer key = new Integer(versionBits);
        VersionInfo retValue = (VersionInfo)cache.get(key);
        if (retValue != null) {
            return retValue;
        }
        retValue = new VersionInfo(versionBits);
        cache.put(key, retValue);
        return retValue;
    }

}
