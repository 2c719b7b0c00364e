/*
 * Reads one annotation from a DataInputStream: a type byte, an int label index and, for types 1
 * and 2 only, a signed short count followed by that many ElementValue records taken in turn from
 * the same stream. The label text is looked up through NewsData.getStringAt each time getLabel is
 * called.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class AnnotationInfo
{

    private byte type = 0;
    private int labelIndex = 0;
    private ElementValue[] elements = null;

    /**
     * Builds a type 1 annotation with label index 0 and null elements until setElements supplies
     * them.
     */
    public AnnotationInfo()
    {
        type = 1;
    }

    public AnnotationInfo(DataInputStream inputStream)
			throws IOException
    {
        type = inputStream.readByte();
        labelIndex = inputStream.readInt();
        // Only types 1 and 2 carry element values
        if (type == 1 || type == 2) {
            int count = inputStream.readShort();
            elements = new ElementValue[count];
            for (int i = 0; i < count; i++) {
                elements[i] = new ElementValue(inputStream);
            }
        }
    }

    public final byte getType()
    {
        return type;
    }

    public final String getLabel()
    {
        return NewsData.getStringAt(labelIndex);
    }

    public final void setElements(ElementValue[] e)
    {
        elements = e;
    }

    public final ElementValue[] getElements()
    {
        return elements;
    }

}
