package unnamed;

final class HexUtil
{

    private HexUtil()
    {
    }

    /**
     * Upper-case hex digits, at least four: 0xE9 gives "00E9".
     */
    static String toHex(int value)
    {
        return String.format("%04X", value);
    }

}
