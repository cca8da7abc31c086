package com.mycompany.myformat.tfs_common;

import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;

/**
 * Reads lines of TFS files and splits them into words.
 */
public class FeatureParser
{
    /** Stands for an escaped quote while a line is split on its quotes. */
    private static final char kEscapedQuote = '\0';

    public FeatureParser()
    {
    }
    
    /**
     * Reads the next line from a TFS formatted File.
     * 
     * @param  file_reader    A LineNumberReader object of the file
     * @return the next non-blank line in the input file, or null at the end of the file
     * @exception Exception
     *                thrown if there is a problem reading the line.
     */
    public String readLine(LineNumberReader file_reader)
        throws Exception
    {
        // Blank lines are skipped, and the returned line is trimmed.
        return readNextNonBlankLine(file_reader);
    }

    /**
     * Reads the next line from a TFS formatted File.
     * 
     * @param  file_reader    A LineNumberReader object of the file
     * @return a list of all the words in the next line in input file, or null at the end of the
     *         file
     * @exception Exception
     *                thrown if there is a problem reading the line.
     */
    public ArrayList<String> tokenizeLineFromFile(LineNumberReader file_reader)
        throws Exception
    {
        String line = readNextNonBlankLine(file_reader);
        return line == null ? null : tokenizeLineFromString(line);                    
    }
    
    /**
     * Quoted text is kept as one token, unquoted text is split on spaces, and the header tags are
     * dropped. For example, FEATURE_TYPE: "my road" x gives ["my road", "x"].
     */
    public ArrayList<String> tokenizeLineFromString(String line)
    {
        ArrayList<String> to_return = new ArrayList<String> ();
        
        if (line.length() == 0)
        {
            return to_return;
        }
        
        // New-line sequences are converted first. The escape pass drops a backslash together with
        // its next character, so running it first would delete every \n pair. Escaped quotes stand
        // as kEscapedQuote until the split on quotes is done.
        line = removeEscapeCharacters(convertNewLines(line));
        // The limit -1 keeps an empty quoted value at the end of the line.
        String[] split_line = line.split("\"", -1);
        for (int i = 0; i < split_line.length; i++)
        {
            // Splitting on quotes alternates outside and inside text, so odd positions (i = 1, 3,
            // ...) are quoted content and are kept verbatim, spaces included.
            if (i % 2 == 1) // is quoted text
            {
                to_return.add(split_line[i].replace(kEscapedQuote, '"'));
            }
            else
            {
                // Runs of spaces leave empty pieces, which the length check below skips.
                String[] split_word = split_line[i].trim().split(" ");
                for (int j = 0; j < split_word.length; j++)
                {
                    // A tag is dropped only when it stands as its own word. "ID:5" is kept, while
                    // "ID: 5" keeps only "5".
                    if (split_word[j].length() != 0 && !split_word[j].equals(FeaturePriv.kVersionTag)
                        && !split_word[j].equals(FeaturePriv.kCoordSysTag) 
                        && !split_word[j].equals(FeaturePriv.kFeatureTypeTag) 
                        && !split_word[j].equals(FeaturePriv.kIdTag)
                        && !split_word[j].equals(FeaturePriv.kGeometryTag)                            
                        )
                    {
                        to_return.add(split_word[j].replace(kEscapedQuote, '"'));
                    }
                }
            }
        }

        return to_return;
    }
    
    /**
     * Gets the next non-blank line in the input file
     * 
     * @return the next non-blank line in the input file, or null at the end of the file
     * @exception Exception
     *                If a line is cannot be read from input file.
     */
    private String readNextNonBlankLine(LineNumberReader file_reader)
        throws Exception
    {
        String line = "";
        try
        {
            line = file_reader.readLine();
        } catch (IOException e)
        {
            throw new Exception("Cannot read line from file " + file_reader
                    + ". There may be an issue with the file.");
        }

        if (line == null)
        {
            return null;
        }

        line = line.trim();

        // If the line is blank, call itself again to return the next line
        if (line.length() == 0)
        {
            // Recurses once per consecutive blank line.
            return readNextNonBlankLine(file_reader);
        }
        
        // if line ends in a \r or \n, remove the character
        while (line.charAt(line.length()-1) == '\r' || line.charAt(line.length()-1) == '\n')
        {
            line = line.substring(0,line.length()-1);
        }
        
        return line;
    }
    
    /**
     * Removes the escape (\) characters from a string
     * 
     * @param s
     *      A string
     * @return The string with escape characters removed and escaped quotes as kEscapedQuote
     */
    private String removeEscapeCharacters(String s)
    {
        int i = s.indexOf('\\');
        while (i != -1)
        {
            // A backslash at the end of the line is dropped, a backslash and its quote become
            // kEscapedQuote, and any other backslash is dropped together with the next character.
            if (i+1 == s.length())
            {
                s = s.substring(0,i);
            }
            else if (s.charAt(i+1) != '"')
            {
                s = s.substring(0,i) + s.substring(i+2,s.length());
            }
            else
            {
                s = s.substring(0,i) + kEscapedQuote + s.substring(i+2,s.length());
                i++;
            }
            i = s.indexOf('\\', i);
        }
        
        return s;
    }

    /**
     * Converts the literal backslash n sequences (as read in) to newline
     * characters.
     */
    private String convertNewLines(String s)
    {
        // The regex matches a literal backslash followed by n. The 4 characters a\nb become a, a
        // newline and b.
        return s.replaceAll("\\\\n", "\n");
    }    

}
