package com.evsarex.yoga;

public final class R {
    public static final class array {
        public static final int ordernames=0x7f050002;
        public static final int ordervalues=0x7f050003;
        public static final int speednames=0x7f050000;
        public static final int speedvalues=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int tapcontext_application_icon_image_view=0x7f080005;
        public static final int tapcontext_background_view=0x7f080000;
        public static final int tapcontext_content_text_view=0x7f080004;
        public static final int tapcontext_extra_content_text_view=0x7f080003;
        public static final int tapcontext_icon_image_view=0x7f080001;
        public static final int tapcontext_title_text_view=0x7f080002;
    }
    public static final class layout {
        public static final int tapcontext_notification_layout=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int description=0x7f060001;
        public static final int settings=0x7f060002;
        public static final int settings_genetal_category_title=0x7f060003;
        public static final int settings_order_summary=0x7f060007;
        public static final int settings_order_title=0x7f060006;
        public static final int settings_speed_summary=0x7f060005;
        public static final int settings_speed_title=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
