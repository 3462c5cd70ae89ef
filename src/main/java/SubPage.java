/**
 * The sub-page of the SMS page, reset to 0 when it opens.
 */
public final class SubPage
{
    public static int index;
}
