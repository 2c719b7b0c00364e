package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * <p>Class that represents an image ID, this is basically a pair with an
 * image type and it's ID.</p>
 */
public final class ImageId
{

    private byte type = 0;
    private int id = 0;

    /**
     * Reads one type byte, then a four-byte id, in that order.
     */
    public ImageId(DataInputStream dataStream) throws IOException
    {
        type = dataStream.readByte();
        id = dataStream.readInt();
    }

    public final String getFileName()
    {
        // Types other than 0 and 1 give the bare id with no extension; for example, id 42 with
        // type 0 gives "42.png".
        String filename = String.valueOf(id);
        // Type 0 is a PNG image, type 1 a JPG image
        if (type == 0) {
            filename += ".png";
        }
        if (type == 1) {
            filename += ".jpg";
        }
        return filename;
    }

    // Object methods ----------------------------------------

    @Override
    public final String toString()
    {
        return "ImageID: " + getFileName();
    }

}
