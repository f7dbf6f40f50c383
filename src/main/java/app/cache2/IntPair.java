/*
 * Holds two ints fixed by the constructor; with no setters, a pair never changes after it is
 * created.
 */
package app.cache2;

public class IntPair {

    private int second;

    private int first;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst()
    {
        return this.first;
    }

    public int getSecond()
    {
        return this.second;
    }
}
