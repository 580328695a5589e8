package top.dalneren.tvboster;

public final class R {

    private R() {}

    public static final class drawable {
        public static int ic_launcher = 2131230946;

        public static int tv_banner = 2131231038;

        public static int tile_filmy = 2131231032;

        public static int tile_seriale = 2131231033;

        public static int tile_tv = 2131231035;

        public static int tile_small = 2131231034;

        public static int ic_movie_reel = 2131230950;

        public static int ic_series_stack = 2131230957;

        public static int ic_play_circle = 2131230955;

        public static int ic_gear = 2131230944;

        private drawable() {}
    }

    public static final class id {
        public static int tileFilmy = 2131362298;

        public static int tileSeriale = 2131362299;

        public static int tileTv = 2131362301;

        public static int tileSettings = 2131362300;

        public static int loadingOverlay = 2131362074;

        public static int screenTitle = 2131362209;

        public static int categoryList = 2131361886;

        public static int channelList = 2131361895;

        public static int searchInput = 2131362215;

        public static int categoryName = 2131361887;

        public static int channelName = 2131361896;

        public static int channelTitle = 2131361897;

        public static int playerView = 2131362184;

        public static int tabM3u = 2131362265;

        public static int tabXtream = 2131362267;

        public static int m3uGroup = 2131362076;

        public static int xtreamGroup = 2131362340;

        public static int m3uUrlInput = 2131362077;

        public static int xtreamUsernameInput = 2131362343;

        public static int xtreamPasswordInput = 2131362341;

        public static int xtreamServerInput = 2131362342;

        public static int saveSourceButton = 2131362203;

        public static int fetchFromWebsiteButton = 2131362014;

        public static int licenseStatus = 2131362068;

        public static int macValue = 2131362078;

        public static int buyLicenseButton = 2131361883;

        public static int codeInput = 2131361906;

        public static int activateButton = 2131361859;

        public static int statusText = 2131362258;

        public static int refreshButton = 2131362194;

        public static int langEnButton = 2131362062;

        public static int langPlButton = 2131362063;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131558430;

        public static int activity_category = 2131558429;

        public static int activity_player = 2131558431;

        public static int activity_settings = 2131558432;

        public static int item_category = 2131558461;

        public static int item_channel = 2131558462;

        public static int activity_activation = 2131558428;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131820575;

        public static int tab_tv = 2131820802;

        public static int tab_movies = 2131820800;

        public static int tab_series = 2131820801;

        public static int settings = 2131820794;

        public static int uncategorized = 2131820803;

        public static int search_hint = 2131820788;

        public static int select_episode = 2131820793;

        public static int channel_source = 2131820591;

        public static int source_xtream = 2131820798;

        public static int source_m3u = 2131820797;

        public static int save = 2131820785;

        public static int saved = 2131820787;

        public static int xtream_username_hint = 2131820807;

        public static int xtream_password_hint = 2131820805;

        public static int xtream_server_hint = 2131820806;

        public static int enter_playlist_url = 2131820601;

        public static int save_and_load = 2131820786;

        public static int download_from_website = 2131820599;

        public static int fetched_from_website = 2131820659;

        public static int playlist_load_failed = 2131820783;

        public static int fill_all_fields = 2131820660;

        public static int no_website_playlist = 2131820776;

        public static int license_active_format = 2131820666;

        public static int license_lifetime = 2131820668;

        public static int license_year1 = 2131820670;

        public static int license_year3 = 2131820671;

        public static int license_trial = 2131820669;

        public static int license_expired_message = 2131820667;

        public static int no_license_enter_code = 2131820775;

        public static int mac_address_label = 2131820690;

        public static int mac_address_hint = 2131820689;

        public static int buy_license = 2131820583;

        public static int enter_activation_code = 2131820600;

        public static int or_enter_code = 2131820777;

        public static int activate = 2131820571;

        public static int refresh_status = 2131820784;

        public static int checking_license = 2131820596;

        public static int checking_connection = 2131820595;

        public static int loading_playlist = 2131820672;

        public static int activating = 2131820573;

        public static int activated_ok = 2131820572;

        public static int invalid_code = 2131820663;

        public static int waiting_for_activation = 2131820804;

        public static int content_disclaimer = 2131820598;

        public static int language = 2131820665;

        private string() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        public static int ic_launcher_round = 2131689474;

        public static int ic_launcher_foreground = 2131689473;

        private mipmap() {}
    }

    public static final class style {
        public static int Theme_TVboster = 2131886745;

        public static int Theme_TVboster_Player = 2131886746;

        private style() {}
    }

    public static final class color {
        public static int tvboster_bg = 2131100429;

        public static int tvboster_red = 2131100430;

        private color() {}
    }

}
