/*
 * Runs each wrapping case through both TextParser and ParsingText with 12-point monospaced metrics
 * and a width that fits eight characters. A word that does not fit moves to the next line. A star
 * at the end of a word forces a break and is not kept. A word longer than the line gets a line to
 * itself. Leading and doubled spaces vanish, and empty text gives no lines.
 */
package syretix.gumunda.print;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

/**
 * TextParser and ParsingText wrap by the same rules; each case runs through both.
 */
class TextParserTest
{
    /**
     * The metrics come from an offscreen image's graphics, so no window is needed.
     */
    static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()
        .getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    /** Room for eight characters: the limit is the width less two, and a line must stay under it. */
    static final double WIDTH = 8 * METRICS.charWidth('a') + 2.4;

    static void assertWrapped(String text, String... lines)
    {
        // Both parsers get the same text and width, and the text is used as the assertion message,
        // so a failure names its case.
        List<BiFunction<String, Double, List>> parsers = List.of(
            (t, w) -> new TextParser().parsing(t, w, METRICS),
            (t, w) -> new ParsingText().parsing(t, w, METRICS));
        for (BiFunction<String, Double, List> parser : parsers)
            assertEquals(List.of(lines), parser.apply(text, WIDTH), text);
    }

    @Test
    void wordsWrapToTheWidth()
    {
        assertWrapped("aa bb cc dd ee", "aa bb", "cc dd", "ee");
        assertWrapped("aa bbbb c", "aa bbbb", "c");
        // Empty text expects an empty list.
        assertWrapped("");
        assertWrapped(" aa bb", "aa bb");
    }

    @Test
    void aWordEndingInAStarEndsTheLine()
    {
        assertWrapped("aa* bb cc", "aa", "bb cc");
        assertWrapped("aa bb c* dd", "aa bb c", "dd");
        // "aa bb cc" is eight characters, which is not under the limit, so cc moves down and its
        // star then ends that line.
        assertWrapped("aa bb cc* dd", "aa bb", "cc", "dd");
        // The double space after the star produces no empty line.
        assertWrapped("aa*  bb", "aa", "bb");
    }

    @Test
    void aWordWiderThanTheLineStandsAlone()
    {
        assertWrapped("aaaaaaaaaaaa bb cc", "aaaaaaaaaaaa", "bb cc");
        // The long word forces a break both before it and after it.
        assertWrapped("xx aaaaaaaaaaaa bb", "xx", "aaaaaaaaaaaa", "bb");
        assertWrapped("aa* aaaaaaaaaaaa", "aa", "aaaaaaaaaaaa");
        assertWrapped("aaaaaaaaaaaa bb* cc", "aaaaaaaaaaaa", "bb", "cc");
    }
}
