import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the SMS billing service: reads its settings from the MIDlet's JAD/manifest
 * properties. With none set, GameScreen disables billing; the purchase itself always answers
 * unpaid (see BillingManager).
 * Properties: Billing-Code-1..n, Billing-Service-Id, Billing-Channel-Id, Billing-Product-Id,
 * Billing-Content-Id, Billing-Game-Id.
 */
public class AppProperties
{
    private static MIDlet midlet;

    public AppProperties(MIDlet m)
    {
        midlet = m;
    }

    private static String get(String name)
    {
        return midlet == null ? null : midlet.getAppProperty(name);
    }

    /** The codes Billing-Code-1..n, or null when one is missing. */
    public static String[] getCodes(int n)
    {
        String[] codes = new String[n];
        for (int i = 0; i < n; i++)
        {
            if ((codes[i] = get("Billing-Code-" + (i + 1))) == null)
                return null;
        }
        return codes;
    }

    public static String getServiceId()
    {
        return get("Billing-Service-Id");
    }

    public static String getChannelId()
    {
        return get("Billing-Channel-Id");
    }

    public static String getProductId()
    {
        return get("Billing-Product-Id");
    }

    public static String getContentId()
    {
        return get("Billing-Content-Id");
    }

    public static String getGameId()
    {
        return get("Billing-Game-Id");
    }
}
