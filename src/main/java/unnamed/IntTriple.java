/*
 * Holds three package-visible ints with no behavior; callers set them directly.
 */
package unnamed;

/*package*/ final class IntTriple
{

    int first;
    int second;
    int third;

}
