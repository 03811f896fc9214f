/*
 * Reads bundled asset text through one shared UTF-8 reader, either as a list of lines or as one
 * string. Both readers close the stream with try-with-resources and swallow I/O failures, so
 * callers always get a result, which may be empty or partial.
 */
package flashcards.client.hien.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text files bundled in the assets as UTF-8.
 */
public class FileUtils {

    /**
     * Returns the lines of an asset file in file order, one entry per line.
     */
    public static List<String> loadData(String file, Context context) {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = open(file, context)) {
            // readLine strips the line terminators, so a final newline adds no empty entry.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            // A missing asset or a read error is only logged; the lines read before it are kept.
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * Returns the whole text of an asset file.
     */
    public static String loadFile(String file, Context context) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = open(file, context)) {
            char[] buffer = new char[4096];
            // Copies in chunks until read returns -1 at the end of the stream, keeping line ends
            // as they are.
            for (int n = reader.read(buffer); n != -1; n = reader.read(buffer)) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    private static BufferedReader open(String file, Context context) throws IOException {
        return new BufferedReader(new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8));
    }
}
