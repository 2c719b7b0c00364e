/*
 * Reads one tagged value from a DataInputStream, where the tag byte selects the payload: tags 1–9,
 * 14 and 15 read one int into intValue, tag 13 reads intValue then extraValue, tag 11 reads an
 * ImageId, tag 12 a DetailRef, and other tags read nothing. getName and getDescription return a
 * string set through setName or setDescription when one is present, and otherwise look up intValue
 * or extraValue through NewsData.getStringAt. index is changed only by setIndex.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class ElementValue
{

    private byte tag = 0;
    private int intValue = 0;
    private int extraValue = 0;
    private String name = null;
    private String description = null;
    private DetailRef nested = null;
    private ImageId imageId = null;
    private int index = -1;

    /**
     * Builds a value from its tag alone; intValue and extraValue stay 0 and index stays -1, so
     * getName looks up string 0 unless setName is called first.
     */
    public ElementValue(byte tag)
    {
        this.tag = tag;
    }

    public ElementValue(DataInputStream inputStream)
			throws IOException
    {
        this.tag = inputStream.readByte();
        switch (tag) {
        case 1:
            intValue = inputStream.readInt();
            break;
        case 2:
            intValue = inputStream.readInt();
            break;
        case 3:
            intValue = inputStream.readInt();
            break;
        case 4:
            intValue = inputStream.readInt();
            break;
        case 5:
            intValue = inputStream.readInt();
            break;
        case 6:
            intValue = inputStream.readInt();
            break;
        case 7:
            intValue = inputStream.readInt();
            break;
        case 8:
            intValue = inputStream.readInt();
            break;
        case 9:
            intValue = inputStream.readInt();
            break;
        case 11:
            imageId = new ImageId(inputStream);
            break;
        case 12:
            nested = new DetailRef(inputStream);
            break;
        case 13:
            intValue = inputStream.readInt();
            extraValue = inputStream.readInt();
            break;
        case 14:
            intValue = inputStream.readInt();
            break;
        case 15:
            intValue = inputStream.readInt();
            break;
        default:
            break;
        }
    }

    public final byte getTag()
    {
        return tag;
    }

    public final int getIndex()
    {
        return index;
    }

    public final DetailRef getNested()
    {
        return nested;
    }

    public final ImageId getImageId()
    {
        return imageId;
    }

    /**
     * A name set through setName takes precedence over the stream value, even for tags that read
     * no int and therefore leave intValue at 0.
     */
    public final String getName()
    {
        return (name != null) ? name : NewsData.getStringAt(intValue);
    }

    public final void setIndex(int index)
    {
        this.index = index;
    }

    public final void setName(String n)
    {
        name = n;
    }

    public final String getDescription()
    {
        return (description != null) ? description : NewsData.getStringAt(extraValue);
    }

    public final void setDescription(String d)
    {
        description = d;
    }

}
