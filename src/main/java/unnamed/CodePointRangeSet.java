/*
 * Holds a set of code points as a sorted boundary list ending in the sentinel 0x110000, where each
 * even-indexed boundary starts an included range and the following odd-indexed one ends it,
 * exclusive. The public constructor builds the list by merging the Hangul bounds into the
 * sentinel-only list made by the private constructor, and contains answers membership with a
 * binary search in findIndex, treating an odd result as inside.
 */
package unnamed;

import java.util.TreeSet;

public final class CodePointRangeSet
{

    private static final int MAX_VALUE = 0x10ffff;
    private static CodePointRangeSet cachedInstance = null;
    /*package*/ static final VersionInfo zeroVersion = VersionInfo.of(0, 0, 0, 0);

    /**
     * Kept strictly ascending with MAX_VALUE + 1 as the last used entry; length counts the used
     * entries, not the array size.
     */
    private int[] boundaries;
    private int length;
    /**
     * Output buffer for the merge; after the merge it is swapped with boundaries, so the two
     * arrays trade roles.
     */
    private int[] scratch;
    private int[] hangulBounds;
    private String source;
    TreeSet strings = new TreeSet();

    private CodePointRangeSet(boolean isHangulAdjusted)
    {
        source = null;
        this.boundaries = new int[17];
        boundaries[length++] = MAX_VALUE + 1;
    }

    public CodePointRangeSet()
    {
        this(true);
        int[] h = hangulBounds;
        // Hangul syllables range U+AC00..U+D7A3
        if (h == null) {
            h = hangulBounds = new int[]{44032, 55204, MAX_VALUE + 1};
        }
        else {
            h[0] = 44032;
            h[1] = 55204;
        }
        // Merge the Hangul range boundaries with the current boundaries;
        // boundaries present in both lists are dropped.
        int i = 0;
        int j = 0;
        int k = 0;
        int a = boundaries[j++];
        int b = h[i++];
        // Fill the buffer
        int n = length + 2;
        // The merged list holds at most length + 2 entries, namely the non-sentinel entries of
        // both lists plus the sentinel added after the loop; a new buffer gets 16 spare slots on
        // top of that.
        if (scratch == null || n > scratch.length) {
            n += 16;
            scratch = new int[n];
        }
        // Starting from [0x110000] and h = [44032, 55204, 0x110000], the loop copies 44032 and
        // 55204, then meets both sentinels together and stops, so boundaries becomes [44032,
        // 55204, 0x110000] with length 3.
        for (;;) {
            if (a < b) {
                scratch[k++] = a;
                a = boundaries[j++];
            }
            else if (b < a) {
                scratch[k++] = b;
                b = h[i++];
            }
            else {
                // Equal values cancel out, and only the shared sentinel ends the loop, so both
                // lists must end in MAX_VALUE + 1.
                if (a == MAX_VALUE + 1) {
                    break;
                }
                a = boundaries[j++];
                b = h[i++];
            }
        }
        scratch[k++] = MAX_VALUE + 1;
        length = k;
        // Swap buffers
        int[] temp = boundaries;
        boundaries = scratch;
        scratch = temp;
        source = null;
    }

    /**
     * Return the smallest k such that c &lt; boundaries[k],
     * or length - 1 when c is at or past the second to last boundary.
     */
    private int findIndex(int c)
    {
        if (c < boundaries[0]) {
            return 0;
        }
        if (length < 2 || c < boundaries[length - 2]) {
            int lo = 0;
            int hi = length - 1;
            // Parsed as (lo + hi) >>> 1 because + binds tighter than >>>; the loop keeps
            // boundaries[lo] <= c < boundaries[hi] and stops once hi is lo + 1.
            int i = lo + hi >>> 1;
            for (;;) {
                if (i == lo) {
                    break;
                }
                if (c < boundaries[i]) {
                    hi = i;
                }
                else {
                    lo = i;
                }
                i = lo + hi >>> 1;
            }
            return hi;
        }
        else {
            return length - 1;
        }
    }

    public final boolean contains(int c)
    {
        if (c < 0 || c > 0x10FFFF) {
            throw new IllegalArgumentException("Invalid code point U+" + HexUtil.toHex(c));
        }
        int i = findIndex(c);
        // With the Hangul set, U+AC00 gives index 1, which is inside, and U+D7A4 gives index 2,
        // which is outside.
        return (i & 1) != 0;
    }

}
