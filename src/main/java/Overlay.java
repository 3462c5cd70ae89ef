/**
 * Whether an overlay is open over the page; cleared when the menu page opens.
 */
public final class Overlay
{
    /**
     * A single flag shared by the whole game.
     */
    public static boolean active;
}
