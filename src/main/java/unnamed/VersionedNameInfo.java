package unnamed;

/**
 * <p>Entry with an id, two string table references and a name and alias.</p>
 */
public final class VersionedNameInfo
{

    private int id = 0;
    private int version1 = 0;
    private int version2 = 0;
    private String name = null;
    private String alias = null;

    /**
     * Leaves version2 at 0 and name and alias null.
     */
    public VersionedNameInfo(int id, int version1)
    {
        this.id = id;
        this.version1 = version1;
    }

    public VersionedNameInfo(int id, int version1, int version2, String name, String alias)
    {
        this.id = id;
        this.version1 = version1;
        this.version2 = version2;
        this.name = name;
        this.alias = alias;
    }

    public final int getId()
    {
        return id;
    }

    public final String getFirstVersion()
    {
        // The stored value is a string table index, resolved on every call.
        return NewsData.getStringAt(version1);
    }

    public final String getSecondVersion()
    {
        // When built by the two-argument constructor, this looks up index 0.
        return NewsData.getStringAt(version2);
    }

    public final String getName()
    {
        return name;
    }

    public final String getAlias()
    {
        return alias;
    }

}
