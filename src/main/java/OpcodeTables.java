/**
 * Base of ParseTables; it adds nothing.
 */
public class OpcodeTables
{
}
