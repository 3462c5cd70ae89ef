/**
 * Something placed in the world: its position in world pixels.
 */
public class Component
{
    /**
     * For map actors, this point is the middle of their tile's bottom edge.
     */
    public int x, y;
}
