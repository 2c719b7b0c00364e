/*
 * Entry point for Unicode normalization. normalize maps a NormalizationForm to one of the preset
 * NormalizerMode objects, whose subclasses call back into compose or decompose here. Those methods
 * call NormalizerImpl with an output buffer sized from the input and retry with a larger buffer
 * when the reported size exceeds it. Instances carry only a state object and a char buffer, and
 * clone gives the copy its own buffer array and a cloned state.
 */
package unnamed;

public final class Normalizer implements Cloneable
{

    // Preset normalization modes
    public static final NormalizerMode noneMode = new NormalizerMode(1);
    /**
     * Presets are created once and shared by every call to normalize; each subclass fixes its own
     * mode code.
     */
    public static final NormalizerMode nfdMode = new NfdNormalizer();
    public static final NormalizerMode nfkdMode = new NfkdNormalizer();
    public static final NormalizerMode nfcMode = new NfcNormalizer();
    public static final NormalizerMode nfkcMode = new NfkcNormalizer();

    // Normalization options
    public static final NormalizerOption optionNone = new NormalizerOption(0);
    public static final NormalizerOption optionUnicode = new NormalizerOption(1);
    public static final NormalizerOption optionCompat = new NormalizerOption(2);

    private NormalizerState state;
    private char[] buffer;

    public static String normalize(String str, NormalizationForm form)
    {
        String result = null;
        // A null form throws NullPointerException from the switch itself.
        switch (form) {
        case NFC:
            result = nfcMode.normalize(str);
            break;
        case NFD:
            result = nfdMode.normalize(str);
            break;
        case NFKC:
            result = nfkcMode.normalize(str);
            break;
        case NFKD:
            result = nfkdMode.normalize(str);
            break;

        default:
            throw new IllegalArgumentException("Unexpected normalization form: " + form);
        }
        return result;
    }


    public static String compose(String str, boolean compat)
    {
        // Output starts at twice the input length, and a returned size above dest.length is taken
        // as the needed size, so the loop reallocates exactly that many chars and calls again; for
        // example, a 3-char input gets 6 chars, and a reported size of 8 causes one retry with an
        // 8-char buffer.
        char[] dest = new char[str.length()*2];
        char[] chars = str.toCharArray();
        int size = 0;
        // 4096 is the compatibility option flag
        int options = compat ? 4096 : 0;
        for(;;) {
            size = NormalizerImpl.compose(
                    chars,
                    chars.length,
                    dest,
                    dest.length,
                    options,
                    null
            );
            if (size <= dest.length) {
                return new String( dest, 0, size );
            }
            dest = new char[size];
        }
    }

    public static String decompose(String str, boolean compat)
    {
        int[] outTrailCC = new int[1];
        int size = 0;
        char[] chars;
        // The buffer starts at three times the input length, for example 12 chars for a 4-char
        // string, and grows to the reported size in the same way as in compose.
        char[] dest = new char[str.length() * 3];
        for (;;) {
            chars = str.toCharArray();
            size = NormalizerImpl.decompose(
                    chars,
                    0, // offset
                    str.length(),
                    dest,
                    dest.length,
                    compat,
                    outTrailCC,
                    null
            );
            if (size <= dest.length) {
                break;
            }
            dest = new char[size];
        }
        return new String(dest, 0, size);
    }

    @Override
    public final Object clone()
    {
        Normalizer ret;
        try {
            ret = (Normalizer)super.clone();
            // The clone gets its own state object (if any) and its own copy of buffer, so the two
            // share no char array.
            if (state != null) {
                ret.state = (NormalizerState)state.clone();
            }
            if (buffer != null) {
                ret.buffer = new char[buffer.length];
                System.arraycopy(buffer, 0, ret.buffer, 0, buffer.length);
            }
            return ret;
        }
        catch (CloneNotSupportedException e) {
            // Normalizer implements Cloneable, so super.clone is not expected to throw; the
            // checked exception is turned into an InternalError.
            throw new InternalError(e.toString());
        }
    }

}
