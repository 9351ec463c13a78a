/*
 * Compiles the thesaurus keys for one operate value into regex patterns and applies them to text
 * in order. Keys with match 1 are joined into alternations like "(a)|(b)", and a new pattern
 * starts once the buffer reaches 1024 characters; each key with match 2 becomes its own pattern,
 * and other match values are ignored. filter runs every pattern, replacing hits when a replacement
 * is given.
 */
package com.netease.nimlib.antispam;

import com.netease.nimlib.j.AntiSpamLog;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 根据读取的词库条目以及对应的处理方法，顺次进行匹配
 *
 */
public final class ThesaurusMatcher {
    private List<Pattern> patterns = new ArrayList<>();
    /**
     * The operate value reported in every LocalAntiSpamResult this matcher returns.
     */
    private int type = 0;

    public ThesaurusMatcher(int operate, List<ThesaurusConfig.ThesaurusKey> keys) {
        type = operate;
        StringBuilder builder = new StringBuilder(1152);
        try {
            for (ThesaurusConfig.ThesaurusKey key : keys) {
                // The list may hold keys of other operate values; only keys equal to operate are
                // compiled.
                if (key.getOperate() != operate) {
                    continue;
                }

                if (key.getMatch() == 2) {
                    String k = key.getKey();
                    List<Pattern> p = patterns;
                    // Empty match-2 keys are skipped, since an empty regex would find a match in
                    // every text.
                    if (k.length() != 0) {
                        try {
                            p.add(Pattern.compile(k));
                        } catch (Exception e) {
                            // An invalid regex is dropped and the remaining keys still load.
                            AntiSpamLog.info("thesaurus pattern compile exception " + e);
                        }
                    }
                    continue;
                } else if (key.getMatch() != 1) {
                    // 其他匹配方式不参与合并
                    continue;
                }

                // 将多条关键词合并为一个正则表达式模版，用或条件进行合并，
                if (builder.length() >= 1024) {
                    //当某条关键词太长时，控制编译正则表达式时的长度
                    addCompiledPattern(builder, patterns);
                    // The size is checked before appending, so a chunk can pass 1024: at 1000
                    // characters a 200-character key makes it 1203 before the next key flushes it.
                    builder = new StringBuilder(1152);
                }
                builder.append("(");
                builder.append(key.getKey());
                builder.append(")|");
            }
            // Flushes the last chunk; an empty builder adds nothing.
            addCompiledPattern(builder, patterns);
        } catch (Exception e) {
            // Any other exception ends loading, and the patterns added so far stay in use.
            AntiSpamLog.info("load Thesaurus exception " + e);
        }
    }

    private static void addCompiledPattern(StringBuilder builder, List<Pattern> p) {
        int len = builder.length();
        if (len == 0) {
            return;
        }

        // Drops the trailing '|', which would otherwise add an empty alternative that matches
        // every text.
        if (builder.charAt(len - 1) == '|') {
            builder.deleteCharAt(len - 1);
        }

        try {
            // One invalid key makes the whole combined pattern fail to compile, dropping every key
            // in that chunk.
            p.add(Pattern.compile(builder.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.delete(0, builder.length());
    }

    /**
     * Returns null when no pattern matched, which lets AntiSpamManager try its next matcher.
     */
    public final LocalAntiSpamResult filter(String txt, String replacement) {
        boolean matched = false;
        for(Pattern p : patterns){
            Matcher m = p.matcher(txt);
            boolean found = m.find();
            if (found) {
                // 不能以字符替换的，直接返回匹配
                if (replacement == null) {
                    // With no replacement the first hit returns the text unchanged.
                    return new LocalAntiSpamResult(type, txt);
                }
                // replaceAll treats '$' and '\' in replacement specially; with the pattern
                // "(a)|(b)", "abc" and "*" become "**c".
                txt = txt.replaceAll(p.pattern(), replacement);
            }

            // Later patterns see the text already replaced by earlier ones.
            matched |= found;
        }

        return matched ? new LocalAntiSpamResult(type, txt) : null;
    }
}
