package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class PackageInfo
{

    private String language = null;
    private String name = null;
    private String comment = null;
    private MemberInfo[] entries = null;

    public PackageInfo(DataInputStream inputStream)
			throws IOException
    {
        // The stream order is name, then language, then a flag byte; only a flag of 1 is followed by
        // a comment, and otherwise comment stays null.
        name = inputStream.readUTF();
        language = inputStream.readUTF();
        // Check if there is a comment
        if (inputStream.readByte() == 1) {
            comment = inputStream.readUTF();
        }
        // The count is a signed 16-bit value; a negative one throws NegativeArraySizeException.
        int count = inputStream.readShort();
        entries = new MemberInfo[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new MemberInfo(inputStream);
        }
    }

    public final String getLanguage()
    {
        return language;
    }

    public final MemberInfo[] getEntries()
    {
        return entries;
    }

    public final String getName()
    {
        return name;
    }

}
