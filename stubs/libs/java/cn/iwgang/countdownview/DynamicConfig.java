// Stand-in for CountdownView's DynamicConfig (cn.iwgang.countdownview; not served by any registry
// here): the display settings CountdownView.dynamicShow applies; a setting left unset keeps the
// view's current one.
package cn.iwgang.countdownview;

public class DynamicConfig {
    Float timeTextSize;
    Integer timeTextColor;
    Boolean timeTextBold;
    Float suffixTextSize;
    Integer suffixTextColor;
    Boolean suffixTextBold;
    String suffixDay;
    String suffixHour;
    String suffixMinute;
    String suffixSecond;
    Integer suffixGravity;
    Boolean showDay;
    Boolean showHour;
    Boolean showMinute;
    Boolean showSecond;
    Boolean showMillisecond;
    Boolean convertDaysToHours;

    public static class Builder {
        private final DynamicConfig c = new DynamicConfig();

        public Builder setTimeTextSize(float sp) { c.timeTextSize = sp; return this; }
        public Builder setTimeTextColor(int color) { c.timeTextColor = color; return this; }
        public Builder setTimeTextBold(boolean bold) { c.timeTextBold = bold; return this; }
        public Builder setSuffixTextSize(float sp) { c.suffixTextSize = sp; return this; }
        public Builder setSuffixTextColor(int color) { c.suffixTextColor = color; return this; }
        public Builder setSuffixTextBold(boolean bold) { c.suffixTextBold = bold; return this; }
        public Builder setSuffixDay(String s) { c.suffixDay = s; return this; }
        public Builder setSuffixHour(String s) { c.suffixHour = s; return this; }
        public Builder setSuffixMinute(String s) { c.suffixMinute = s; return this; }
        public Builder setSuffixSecond(String s) { c.suffixSecond = s; return this; }
        /** Vertical place of the suffixes; stored only: the stand-in sets them on the time's baseline. */
        public Builder setSuffixGravity(int gravity) { c.suffixGravity = gravity; return this; }
        public Builder setShowDay(boolean show) { c.showDay = show; return this; }
        public Builder setShowHour(boolean show) { c.showHour = show; return this; }
        public Builder setShowMinute(boolean show) { c.showMinute = show; return this; }
        public Builder setShowSecond(boolean show) { c.showSecond = show; return this; }
        public Builder setShowMillisecond(boolean show) { c.showMillisecond = show; return this; }
        public Builder setConvertDaysToHours(boolean convert) { c.convertDaysToHours = convert; return this; }

        /** A snapshot: later changes to this builder don't alter configs already built. */
        public DynamicConfig build() {
            DynamicConfig copy = new DynamicConfig();
            for (java.lang.reflect.Field f : DynamicConfig.class.getDeclaredFields()) {
                try {
                    if (!f.isSynthetic()) {
                        f.set(copy, f.get(c));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return copy;
        }
    }
}
