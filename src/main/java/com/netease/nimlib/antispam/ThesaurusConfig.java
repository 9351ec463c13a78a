/*
 * Parses one entry of the "thesaurus" array: its name, operate, match and config, plus a keys
 * array turned into ThesaurusKey objects. Each key takes the entry's match, operate and config
 * wherever its own value is 0 or empty, and is filed into one of three lists by its resolved
 * operate. AntiSpamManager pools these lists across all entries.
 */
package com.netease.nimlib.antispam;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从词库json中解析出来的词库配置项
 *
 */
public final class ThesaurusConfig {
    private int match;
    private int operate;
    private String name;
    private String config;

    private List<ThesaurusKey> keysType1 = new ArrayList<>();
    private List<ThesaurusKey> keysType2 = new ArrayList<>();
    private List<ThesaurusKey> keysType3 = new ArrayList<>();

    public ThesaurusConfig(JSONObject o) {
        // A null entry keeps operate 0 and three empty lists.
        if (o == null) {
            return;
        }

        try {
            this.name = o.optString("name");
            this.operate = o.optInt("operate");
            this.match = o.optInt("match");
            this.config = o.optString("config");

            // getJSONArray throws when "keys" is absent; the fields set above stay and the lists
            // remain empty.
            JSONArray keys = o.getJSONArray("keys");
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    // A key element that is not an object throws, which ends the loop while
                    // keeping the keys filed before it.
                    ThesaurusKey k = new ThesaurusKey(keys.getJSONObject(i),
                            this.match, this.operate, this.config);

                    // The resolved operate picks the list, and keys whose value is outside 1 to 3
                    // are dropped.
                    switch(k.getOperate()) {
                        case 1:
                            keysType1.add(k);
                            break;
                        case 2:
                            keysType2.add(k);
                            break;
                        case 3:
                            keysType3.add(k);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final int getOperate() {
        return operate;
    }

    public final List<ThesaurusKey> getKeysType1() {
        return keysType1;
    }

    public final List<ThesaurusKey> getKeysType2() {
        return keysType2;
    }

    public final List<ThesaurusKey> getKeysType3() {
        return keysType3;
    }

    /**
     * One keyword with its resolved match, operate and config.
     */
    final static class ThesaurusKey {
        private String key;
        private int match = 0;
        private int operate = 0;
        private String config = "";

        public ThesaurusKey(JSONObject o, int defMatch, int defOperate, String defConfig) {
            if (o == null) {
                return;
            }

            try {
                // Without a "key" field getString throws before the fallbacks run, leaving operate
                // 0, so the config's switch drops the key.
                this.key = o.getString("key");
                this.match = o.optInt("match");
                this.operate = o.optInt("operate");
                this.config = o.optString("config");
                // Zero or empty means unset: a key {"key":"x","match":2} inside an entry with
                // match 1 and operate 3 resolves to match 2 and operate 3.
                this.match = (this.match != 0) ? this.match : defMatch;
                this.operate = (this.operate != 0) ? this.operate : defOperate;
                this.config = (!TextUtils.isEmpty(this.config)) ? this.config : defConfig;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public final String getKey() {
            return key;
        }

        public final int getMatch() {
            return match;
        }

        public final int getOperate() {
            return operate;
        }
    }
}
