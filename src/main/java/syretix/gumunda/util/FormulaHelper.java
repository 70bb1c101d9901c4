package syretix.gumunda.util;

/**
 * Shared by the formula editor and its readers. In a formula each item is written as its index
 * between two ITEM markers, e.g. "#3# + 2".
 */
public class FormulaHelper
{
    /**
     * No formula button writes this character, so a marked index cannot be confused with a number.
     */
    public static final String ITEM = "#";
}
