/**
 * Takes text off either end of a string, and finds which of a list of tokens a string starts or
 * ends with.
 */
public class EndText
{
    //---------------------
    // string manip
    //---------------------

    // the text without the given end, or the text unchanged when it doesn't end with it
    public static String removeSuffix (String text, String end)
    {
        // An empty end matches every text and takes nothing off.
        if (!text.endsWith(end))
            return text;
        // Cannot go negative: the text ends with the end, so it is at least as long.
        return text.substring(0, text.length() - end.length());
    }

    // the text without the given start, or the text unchanged when it doesn't start with it
    public static String removePrefix (String text, String start)
    {
        if (!text.startsWith(start))
            return text;
        return text.substring(start.length());
    }

    // the text without its last character
    public static String removeLast (String text)
    {
        // Empty text is returned as it is, because substring(0, -1) would throw.
        if (text.length() == 0)
            return text;
        return text.substring(0, text.length() - 1);
    }

    //---------------------
    // string recog
    //---------------------

    /**
     * The start of the text that one of the tokens matches, ignoring case, in the text's own
     * letters: "For example: x" with the token "for example:" gives "For example:". "" when none
     * matches.
     */
    public static String getPrefix (String text, String[] tokens)
    {
        for (int ix=0;ix<tokens.length;ix++)
        {
            // Tokens are tried in array order and the first match wins. A token that starts with
            // another should come before it. A token longer than the text gives false rather than
            // throwing.
            if (text.regionMatches(true, 0, tokens[ix], 0, tokens[ix].length()))
                return text.substring(0, tokens[ix].length());
        }
        return "";
    }

    // as getPrefix, at the end of the text
    public static String getSuffix (String text, String[] tokens)
    {
        for (int ix=0;ix<tokens.length;ix++)
        {
            // This is negative when the token is longer than the text. regionMatches then gives
            // false, so nothing throws.
            int start = text.length() - tokens[ix].length();
            if (text.regionMatches(true, start, tokens[ix], 0, tokens[ix].length()))
                return text.substring(start);
        }
        return "";
    }
}
