/*
 * Reads one record from a binary stream in a fixed field order and exposes its parts; the label is
 * kept only as an index and is resolved through NewsData.getStringAt each time getLabel is called.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class DataRecord {
    private int labelIndex = 0;
    private String name = null;
    private String description = null;
    private Place items[] = null;

    public final String getLabel() {
        return NewsData.getStringAt(labelIndex);
    }

    public final Place[] getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * The field order must match the writer. First comes an int label index. Name and description
     * each follow a flag byte, and only the value 1 means a UTF string follows; any other value
     * leaves the field null. Last comes an int count and that many Place records, read from the
     * same stream. A negative count makes the array allocation throw NegativeArraySizeException.
     */
    public DataRecord(DataInputStream stream) throws IOException {
        labelIndex = stream.readInt();

        if (stream.readByte() == 1)
            name = stream.readUTF();
        if (stream.readByte() == 1)
            description = stream.readUTF();
        
        int len = stream.readInt();

        items = new Place[len];
        for (int i = 0; i < len; i++) {
            items[i] = new Place(stream);
        }
    }
}
