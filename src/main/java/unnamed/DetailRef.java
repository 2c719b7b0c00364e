package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * <p>Reference to one item of the guide: its type (1 attraction, 2 trip, 3 service, 4 text page),
 * its category index and its item index. A text page has no category; its item index is the page
 * index.</p>
 */
public final class DetailRef
{

    private int type = 0;
    private int categoryIndex = 0;
    private int itemIndex = 0;

    /**
     * Reads one type byte, then the category index and the item index as ints, in that order.
     */
    public DetailRef(DataInputStream inputStream) throws IOException
    {
        type = inputStream.readByte();
        categoryIndex = inputStream.readInt();
        itemIndex = inputStream.readInt();
    }

    public DetailRef(int type, int categoryIndex, int itemIndex)
    {
        this.type = type;
        this.categoryIndex = categoryIndex;
        this.itemIndex = itemIndex;
    }

    public final int getType()
    {
        return type;
    }

    public final int getCategoryIndex()
    {
        return categoryIndex;
    }

    public final int getItemIndex()
    {
        return itemIndex;
    }

}
