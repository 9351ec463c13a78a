/*
 * Loads a JSON thesaurus file into AntiSpamManager and checks what filter returns for each kind of
 * entry. Each result carries an operator and the possibly changed content. A second load replaces
 * the first thesaurus entirely.
 */
package com.netease.nimlib.antispam;

import com.ixlevio.AppTest;
import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntiSpamManagerTest extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both fields are compared, so the right text with the wrong operator still fails.
     */
    private static void assertResult(int operator, String content, LocalAntiSpamResult result) {
        assertEquals(operator, result.getOperator());
        assertEquals(content, result.getContent());
    }

    @Test
    public void loadsThesaurusAndFiltersByOperate() throws Exception {
        File file = tmp.newFile("thesaurus.json");
        Files.write(file.toPath(), ("{\"thesaurus\":[\n"
                + "{\"name\":\"replace\",\"operate\":1,\"match\":1,\"keys\":[{\"key\":\"bad\"},{\"key\":\"ugly\"},{\"key\":\"scam\",\"operate\":2}]},\n"
                + "{\"name\":\"block\",\"operate\":2,\"match\":2,\"keys\":[{\"key\":\"1\\\\d{10}\"}]}]}").getBytes(StandardCharsets.UTF_8));
        AntiSpamManager.load(file);

        // Every matched key becomes the mark, and operator 1 is reported.
        assertResult(1, "a * and * day", AntiSpamManager.filter("a bad and ugly day", "*"));
        // With a null mark the text stays as it was, but the match is still reported.
        assertResult(1, "a bad day", AntiSpamManager.filter("a bad day", null));
        // a key's own operate moves it to that matcher; it keeps its entry's match type
        assertResult(2, "a *", AntiSpamManager.filter("a scam", "*"));
        // A regex match under operator 2 leaves the text untouched.
        assertResult(2, "call 13800000000", AntiSpamManager.filter("call 13800000000", null));
        // No match gives operator 0 and the text back unchanged.
        assertResult(0, "a nice day", AntiSpamManager.filter("a nice day", "*"));

        File other = tmp.newFile("other.json");
        Files.write(other.toPath(), "{\"thesaurus\":[{\"operate\":1,\"match\":1,\"keys\":[{\"key\":\"nice\"}]}]}".getBytes(StandardCharsets.UTF_8));
        AntiSpamManager.load(other);
        // The first file's keys no longer apply once the second is loaded.
        assertResult(0, "a bad day", AntiSpamManager.filter("a bad day", "*"));
        assertResult(1, "a # day", AntiSpamManager.filter("a nice day", "#"));
    }
}
