/*
 * Reads a member record from a DataInputStream in a fixed order: a UTF name, int flags, int size,
 * a signed short count and that many AttributeEntry records, each consuming its own bytes from the
 * same stream. Only the name and the attributes have getters.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class MemberInfo
{

    private String name = null;
    private AttributeEntry[] attributes = null;
    private int flags = 0;
    private int size = 0;

    public MemberInfo(DataInputStream inputStream)
			throws IOException
    {
        name = inputStream.readUTF();
        flags = inputStream.readInt();
        size = inputStream.readInt();
        int count = inputStream.readShort();
        attributes = new AttributeEntry[count];
        for (int i = 0; i < count; i++) {
            attributes[i] = new AttributeEntry(inputStream);
        }
    }

    public final String getName()
    {
        return name;
    }

    public final AttributeEntry[] getAttributes()
    {
        return attributes;
    }

}
