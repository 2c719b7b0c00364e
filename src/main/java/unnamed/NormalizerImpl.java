package unnamed;

/**
 * The normalization steps behind Normalizer.compose and decompose, done by java.text.Normalizer.
 * Both write into dest and return the number of chars the result needs; when that is more than
 * destLength, dest is left unfilled and the caller retries with a buffer of that size.
 */
final class NormalizerImpl
{

    private NormalizerImpl()
    {
    }

    /**
     * NFC of the first srcLength chars of src, or NFKC when options has the 4096 bit. nx (code
     * points to leave alone) is not used: every caller passes null.
     */
    static int compose(char[] src, int srcLength, char[] dest, int destLength, int options,
            CodePointRangeSet nx)
    {
        return copy(java.text.Normalizer.normalize(new String(src, 0, srcLength),
                (options & 4096) != 0 ? java.text.Normalizer.Form.NFKC : java.text.Normalizer.Form.NFC),
                dest, destLength);
    }

    /**
     * NFD of src[start..limit), or NFKD when compat is set. outTrailCC is left as it is and nx is
     * not used: the only caller ignores the one and passes null for the other.
     */
    static int decompose(char[] src, int start, int limit, char[] dest, int destLength,
            boolean compat, int[] outTrailCC, CodePointRangeSet nx)
    {
        return copy(java.text.Normalizer.normalize(new String(src, start, limit - start),
                compat ? java.text.Normalizer.Form.NFKD : java.text.Normalizer.Form.NFD),
                dest, destLength);
    }

    private static int copy(String result, char[] dest, int destLength)
    {
        if (result.length() <= destLength) {
            result.getChars(0, result.length(), dest, 0);
        }
        return result.length();
    }

}
