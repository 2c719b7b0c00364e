/*
 * Reads one attribute from a DataInputStream, choosing by the leading kind byte how much more to
 * read. Kinds 1–9, 11, 14 and 15 read one UTF string into value, kind 13 reads two strings into
 * value and secondValue, kind 12 hands the stream to DetailRef, and any other kind, 10 included,
 * reads nothing more and leaves the other fields null. Because many records share one stream, each
 * case must consume exactly its own bytes, or every later record is read from the wrong position.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class AttributeEntry
{

    private byte kind = 0;
    private String value = null;
    private String secondValue = null;
    private DetailRef nested = null;

    public AttributeEntry(DataInputStream dataStream)
			throws IOException
    {
        this.kind = dataStream.readByte();
        switch (kind) {
        case 1:
            value = dataStream.readUTF();
            break;
        case 2:
            value = dataStream.readUTF();
            break;
        case 3:
            value = dataStream.readUTF();
            break;
        case 4:
            value = dataStream.readUTF();
            break;
        case 5:
            value = dataStream.readUTF();
            break;
        case 6:
            value = dataStream.readUTF();
            break;
        case 7:
            value = dataStream.readUTF();
            break;
        case 8:
            value = dataStream.readUTF();
            break;
        case 9:
            value = dataStream.readUTF();
            break;
        case 11:
            value = dataStream.readUTF();
            break;
        case 12:
            nested = new DetailRef(dataStream);
            break;
        case 13:
            value = dataStream.readUTF();
            secondValue = dataStream.readUTF();
            break;
        case 14:
            value = dataStream.readUTF();
            break;
        case 15:
            value = dataStream.readUTF();
            break;
        default:
            break;
        }
    }

    public final byte getKind()
    {
        return kind;
    }

    public final DetailRef getNested()
    {
        return nested;
    }

    public final String getValue()
    {
        return value;
    }

    public final String getSecondValue()
    {
        return secondValue;
    }

}
