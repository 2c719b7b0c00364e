/*
 * Holds two package-visible ints with no behavior; callers set them directly.
 */
package unnamed;

/*package*/ final class IntPair
{

    int first;
    int second;

}
