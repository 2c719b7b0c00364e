/*
 * Inclusive range tests on UTF-16 code units: 0xD800–0xDBFF is a lead surrogate and 0xDC00–0xDFFF
 * a trail surrogate.
 */
package unnamed;

public final class SurrogateChecks
{

    public static boolean isTrailSurrogate(char surr)
    {
        return (0xDC00 <= (surr) && (surr) <= 0xDFFF);
    }

    public static boolean isLeadSurrogate(char surr)
    {
        return (0xD800 <= (surr) && (surr) <= 0xDBFF);
    }

}
