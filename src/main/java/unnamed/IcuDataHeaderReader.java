package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class IcuDataHeaderReader
{

    /**
     * Reads and checks the ICU data header.
     * @param inputStream Data to be read
     * @param expectedFormat expected data format bytes
     * @param validator optional check of the format version
     * @return the data version bytes of the header
     * @throws IOException if reading fails or the header is not accepted
     */
    public static final byte[] readDataHeader(InputStream inputStream,
            byte[] expectedFormat, HeaderValidator validator)
        throws IOException
    {
        // Reads big-endian in this order: size 2, magic 2, two skipped chars 4, endian, charset,
        // char size and one skipped byte 4, then format, format version and data version 4 each.
        // That is 24 bytes (0x18) in all.
        DataInputStream dataInput = new DataInputStream(inputStream);
        // Read the header length
        char headerSize = dataInput.readChar();

        byte magic1 = dataInput.readByte();
        byte magic2 = dataInput.readByte();

        // Nothing else in the header is trusted until both magic bytes match.
        if (magic1 != (byte) 0xda || magic2 != (byte) 0x27) {
            throw new IOException("ICU data file error: Not an ICU data file");
        }

        // skip two chars
        dataInput.readChar();
        dataInput.readChar();

        byte endian = dataInput.readByte();
        byte charSet = dataInput.readByte();
        byte charSize = dataInput.readByte();
        // skip one byte
        dataInput.readByte();
        byte dataFormat[] = new byte[4];
        dataInput.readFully(dataFormat);
        byte formatVersion[] = new byte[4];
        dataInput.readFully(formatVersion);

        byte dataVersion[] = new byte[4];
        dataInput.readFully(dataVersion);

        // The 24 fixed bytes are already read. A header size of 32 skips 8 more bytes, and a size
        // below 24 is rejected.
        if (headerSize < 0x18) { // minimum header size
            throw new IOException("Internal Error: Header size error");
        }

        // skip any additional header fields
        dataInput.skipBytes(headerSize - 0x18);

        // the header must match the expected layout and data format
        if ((endian != 1) ||
            (charSet != 0) ||
            (charSize != 2)||
            (!Arrays.equals(expectedFormat, dataFormat)) ||
            (validator != null &&
                !validator.isCompatible(formatVersion))) {
            // Any field mismatch, including a different format ID, throws here. A null validator
            // accepts any format version.
            throw new IOException("ICU data file error: Header authentication"
                    + " failed, please check if you have a valid ICU data file");
        }
        // Returns the data version, not the format version the validator checked.
        return dataVersion;
    }
}
