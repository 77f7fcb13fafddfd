package com.cydetro.browser;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class style {
        public static final int ActionSheetDialogAnimation=0x7f080000;
        public static final int ActionSheetDialogStyle=0x7f080001;
        public static final int AlertDialogStyle=0x7f080002;
        public static final int AnimBottom=0x7f080003;

        public static final int AppTheme=0x7f080004;

    }
    public static final class string {

        public static final int hello=0x7f070011;
        public static final int app_name=0x7f070000;

        public static final int multi_share = 0x7f070028;

        public static final int rebates = 0x7f070032;

        public static final int shake2share = 0x7f070039;

        public static final int pull_to_refresh=0x7f07002e;

        public static final int release_to_refresh=0x7f070035;

        public static final int refreshing=0x7f070034;

        public static final int share=0x7f07003a;

        public static final int preference=0x7f07002d;

        public static final int google_plus_client_inavailable=0x7f07000f;

        public static final int evernote=0x7f070009;

        public static final int dropbox=0x7f070007;

        public static final int whatsapp=0x7f070055;

        public static final int line=0x7f070022;

        public static final int kakaotalk=0x7f07001d;

        public static final int pinterest=0x7f07002a;

        public static final int flickr=0x7f07000d;

        public static final int tumblr=0x7f07004a;

        public static final int shortmessage=0x7f070045;

        public static final int email=0x7f070008;

        public static final int yixin=0x7f070057;

        public static final int yixin_client_inavailable=0x7f070058;

        public static final int yixinmoments=0x7f070059;

        public static final int kakaostory=0x7f07001b;

        public static final int wechatfavorite=0x7f070051;

        public static final int instapaper=0x7f070015;

        public static final int instapager_email_or_password_incorrect=0x7f070014;

        public static final int pocket=0x7f07002c;

        public static final int foursquare=0x7f07000e;

        public static final int googleplus=0x7f070010;

        public static final int facebook=0x7f07000a;

        public static final int twitter=0x7f07004b;

        public static final int qzone=0x7f070031;

        public static final int qq=0x7f07002f;

        public static final int wechat=0x7f07004f;

        public static final int wechatmoments=0x7f070052;

        public static final int linkedin=0x7f070024;

        public static final int sinaweibo=0x7f070046;

        public static final int douban=0x7f070006;

        public static final int facebookmessenger=0x7f07000b;

        public static final int vkontakte=0x7f07004d;

        public static final int instagram=0x7f070012;

        public static final int cancel=0x7f070002;

        public static final int finish=0x7f07000c;

        public static final int sharing=0x7f070044;

        public static final int share_completed=0x7f07003c;

        public static final int share_failed=0x7f07003d;

        public static final int share_canceled=0x7f07003b;

        public static final int share_to_qzone_default=0x7f070042;

        public static final int use_login_button= 0x7f07004c;

        public static final int bluetooth = 0x7f070001;

        public static final int sohumicroblog= 0x7f070047;

        public static final int sohusuishenkan= 0x7f070048;

        public static final int neteasemicroblog= 0x7f070029;

        public static final int refresh= 0x7f070033;

        public static final int share_to_mingdao= 0x7f07003f;

        public static final int share_to_qzone= 0x7f070041;

        public static final int share_to_qq= 0x7f070040;

        public static final int mingdao_share_content= 0x7f070027;

        public static final int sharebtn= 0x7f070043;

        public static final int laiwang= 0x7f07001f;

        public static final int laiwang_client_inavailable= 0x7f070020;

        public static final int laiwangmoments= 0x7f070021;

        public static final int line_client_inavailable= 0x7f070023;

        public static final int renren= 0x7f070036;

        public static final int kaixin= 0x7f07001a;

        public static final int website= 0x7f07004e;

        public static final int share_to= 0x7f07003e;

        public static final int weibo_oauth_regiseter= 0x7f070053;

        public static final int weibo_upload_content= 0x7f070054;

        public static final int tencentweibo= 0x7f070049;

        public static final int list_friends= 0x7f070025;

        public static final int select_a_friend= 0x7f070037;

        public static final int mingdao= 0x7f070026;

        public static final int wechat_client_inavailable= 0x7f070050;

        public static final int kakaotalk_client_inavailable= 0x7f07001e;

        public static final int kakaostory_client_inavailable= 0x7f07001c;

        public static final int whatsapp_client_inavailable= 0x7f070056;

        public static final int pinterest_client_inavailable= 0x7f07002b;

        public static final int qq_client_inavailable= 0x7f070030;

        public static final int instagram_client_inavailable= 0x7f070013;

        public static final int select_one_plat_at_least= 0x7f070038;

        public static final int youdao= 0x7f07005a;

        public static final int cus_service= 0x7f070004;

        public static final int instapaper_email=0x7f070016;

        public static final int instapaper_pwd=0x7f070019;

        public static final int instapaper_login=0x7f070017;

        public static final int instapaper_logining=0x7f070018;

        public static final int determine=0x7f070005;

        public static final int checkupdata=0x7f070003;

    }
    public static final class drawable {
    	public static final int home_button = 0x7f040018;
    	public static final int refresh_button = 0x7f040028;
    	public static final int share_button = 0x7f040034;
    	public static final int tools_back = 0x7f04003a;
         public static final int ic_launcher=0x7f04001b;
         public static final int trans_bg = 0x7f04003b;
         public static final int loadimg = 0x7f04001d;
         public static final int loading = 0x7f04001e;
         public static final int logo_qq = 0x7f040020;

        public static final int downbutton_corner = 0x7f040017;
        public static final int title_shadow = 0x7f040039;

        public static final int  updata_app = 0x7f04003c;
        public static final int classic_platform_corners_bg = 0x7f040016;

        public final static int img = 0x7f04001c;
        public static final int member_center = 0x7f040022;
        public static final int loading_dialog = 0x7f04001f;
        public static final int more = 0x7f040023;
        public static final int setting = 0x7f040031;
        public static final int shape = 0x7f040032;
        public static final int share = 0x7f040033;
        public static final int refresh_normal = 0x7f040029;
        public static final int refresh_press = 0x7f04002a;
        public static final int home_normal = 0x7f040019;
        public static final int home_press = 0x7f04001a;
        public static final int center_normal = 0x7f040014;
        public static final int center_press = 0x7f040015;
        public static final int share_normal = 0x7f040035;
        public static final int share_press = 0x7f040036;
        public static final int more_normal = 0x7f040024;
        public static final int more_press = 0x7f040025;
        public static final int order_management=0x7f040026;
        public static final int order_unclaimed=0x7f040027;
        public static final int revenue_details=0x7f04002b;
        public static final int withdrawals=0x7f04003d;
        public static final int attendance_prizes=0x7f040013;
        public static final int rights=0x7f04002c;
        public static final int taobao=0x7f040038;
        public static final int shop_announcement=0x7f040037;
        public static final int set_help=0x7f04002e;
        public static final int set_our=0x7f04002f;
        public static final int set_clear=0x7f04002d;
        public static final int set_service=0x7f040030;
        public static final int logout=0x7f040021;
        public static final int actionsheet_bottom_selector=0x7f040002;
        public static final int actionsheet_bottom_normal=0x7f040000;
        public static final int actionsheet_bottom_pressed=0x7f040001;
        public static final int actionsheet_middle_normal=0x7f040003;
        public static final int actionsheet_middle_pressed=0x7f040004;
        public static final int actionsheet_middle_selector=0x7f040005;
        public static final int actionsheet_single_normal=0x7f040006;
        public static final int actionsheet_single_pressed=0x7f040007;
        public static final int actionsheet_single_selector=0x7f040008;
        public static final int actionsheet_top_normal=0x7f040009;
        public static final int actionsheet_top_pressed=0x7f04000a;
        public static final int actionsheet_top_selector=0x7f04000b;
        public static final int alert_btn_single_pressed=0x7f04000f;
        public static final int alert_btn_left_pressed=0x7f04000d;
        public static final int alert_btn_right_pressed=0x7f04000e;
        public static final int alert_bg=0x7f04000c;
        public static final int alertdialog_left_selector=0x7f040010;
        public static final int alertdialog_right_selector=0x7f040011;
        public static final int alertdialog_single_selector=0x7f040012;

    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f030000;

        public static final int activity_vertical_margin=0x7f030001;

        public static final int more_window_item_margin = 0x7f030002;

    }
    public static final class color {
        public static final int black=0x7f020004;
        public static final int trans = 0x7f020009;
        public static final int blue = 0x7f020005;
        public static final int gray = 0x7f020006;
        public static final int white = 0x7f02000c;
        public static final int red = 0x7f020008;
        public static final int actionsheet_blue = 0x7f020000;
        public static final int actionsheet_gray = 0x7f020001;
        public static final int actionsheet_red = 0x7f020002;
        public static final int transp = 0x7f02000a;
        public static final int alertdialog_line = 0x7f020003;
        public  static final  int more_text_color = 0x7f020007;
        public  static final  int transparent_background = 0x7f02000b;
    }
    public static final class anim {
        public static final int push_left_in=0x7f010007;

        public  static final int push_left_out=0x7f010008;

        public  static final int push_bottom_in=0x7f010005;

        public  static final int push_bottom_out=0x7f010006;

        public  static final int actionsheet_dialog_in=0x7f010000;

        public  static final int actionsheet_dialog_out=0x7f010001;

        public  static final  int push_right_in=0x7f010009;

        public  static final  int push_right_out=0x7f01000a;

        public  static final int left_in=0x7f010003;

        public  static final int left_out=0x7f010004;

        public  static final int right_in=0x7f01000b;

        public  static final int right_out=0x7f01000c;

        public  static final int item_in=0x7f010002;

    }
    public static final class id {
        public final static int img = 0x7f05000c;
        public final static int cancel = 0x7f050003;
        public final static int progress = 0x7f050023;
        public final static int lLayout_content = 0x7f050011;

        public final static int sLayout_content = 0x7f050027;

        public final static int lLayout_bg = 0x7f050010;


        public final static int title = 0x7f05002a;

        public final static int RelativeLayout_Item = 0x7f050000;


        public final static int img_line = 0x7f05000d;


        public final static int grid_image =  0x7f050008;
        public final static int grid_text = 0x7f050009;


        public final static int popup_layout = 0x7f050022;
        public final static int pop_layout =  0x7f050021;
        public final static int menu_popup = 0x7f050014;
        public final static int rebates= 0x7f050024;
        public final static int share= 0x7f050029;

        public  static final int tv_progress = 0x7f05002b;
        public  static final int clear = 0x7f050004;
        public  static final int our = 0x7f050020;
        public  static final int help = 0x7f05000a;
        public  static final int service = 0x7f050028;
        public  static final int txt_cancel=0x7f05002c;
        public  static final int update= 0x7f05002f;
        public  static final int gridView = 0x7f050007;
        public  static final int more = 0x7f050015;
        public  static final int more_view = 0x7f050016;
        public  static final int gifview = 0x7f050006;
        public  static final int more_window_online = 0x7f05001f;
        public  static final int more_window_external = 0x7f05001c;
        public  static final int more_window_auto = 0x7f050017;
        public  static final int more_window_collect = 0x7f050019;
        public  static final int more_window_external_2=0x7f05001d;
        public  static final int more_window_collect_1=0x7f05001a;
        public  static final int more_window_auto_2=0x7f050018;
        public  static final int more_window_delete=0x7f05001b;
        public  static final int more_window_local=0x7f05001e;
        public  static final int home = 0x7f05000b;
        public  static final int refresh = 0x7f050025;
        public  static final int member_center = 0x7f050013;
        public  static final int commission = 0x7f050005;
        public static final int main = 0x7f050012;
        public static final int btn_neg = 0x7f050001;
        public static final int btn_pos = 0x7f050002;
        public static final int info = 0x7f05000e;
        public static final int relative = 0x7f050026;
        public static final int intro = 0x7f05000f;
        public static final int update_progress_text = 0x7f050031;
        public static final int txt_title = 0x7f05002e;
        public static final int txt_msg = 0x7f05002d;
        public static final int web_tools_bar = 0x7f050032;
        public static final int webview = 0x7f050033;
        public static final int  update_progress= 0x7f050030;

    }
    public static final class layout {
        public static final int notification_item=0x7f060006;

        public static final int view_actionsheet=0x7f060009;
        public static final int view_alertdialog=0x7f06000a;
        public static final int vlist=0x7f06000b;
        public static final int main=0x7f060003;
       	public static final int buttom_box = 0x7f060000;
       	public static final int softupdate_progress = 0x7f060007;
        public static final int menu_poupup_activity = 0x7f060004;
        public static final int more_new = 0x7f060005;
        public static final int gridview_pop = 0x7f060001;
        public static final int gridview_pop_new = 0x7f060002;
        public static final int update_progress = 0x7f060008;

    }
}
