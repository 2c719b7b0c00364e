/*
 * Record of three package-visible fields with no behavior; callers set them directly.
 */
package unnamed;

/*package*/ final class ExpansionEntry
{

    int index;
    char[] chars;
    int count;

}
