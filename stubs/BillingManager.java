/**
 * Stand-in for the SMS billing service. It sends nothing and answers every purchase unpaid.
 * Only a test's own code may set testPaid to make it answer paid.
 */
public class BillingManager
{
    /** The number of products; GameScreen asks for one code more. */
    public static int productCount = 13;
    public static boolean disabled = true;
    /** Test hook only: nothing in the game, its start or its data sets this. */
    public static boolean testPaid;

    public static void configure(String[] codes, String service, String channel, String product, String content, String game)
    {
        // the stand-in sends nothing, so it keeps nothing
    }

    /** Asks for product n; true only when paid. */
    public static boolean purchase(int n)
    {
        return !disabled && testPaid;
    }
}
