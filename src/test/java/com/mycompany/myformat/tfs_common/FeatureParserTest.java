/*
 * Checks how FeatureParser splits a line into words and how it reads lines from a reader. The
 * cases cover quoted text, runs of spaces, tag words ending in a colon, backslash escapes, empty
 * quoted words, and the skipping of blank lines.
 */
package com.mycompany.myformat.tfs_common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.List;
import org.junit.jupiter.api.Test;

class FeatureParserTest
{
    private final FeatureParser parser = new FeatureParser();

    @Test
    void quotedTextStaysWholeAndTagsAreDroppedOnlyAsWordsOfTheirOwn()
    {
        // "FEATURE_TYPE:" is dropped because it stands as a word of its own, while "ID:5" is kept
        // whole; quotes group "my road" and are removed.
        assertEquals(List.of("my road", "x", "ID:5"),
                     parser.tokenizeLineFromString("FEATURE_TYPE: \"my road\"   x ID:5"));
        assertEquals(List.of("5"), parser.tokenizeLineFromString("ID: 5"));
    }

    @Test
    void newLinesAreConvertedAndEscapesRemoved()
    {
        // A backslash before n gives a newline; before any other character both are dropped,
        // except an escaped quote, which stays as a quote inside quoted text; a trailing backslash
        // is dropped.
        assertEquals(List.of("a\nb"), parser.tokenizeLineFromString("a\\nb"));
        assertEquals(List.of("pq"), parser.tokenizeLineFromString("p\\x\\yq"));
        assertEquals(List.of("say \"hi\"", "x"), parser.tokenizeLineFromString("\"say \\\"hi\\\"\" x"));
        assertEquals(List.of("a"), parser.tokenizeLineFromString("a\\"));
        assertEquals(List.of("name", ""), parser.tokenizeLineFromString("\"name\" \"\""));
    }

    @Test
    void readingSkipsBlankLinesAndTrims() throws Exception
    {
        LineNumberReader reader = new LineNumberReader(
            new StringReader("\n   \n  VERSION: 1.0  \n\n\t ID: \"x y\" 3\n"));
        // readLine skips empty and whitespace-only lines and trims the one it returns;
        // tokenizeLineFromFile then reads the next non-blank line and drops its ID: tag, and both
        // return null once the input ends.
        assertEquals("VERSION: 1.0", parser.readLine(reader));
        assertEquals(List.of("x y", "3"), parser.tokenizeLineFromFile(reader));
        assertNull(parser.tokenizeLineFromFile(reader));
        assertNull(parser.readLine(reader));
    }
}
