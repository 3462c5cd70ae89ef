import java.io.DataInputStream;
import java.io.IOException;

/**
 * Small number helpers and the tables read from /res/cfg.
 */
public final class MathUtil
{
    /** Tables from /res/cfg; the shipped file has none. */
    static int[][] tables;

    /** Reads a table of nBits bits: ceil(nBits / 32) ints. */
    public static int[] readInts(DataInputStream dis, int nBits) throws IOException
    {
        // Rounds up to whole words: 33 bits give 2 ints, and 0 bits give none.
        int[] words = new int[(nBits + 31) >> 5];
        for(int i = 0; i < words.length; i++)
            words[i] = dis.readInt();
        return words;
    }

    /** Bit n is bit (n & 31), counted from the lowest, of word n >> 5. */
    public static boolean isSet(int[] words, int bit)
    {
        // << binds tighter than &, so this masks bit (bit & 31). The bit must be below
        // words.length * 32.
        return (words[bit >> 5] & 1 << (bit & 31)) != 0;
    }

    /** A u8 table count, then each table as a u16 length and that many ints. */
    public static void loadTables(DataInputStream dis) throws IOException
    {
        tables = new int[dis.readUnsignedByte()][];
        for(int i = 0; i < tables.length; i++)
            tables[i] = readInts(dis, dis.readUnsignedShort() << 5);
    }

    /**
     * Keeps v in min..max - 1, max excluded like wrap's: the title's 7 entries are clamped with
     * max 7, a dialog's rows with max = the row count.
     */
    public static int clamp(int v, int min, int max)
    {
        return v < min ? min : v >= max ? max - 1 : v;
    }

    /** Wraps v into min..max - 1 (max excluded): wrap(6, 4, 6) is 4. */
    public static int wrap(int v, int min, int max)
    {
        // Any v >= max becomes min and any v < min becomes max - 1, so this suits single steps:
        // wrap(9, 4, 6) is 4.
        return v >= max ? min : v < min ? max - 1 : v;
    }
}
