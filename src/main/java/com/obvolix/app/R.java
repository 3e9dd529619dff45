package com.obvolix.app;

public final class R {
    private R() {}

    public static final class array {
        public static int in_app_links = 2130903040;
        public static int in_app_links_block_list = 2130903041;
        private array() {}
    }

    public static final class bool {
        public static int com_braze_firebase_cloud_messaging_registration_enabled = 2131034114;
        private bool() {}
    }

    public static final class color {
           public static int status_bar_color = 2131099799;
        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        private dimen() {}
    }

    public static final class drawable {
        public static int ic_launcher = 2131230873;
        public static int ic_launcher_background = 2131230874;
        public static int loader = 2131230876;
        public static int my_progress_indeterminate = 2131230877;
        public static int splash_bg = 2131230891;
        public static int splash_screen = 2131230892;
        private drawable() {}
    }

    public static final class id {
        public static int action_settings = 2131296312;
        public static int imageView = 2131296497;
        public static int imgSplash = 2131296498;
        public static int progressBar = 2131296531;
        public static int webContainer = 2131296609;
        public static int webview = 2131296610;
        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_main_android13 = 2131492893;
        public static int activity_main_large = 2131492894;
        public static int splash = 2131492954;
        private layout() {}
    }

    public static final class menu {
        public static int main = 2131558400;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
        public static int splash_screenv2 = 2131623939;
        private mipmap() {}
    }

    public static final class string {
        public static int BASE_URL_DEALER = 2131755008;
        public static int BASE_URL_MCF = 2131755009;
        public static int CLIENT_ID = 2131755010;
        public static int CLIENT_ID_UAT = 2131755011;
        public static int CLIENT_SECRET = 2131755012;
        public static int NOTIFICATION_TOPIC_NAME = 2131755013;
        public static int action_settings = 2131755041;
        public static int app_name = 2131755043;
        public static int back = 2131755044;
        public static int com_braze_api_key = 2131755053;
        public static int com_braze_firebase_cloud_messaging_sender_id = 2131755057;
        public static int com_crashlytics_android_build_id = 2131755052;
        public static int default_notification_channel_id = 2131755107;
        public static int default_web_client_id = 2131755108;
        public static int facebook_app_id = 2131755109;
        public static int facebook_client_token = 2131755110;
        public static int fb_authority = 2131755114;
        public static int fb_login_protocol_scheme = 2131755115;
        public static int firebase_database_url = 2131755117;
        public static int gcm_defaultSenderId = 2131755118;
        public static int google_api_key = 2131755120;
        public static int google_app_id = 2131755121;
        public static int google_crash_reporting_api_key = 2131755122;
        public static int google_storage_bucket = 2131755123;
        public static int home = 2131755124;
        public static int msg_subscribe_failed = 2131755129;
        public static int msg_subscribed = 2131755130;
        public static int project_id = 2131755136;
        public static int server_client_id = 2131755138;
        public static int splashinfo = 2131755139;
        private string() {}
    }

    public static final class style {
        public static int AppBaseTheme = 2131820549;
        public static int AppTheme = 2131820550;
        public static int Theme_Transparent = 2131821005;
        public static int app_theme_splash = 2131821091;
        private style() {}
    }
}
