/*
 * Builds a fixed table of audio compatibility settings for the running device, using only its
 * manufacturer, board and model. For each key a default is put first and device-specific switches
 * run after it, so a later put for the same key replaces the earlier one and the order of blocks
 * matters. Any entry that CompatKeys.verify rejects by returning null is dropped with a warning.
 * The entries that remain are stored once, as default (non-extra) values, through putValues.
 */
package com.netease.nrtc.compat;

import android.os.Build;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.compat.CompatKeys;
import com.netease.nrtc.compat.util.TypedSetFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BuiltinCompat extends CompatItem {

    /**
     * Joins manufacturer, board and model with '#' so that one switch can match an exact device
     * triple; for example, manufacturer A, board B and model C give "A#B#C". It is computed once,
     * when the class loads.
     */
    private static final String deviceSignature = Build.MANUFACTURER + "#" + Build.BOARD + "#" + Build.MODEL;

    public BuiltinCompat(CompatInfo info) {
        super(info);
        Map<String, Object> values = new HashMap<>(16);
        // Manufacturer-level default for hardware echo cancellation; the model switch below runs
        // after it, so a listed model ends with true even when its manufacturer's default is
        // false.
        switch (Build.MANUFACTURER) {
        case "samsung":
            values.put(CompatKeys.HARDWARE_AEC.key, false);
            break;
        default:
            values.put(CompatKeys.HARDWARE_AEC.key, true);
        }
        switch (Build.MODEL) {
        case "D6503":
        case "ONE A2005":
        case "MotoG3":
        case "Lenovo S860e":
            values.put(CompatKeys.HARDWARE_AEC.key, true);
            break;
        default:
        }
        // Hardware noise suppression uses the same pattern: a manufacturer default, then a model
        // list that forces true.
        switch (Build.MANUFACTURER) {
        case "samsung":
            values.put(CompatKeys.HARDWARE_NS.key, false);
            break;
        default:
            values.put(CompatKeys.HARDWARE_NS.key, true);
        }
        switch (Build.MODEL) {
        case "Nexus 10":
        case "Nexus 9":
        case "ONE A2005":
        case "Lenovo S860e":
            values.put(CompatKeys.HARDWARE_NS.key, true);
            break;
        default:
        }
        // Hardware gain control is put as false for every device, and nothing later overrides it.
        values.put(CompatKeys.HARDWARE_AGC.key, false);
        // AUDIO_SOURCE is put only for the two models matched here; every other device gets no
        // entry for this key.
        if (Build.MODEL.equals("ROB6_QW")) {
            values.put(CompatKeys.AUDIO_SOURCE.key, 0);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
            if (Build.MODEL.equalsIgnoreCase("HTC_D820u")) {
                values.put(CompatKeys.AUDIO_SOURCE.key, 0);
            }
        }
        // OpenSL ES defaults to false and is switched on only for the four listed models.
        values.put(CompatKeys.OPENSL_ES.key, false);
        switch (Build.MODEL) {
        case "Nexus 7":
        case "Nexus 4":
        case "MI 2S":
        case "SAMSUNG-SGH-I337":
            values.put(CompatKeys.OPENSL_ES.key, true);
            break;
        default:
        }
        values.put(CompatKeys.STEREO_INPUT.key, false);
        switch (Build.MODEL) {
        case "HTC 802t":
            values.put(CompatKeys.STEREO_INPUT.key, true);
            break;
        default:
        }
        // LOW_LATENCY is always false; the switch that follows sets the codec blacklist, not
        // latency.
        values.put(CompatKeys.LOW_LATENCY.key, false);
        switch (Build.MODEL) {
        // The two blacklist branches require different models, so at most one of them puts a set;
        // a device that matches neither has no CODEC_BLACKLIST entry.
        case "vivo X5V":
            values.put(CompatKeys.CODEC_BLACKLIST.key, TypedSetFactory.create(new String[]{
                "audio/x-ms-wma"
            }, null, String.class));
            break;
        default:
        }
        switch (deviceSignature) {
        case "HUAWEI#EVA-AL00#EVA-AL00":
            values.put(CompatKeys.CODEC_BLACKLIST.key, TypedSetFactory.create(new String[]{
                "audio/flac"
            }, null, String.class));
            break;
        default:
        }
        // The labeled block lets each match stop the search with break audioMode; every branch
        // puts the same value, 2, so the early exits only skip the remaining checks. A device that
        // matches nothing gets no AUDIO_MODE entry.
        audioMode: {
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                if (Build.MODEL.equalsIgnoreCase("MI 3C")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
                if (Build.MODEL.equalsIgnoreCase("MI 5")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
            }
            if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                if (Build.MODEL.equalsIgnoreCase("HUAWEI G510-0010")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
                if (Build.MODEL.equalsIgnoreCase("HUAWEI A199")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
            }
            if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO")) {
                if (Build.MODEL.equalsIgnoreCase("Lenovo K910e")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
                if (Build.MODEL.equalsIgnoreCase("Lenovo S860e")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
                if (Build.MODEL.equalsIgnoreCase("Lenovo A750e")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
            }
            if (Build.MANUFACTURER.equalsIgnoreCase("YuLong")) {
                // This model test, and the one for SM701, is case-sensitive, unlike the
                // equalsIgnoreCase tests around it.
                if (Build.MODEL.equals("9070")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                    break audioMode;
                }
            }
            if (Build.MODEL.equals("SM701")) {
                values.put(CompatKeys.AUDIO_MODE.key, 2);
                break audioMode;
            }
            if (Build.MODEL.equalsIgnoreCase("A0001")) {
                values.put(CompatKeys.AUDIO_MODE.key, 2);
                break audioMode;
            }
            // This is the last chain in the block, so it ends without break statements.
            if (Build.MODEL.equalsIgnoreCase("XT1058") || Build.MODEL.equalsIgnoreCase("XT1053") || Build.MODEL.equalsIgnoreCase("XT1060")) {
                values.put(CompatKeys.AUDIO_MODE.key, 2);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("Sony")) {
                if (Build.MODEL.equalsIgnoreCase("L39h")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase("Meizu")) {
                if (Build.MODEL.equalsIgnoreCase("MX4 Pro")) {
                    values.put(CompatKeys.AUDIO_MODE.key, 2);
                }
            }
        }
        // Entries are removed through the iterator, because removing them through the HashMap
        // during iteration would throw ConcurrentModificationException.
        for (Iterator<Map.Entry<String, Object>> it = values.entrySet().iterator(); it.hasNext();) {
            final Map.Entry<String, Object> e = it.next();
            if (CompatKeys.verify(e.getKey(), e.getValue()) == null) {
                Trace.warn("BuiltinCompatItem", "verify fails, discard by key -> " + e.getKey());
                it.remove();
            }
        }
        // Verified entries go into defaultValues because extra is false.
        putValues(values, false);
    }
}
