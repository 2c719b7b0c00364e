/*
 * Record of six package-visible fields with no behavior; callers set them directly.
 */
package unnamed;

/*package*/ final class DecompositionEntry
{

    char codeUnit;
    int offset;
    char[] chars;
    char sourceChar;
    int length;
    char extraChar;

}
