package com.seltavex.ykt;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;

/**
 * No layout shows a view id's name (English letters, e.g. "face vote", "Tv_title") as its text or
 * hint, or lists its views by id name.
 */
public class LayoutTextTest {

    @Test
    public void noTextOrHintIsAnIdName() throws IOException {
        Pattern attr = Pattern.compile("android:(text|hint)=\"([A-Za-z][A-Za-z0-9_ ]*)\"");
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> layout : layouts().entrySet()) {
            Matcher m = attr.matcher(layout.getValue());
            while (m.find()) {
                found.add(layout.getKey() + ": " + m.group());
            }
        }
        assertEquals(new ArrayList<String>(), found);
    }

    /** Four or more ids in id-name order are views listed by name, which no screen reads in by chance. */
    @Test
    public void noLayoutListsItsViewsByIdName() throws IOException {
        Pattern id = Pattern.compile("android:id=\"@\\+?id/([^\"]+)\"");
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> layout : layouts().entrySet()) {
            List<String> ids = new ArrayList<>();
            Matcher m = id.matcher(layout.getValue());
            while (m.find()) {
                ids.add(m.group(1));
            }
            List<String> sorted = new ArrayList<>(ids);
            Collections.sort(sorted);
            if (ids.size() >= 4 && ids.equals(sorted)) {
                found.add(layout.getKey());
            }
        }
        assertEquals(new ArrayList<String>(), found);
    }

    /** Each layout's file name and text, by name. */
    private static Map<String, String> layouts() throws IOException {
        Map<String, String> layouts = new LinkedHashMap<>();
        try (Stream<Path> files = Files.list(Paths.get("src/main/res/layout"))) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                layouts.put(f.getFileName().toString(), new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            }
        }
        return layouts;
    }
}
