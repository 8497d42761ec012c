package typing.speed.test.type.master;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int gray = 2131034219;
        public static int lightBlue = 2131034222;
        public static int lightGreen = 2131034223;
        public static int lightOrange = 2131034224;
        public static int purple = 2131034755;
        public static int purple_200 = 2131034756;
        public static int purple_500 = 2131034757;
        public static int purple_700 = 2131034758;
        public static int redColor = 2131034759;
        public static int rightColor = 2131034760;
        public static int teal_200 = 2131034773;
        public static int teal_700 = 2131034774;
        public static int white = 2131034777;
        public static int wrongColor = 2131034778;
        public static int yellow = 2131034779;

        private color() {
        }
    }

    public static final class drawable {
        public static int arrow_icon_pp = 2131165306;
        public static int bg_privacy = 2131165309;
        public static int bg_typing_test = 2131165310;
        public static int btn_purchase_bg = 2131165315;
        public static int ic_ads = 2131165346;
        public static int ic_arrow = 2131165347;
        public static int ic_arrow_1 = 2131165348;
        public static int ic_arrow_purchase = 2131165350;
        public static int ic_back_arrow = 2131165351;
        public static int ic_character_practice = 2131165352;
        public static int ic_delete = 2131165355;
        public static int ic_do_the_test = 2131165356;
        public static int ic_launcher_background = 2131165358;
        public static int ic_level = 2131165359;
        public static int ic_more = 2131165363;
        public static int ic_pointicon = 2131165368;
        public static int ic_right = 2131165369;
        public static int ic_select_level = 2131165371;
        public static int ic_sentence_practice = 2131165372;
        public static int ic_sentence_practice_icon = 2131165373;
        public static int ic_set_test_time = 2131165374;
        public static int ic_share = 2131165375;
        public static int ic_star = 2131165376;
        public static int ic_take_test_know_result = 2131165377;
        public static int ic_test_result = 2131165378;
        public static int ic_test_result_white = 2131165379;
        public static int ic_time = 2131165380;
        public static int ic_typing_test_title = 2131165381;
        public static int icon128 = 2131165382;
        public static int icons_settings = 2131165383;
        public static int img_exit = 2131165384;
        public static int permissions_used_icon = 2131165458;
        public static int pp_bg_permission = 2131165459;
        public static int privacy_btn = 2131165460;
        public static int privacy_policy_icon = 2131165461;
        public static int purchase_top_title = 2131165462;
        public static int stroke_bg = 2131165463;

        private drawable() {
        }
    }

    public static final class font {
        public static int bahnschrift = 2131230720;
        public static int overpass_medium = 2131230721;
        public static int overpass_regular = 2131230722;
        public static int roboto_bold = 2131230723;
        public static int roboto_light = 2131230724;
        public static int roboto_medium = 2131230725;
        public static int roboto_regular = 2131230726;

        private font() {
        }
    }

    public static final class id {
        public static int accuracy = 2131296304;
        public static int adView = 2131296327;
        public static int btnCharPractice = 2131296364;
        public static int btnDoTheTest = 2131296365;
        public static int btnDone = 2131296366;
        public static int btnStartGame = 2131296367;
        public static int btnTestResult = 2131296368;
        public static int btnWordGame = 2131296369;
        public static int btnWordPractice = 2131296370;
        public static int btn_pay = 2131296371;
        public static int btn_start = 2131296372;
        public static int cancel = 2131296376;
        public static int coordinator = 2131296405;
        public static int cvLevel = 2131296413;
        public static int delete = 2131296420;
        public static int easy = 2131296450;
        public static int enteredData = 2131296459;
        public static int entername = 2131296460;
        public static int etUserInput = 2131296461;
        public static int hard = 2131296490;
        public static int imgPremium = 2131296505;
        public static int imgSettings = 2131296506;
        public static int img_back = 2131296507;
        public static int laySentencePractice = 2131296519;
        public static int lin1 = 2131296525;
        public static int lin1000 = 2131296526;
        public static int lin1500 = 2131296527;
        public static int lin2 = 2131296528;
        public static int lin250 = 2131296529;
        public static int lin3 = 2131296530;
        public static int lin4 = 2131296531;
        public static int lin5 = 2131296532;
        public static int lin500 = 2131296533;
        public static int lin750 = 2131296534;
        public static int linContact = 2131296535;
        public static int linPrivacy = 2131296536;
        public static int linRate = 2131296537;
        public static int linShare = 2131296538;
        public static int lin_exit_no = 2131296539;
        public static int lin_exit_yes = 2131296540;
        public static int lin_level = 2131296541;
        public static int lin_permission = 2131296542;
        public static int lin_privacy = 2131296543;
        public static int lin_settime = 2131296544;
        public static int lin_strattest = 2131296545;
        public static int llAnalysis = 2131296551;
        public static int medium = 2131296579;
        public static int min1 = 2131296582;
        public static int min10 = 2131296583;
        public static int min15 = 2131296584;
        public static int min2 = 2131296585;
        public static int min20 = 2131296586;
        public static int min25 = 2131296587;
        public static int min30 = 2131296588;
        public static int min5 = 2131296589;
        public static int org_txt = 2131296646;
        public static int originalData = 2131296647;
        public static int privacy_webview = 2131296666;
        public static int reset = 2131296672;
        public static int rvResult = 2131296682;
        public static int rvTestResult = 2131296683;
        public static int rwords = 2131296684;
        public static int save = 2131296685;
        public static int share = 2131296723;
        public static int speed = 2131296742;
        public static int testtime = 2131296778;
        public static int testtype = 2131296779;
        public static int time = 2131296796;
        public static int toolBar = 2131296801;
        public static int toolbar_text = 2131296802;
        public static int tvEnteredString = 2131296814;
        public static int tvHeading = 2131296815;
        public static int tvLevel = 2131296816;
        public static int tvOriginalString = 2131296817;
        public static int tvParagraph = 2131296818;
        public static int tvRightCharacterCount = 2131296819;
        public static int tvShowAccuracy = 2131296820;
        public static int tvShowSpeed = 2131296821;
        public static int tvTimer = 2131296822;
        public static int tvUserInputWord = 2131296823;
        public static int tvWord = 2131296824;
        public static int tvWrongCharacterCount = 2131296825;
        public static int txt_level = 2131296826;
        public static int txt_name = 2131296827;
        public static int txt_nohistory = 2131296828;
        public static int txt_privacy = 2131296829;
        public static int txt_time = 2131296830;
        public static int typed_txt = 2131296831;
        public static int wwords = 2131296854;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_character_practice = 2131492892;
        public static int activity_detail_record = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_sentence_practice = 2131492895;
        public static int activity_settings = 2131492896;
        public static int activity_start_game = 2131492897;
        public static int activity_start_test = 2131492898;
        public static int activity_test = 2131492899;
        public static int activity_test_result = 2131492900;
        public static int activity_word_game = 2131492901;
        public static int activity_word_game_result = 2131492902;
        public static int activity_word_practice = 2131492903;
        public static int customleveldialog = 2131492908;
        public static int customnamedialog = 2131492909;
        public static int customtimmerdialog = 2131492910;
        public static int customwatdialog = 2131492911;
        public static int customwpmdialog = 2131492912;
        public static int exit_dialog = 2131492928;
        public static int item_test_result = 2131492929;
        public static int item_word_game_result = 2131492930;
        public static int permission_activity = 2131492989;
        public static int privacy_activity = 2131492990;
        public static int privacy_policy_activity = 2131492991;
        public static int purchase_activity = 2131492992;
        public static int splashactivity = 2131492996;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755048;
        public static int gcm_defaultSenderId = 2131755077;
        public static int google_api_key = 2131755078;
        public static int google_app_id = 2131755079;
        public static int google_crash_reporting_api_key = 2131755080;
        public static int google_storage_bucket = 2131755081;
        public static int msg_token_fmt = 2131755118;
        public static int project_id = 2131755200;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_TypingMaster = 2131821155;
        public static int ToolbarStyle = 2131821267;
        public static int ToolbarStyleBlack = 2131821268;
        public static int TransparentBackground = 2131821269;

        private style() {
        }
    }

    private R() {
    }
}
