package com.ixtania.sdk.useragreement;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int uasdk_black = 0x7f04005a;
        public static final int uasdk_gray1 = 0x7f04005b;
        public static final int uasdk_gray2 = 0x7f04005c;
        public static final int uasdk_red = 0x7f04005d;
        public static final int uasdk_white = 0x7f04005e;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int websdk_bg_fillet_white = 0x7f060076;
        public static final int websdk_ic_back = 0x7f060077;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_negative = 0x7f070043;
        public static final int btn_positive = 0x7f070044;
        public static final int btn_second_negative = 0x7f070045;
        public static final int btn_second_positive = 0x7f070046;
        public static final int img_back = 0x7f07006b;
        public static final int tv_content = 0x7f0700c1;
        public static final int tv_title = 0x7f0700c2;
        public static final int webview = 0x7f0700c8;
    }

    public static final class layout {
        private layout() {
        }

        public static final int uasdk_activity_policy_dialog = 0x7f0a0031;
        public static final int uasdk_activity_policy_second_dialog = 0x7f0a0032;
        public static final int uasdk_activity_policy_web = 0x7f0a0033;
    }

    public static final class string {
        private string() {
        }

        public static final int uasdk_error_0 = 0x7f0c0024;
        public static final int uasdk_error_1 = 0x7f0c0025;
        public static final int uasdk_error_10000 = 0x7f0c0026;
        public static final int uasdk_error_4XXX = 0x7f0c0027;
        public static final int uasdk_error_5XXX = 0x7f0c0028;
        public static final int uasdk_policy_content = 0x7f0c0029;
        public static final int uasdk_policy_negative = 0x7f0c002a;
        public static final int uasdk_policy_positive = 0x7f0c002b;
        public static final int uasdk_policy_second_content = 0x7f0c002c;
        public static final int uasdk_policy_second_negative = 0x7f0c002d;
        public static final int uasdk_policy_second_positive = 0x7f0c002e;
        public static final int uasdk_policy_title = 0x7f0c002f;
        public static final int uasdk_user_agreement = 0x7f0c0030;
    }

    public static final class style {
        private style() {
        }

        public static final int UaSDKDialogTheme = 0x7f0d0119;
        public static final int UaSDKTheme = 0x7f0d011a;
    }

}
