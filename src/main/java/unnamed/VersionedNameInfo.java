package unnamed;

/**
 * <p>Entry with an id, two string table references and a name and alias.</p>
 */
public final class VersionedNameInfo
{

    private int id = 0;
    private int titleIndex = 0;
    private int urlIndex = 0;
    private String name = null;
    private String alias = null;

    /**
     * Leaves urlIndex at 0 and name and alias null.
     */
    public VersionedNameInfo(int id, int titleIndex)
    {
        this.id = id;
        this.titleIndex = titleIndex;
    }

    public VersionedNameInfo(int id, int titleIndex, int urlIndex, String name, String alias)
    {
        this.id = id;
        this.titleIndex = titleIndex;
        this.urlIndex = urlIndex;
        this.name = name;
        this.alias = alias;
    }

    public final int getId()
    {
        return id;
    }

    public final String getTitle()
    {
        // The stored value is a string table index, resolved on every call.
        return NewsData.getStringAt(titleIndex);
    }

    public final String getUrl()
    {
        // When built by the two-argument constructor, this looks up index 0.
        return NewsData.getStringAt(urlIndex);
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
