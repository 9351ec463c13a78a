/*
 * Loads a JSON thesaurus file into static ThesaurusConfig entries, builds one ThesaurusMatcher per
 * operate value, and filters text against them. load resets the state, reads the file, parses its
 * "thesaurus" array and calls buildMatchers, which releases loadLatch and sets loaded. filter
 * waits up to 100 ms for a load in progress, then asks the matchers in the order their operate
 * values first appeared and returns the first result that is not null.
 */
package com.netease.nimlib.antispam;

import com.netease.nimlib.j.AntiSpamLog;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 词库的加载和过滤
 */
public final class AntiSpamManager {
    /**
     * Shared static lists that each load clears and refills.
     */
    private static List<ThesaurusMatcher> matchers = new ArrayList<>();
    private static List<ThesaurusConfig> configs = new ArrayList<>();
    private static boolean loaded = false;
    /**
     * Null until load is first called, in which case filter does not wait.
     */
    private static CountDownLatch loadLatch;
    private static long loadStartMillis;

    /**
     * 本地过滤
     *
     * @param s           待过滤内容
     * @param replacement 替换字符
     * @return 过滤结果
     */
    public static LocalAntiSpamResult filter(String s, String replacement) {
        // 等待一段时间加载
        if (!loaded && loadLatch != null) {
            try {
                // A timed-out wait does not throw; filter goes on with whatever matchers exist,
                // possibly none.
                loadLatch.await(100L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LocalAntiSpamResult antiSpamRes;
        for (ThesaurusMatcher m : matchers) {
            antiSpamRes = m.filter(s, replacement);
            if (antiSpamRes != null) {
                return antiSpamRes;
            }
        }
        // No hit gives operate 0 with the original text, so this method never returns null.
        return new LocalAntiSpamResult(0, s);
    }

    private static void buildMatchers() {
        // Keys are pooled across configs by their own operate, but a matcher is built for a value
        // only when some config has that operate itself; keys whose operate no config shares are
        // never used.
        List<ThesaurusConfig.ThesaurusKey> type1 = new ArrayList<>();
        List<ThesaurusConfig.ThesaurusKey> type2 = new ArrayList<>();
        List<ThesaurusConfig.ThesaurusKey> type3 = new ArrayList<>();
        List<Integer> operates = new ArrayList<>();
        for (ThesaurusConfig t : configs) {
            type1.addAll(t.getKeysType1());
            type2.addAll(t.getKeysType2());
            type3.addAll(t.getKeysType3());
            if (!operates.contains(t.getOperate())) {
                operates.add(t.getOperate());
            }
        }

        for (Integer o : operates) {
            // Operate values other than 1, 2 and 3 build no matcher.
            if (o == 1) {
                matchers.add(new ThesaurusMatcher(o, type1));
            } else if (o == 2) {
                matchers.add(new ThesaurusMatcher(o, type2));
            } else if (o == 3) {
                matchers.add(new ThesaurusMatcher(o, type3));
            }
        }

        // Released only after every matcher is added, so a filter call that was waiting sees the
        // full list.
        loadLatch.countDown();

        loaded = true;

        // Passes the milliseconds elapsed since load began to AntiSpamLog.info.
        AntiSpamLog.info("load thesaurus cost time = " + (System.currentTimeMillis() - loadStartMillis));

    }

    /**
     * 加载词库及编译正则表达式
     *
     * @param file 词库文件
     */
    public static void load(File file) {
        // The new latch is created before the lists are cleared, so a concurrent filter waits on
        // this load.
        loadLatch = new CountDownLatch(1);
        loaded = false;
        matchers.clear();
        configs.clear();
        loadStartMillis = System.currentTimeMillis();
        final StringBuffer buffer = new StringBuffer();
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            BufferedReader br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined with nothing between them.
                buffer.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // If the file could not be read the buffer is empty, and new JSONObject("") throws a
        // JSONException that is caught below, leaving no matchers.
        String jsons = buffer.toString();
        try {
            JSONObject json = new JSONObject(jsons);
            JSONArray data = json.optJSONArray("thesaurus");
            if (data == null) {
                // Returns before buildMatchers, so loadLatch is released here and loaded stays
                // false.
                loadLatch.countDown();
                return;
            }

            for (int i = 0; i < data.length(); i++) {
                // getJSONObject throws for an element that is not an object, which aborts the loop
                // and skips buildMatchers.
                JSONObject o = data.getJSONObject(i);
                if (o == null) {
                    continue;
                }
                configs.add(new ThesaurusConfig(o));
            }

            // 构建匹配正则表达式
            buildMatchers();

        } catch(JSONException e){
            loadLatch.countDown();
            e.printStackTrace();
        }

    }
}
