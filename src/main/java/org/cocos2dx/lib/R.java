package org.cocos2dx.lib;

/** Automatically generated file. DO NOT MODIFY
 * 
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int koopay_alipay_icon=0x7f020003;
        public static final int koopay_alipay_info=0x7f020004;
        public static final int koopay_alipay_infoicon=0x7f020005;
        public static final int koopay_bg=0x7f020006;
        public static final int koopay_line=0x7f020007;
        public static final int koopay_sure_no=0x7f020008;
        public static final int koopay_sure_run=0x7f020009;
        public static final int koopay_sure_selector=0x7f02000a;
        public static final int koopay_sure_yes=0x7f02000b;
        public static final int koopay_title_img=0x7f02000c;
        public static final int koopay_title_text=0x7f02000d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class color {
        /** 这里是按钮的色值
         */
        public static final int btn_bg=0x7f070002;
        public static final int other_textcolor=0x7f070001;
        /** 这里是字体的默认色值
         */
        public static final int textcolor=0x7f070000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int koopay_dlg=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class id {
        public static final int action_settings=0x7f09000a;
        public static final int koopay_content_gamename=0x7f090001;
        public static final int koopay_content_payinfo=0x7f090002;
        public static final int koopay_content_smspay=0x7f090003;
        public static final int koopay_content_gift=0x7f090004;
        public static final int koopay_other_text=0x7f090006;
        public static final int koopay_sure_btn=0x7f090005;
        public static final int koopay_title=0x7f090000;
        public static final int test1=0x7f090007;
        public static final int test2=0x7f090008;
        public static final int test3=0x7f090009;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f040002;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int hello_world=0x7f040003;
        public static final int koopay_alipay_Explain=0x7f040017;
        public static final int koopay_alipay_RMB=0x7f040015;
        public static final int koopay_alipay_anomaly=0x7f040019;
        public static final int koopay_alipay_buy=0x7f040013;
        public static final int koopay_alipay_cancel=0x7f040012;
        public static final int koopay_alipay_checkver=0x7f04000d;
        public static final int koopay_alipay_confirm_install=0x7f04000f;
        public static final int koopay_alipay_confirm_install_hint=0x7f04000e;
        public static final int koopay_alipay_conflict=0x7f04001a;
        public static final int koopay_alipay_ensure=0x7f040011;
        public static final int koopay_alipay_failure=0x7f04001b;
        public static final int koopay_alipay_install=0x7f040010;
        public static final int koopay_alipay_need_pay=0x7f040014;
        public static final int koopay_alipay_not_internet=0x7f04001c;
        public static final int koopay_alipay_payPointName=0x7f04000c;
        public static final int koopay_alipay_paying=0x7f04000b;
        public static final int koopay_imgcontent=0x7f040005;
        public static final int koopay_mail=0x7f040008;
        public static final int koopay_mo9_Explain=0x7f040018;
        public static final int koopay_other_pay=0x7f040006;
        public static final int koopay_sms_Explain=0x7f040016;
        public static final int koopay_sms_msg=0x7f04000a;
        public static final int koopay_telphone=0x7f040007;
        public static final int koopay_telphone_number=0x7f040004;
        public static final int koopay_title=0x7f040009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f060001;
        public static final int pay_dlg=0x7f060002;
    }
}
