// Stand-in for the mvvmhabit MVVM library (not served by any registry): only the members this app calls.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;

/** Crash-screen settings; apply() makes them the current ones. */
public class CaocConfig {
    static CaocConfig current = new CaocConfig();

    boolean enabled;
    boolean showErrorDetails;
    boolean showRestartButton;
    boolean trackActivities;
    int minTimeBetweenCrashesMs;
    Integer errorDrawable;
    Class<? extends Activity> restartActivity;

    public static class Builder {
        /**
         * Unset options stay false, 0 or null here; the library's create() instead copies the
         * current settings, where enabling, details and the restart button default on.
         */
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean show) {
            config.showErrorDetails = show;
            return this;
        }

        public Builder showRestartButton(boolean show) {
            config.showRestartButton = show;
            return this;
        }

        public Builder trackActivities(boolean track) {
            config.trackActivities = track;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int ms) {
            config.minTimeBetweenCrashesMs = ms;
            return this;
        }

        public Builder errorDrawable(Integer drawable) {
            config.errorDrawable = drawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> activity) {
            config.restartActivity = activity;
            return this;
        }

        public void apply() {
            current = config;
        }
    }
}
