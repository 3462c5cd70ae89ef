/**
 * Dialogue rows, one per map object event id (Hero.getId()). Each page is 5 shorts: portrait
 * (-1 none, else low byte = portrait set 0-4, bit 0x400 = speaker on the right), portrait frame,
 * text index in the string table, pool actor id (-1 none) and its action.
 */
public final class ParserTables
{
    /**
     * A row holds 5 shorts per page, played in order. Row 0 shows set 0 on the left with text 400,
     * then set 0 on the right (0x400) with text 401.
     */
    public static final short[][] parseTable = {
        {0, 0, 400, -1, 0, 0x400, 0, 401, -1, 0}, // 0 l22 villager, the leader answers
        {-1, 0, 402, -1, 0},                      // 1 l22 villager
        {-1, 0, 403, -1, 0},                      // 2 l22 chest
        {1, 0, 404, -1, 0},                       // 3 l22 shop keeper
        {2, 0, 405, -1, 0, 0x400, 0, 406, -1, 0}, // 4 l22 quest giver, the leader accepts
        {3, 0, 407, -1, 0},                       // 5 l23 boss
        {-1, 0, 408, -1, 0},                      // 6 l24 chapter end
        {4, 0, 409, -1, 0}                        // 7 l24 credits
    };
}
