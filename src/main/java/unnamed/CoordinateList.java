/*
 * Reads a type byte, a signed short count and then that many pairs of ints, dividing each int by
 * 1,000,000 to give a double; for example, the int 52520000 becomes 52.52.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class CoordinateList
{

    private int type = 0;
    private double[][] coordinates = null;

    public CoordinateList(DataInputStream inputStream)
			throws IOException
    {
        type = inputStream.readByte();
        int len = inputStream.readShort();
        coordinates = new double[len][2];
        for (int i = 0; i < len; i++) {
            coordinates[i][0] = (inputStream.readInt()) / 1000000.0;
            coordinates[i][1] = (inputStream.readInt()) / 1000000.0;
        }
    }

    public final int getType()
    {
        return type;
    }

    public final double[][] getCoordinates()
    {
        return coordinates;
    }

}
