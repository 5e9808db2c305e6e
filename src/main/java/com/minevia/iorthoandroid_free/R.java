package com.minevia.iorthoandroid_free;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int android_button=0x7f020000;
        public static final int androidpeople=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int bar=0x7f020003;
        public static final int barselected=0x7f020004;
        public static final int bg=0x7f020005;
        public static final int bgred=0x7f020006;
        public static final int bluecircle=0x7f020007;
        public static final int closearrow=0x7f020008;
        public static final int free=0x7f020009;
        public static final int i=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int openarrow=0x7f02000c;
        public static final int overlaybutton=0x7f02000d;
        public static final int overlaybuttonback=0x7f02000e;
        public static final int redcircle=0x7f02000f;
        public static final int skeleton=0x7f020010;
    }
    public static final class id {
        public static final int App=0x7f060004;
        public static final int Company=0x7f060005;
        public static final int Contacts=0x7f060028;
        public static final int Indications=0x7f060026;
        public static final int InfoButton=0x7f060009;
        public static final int Interpretation=0x7f060033;
        public static final int Mobilizations=0x7f060019;
        public static final int Purpose=0x7f060030;
        public static final int RadioGroup01=0x7f06001d;
        public static final int Refrence=0x7f06002c;
        public static final int RelativeLayout01=0x7f060002;
        public static final int Resources=0x7f060006;
        public static final int ScrollView01=0x7f060022;
        public static final int SkeletonArea=0x7f06000c;
        public static final int SlidingDrawer=0x7f06001f;
        public static final int Technique=0x7f06002a;
        public static final int Tests=0x7f060018;
        public static final int TextView01=0x7f060000;
        public static final int Title=0x7f06000b;
        public static final int TopBar=0x7f060003;
        public static final int ankle=0x7f060015;
        public static final int bigpic=0x7f06001e;
        public static final int contactseheader=0x7f060027;
        public static final int container=0x7f06000d;
        public static final int contentLayout=0x7f060021;
        public static final int elbow=0x7f060010;
        public static final int free1=0x7f060017;
        public static final int free2=0x7f060016;
        public static final int hand=0x7f060013;
        public static final int headerstring=0x7f060001;
        public static final int indicationsheader=0x7f060025;
        public static final int interpratationheader=0x7f060032;
        public static final int knee=0x7f060014;
        public static final int navbar=0x7f060023;
        public static final int neck=0x7f06000f;
        public static final int purposeheader=0x7f06002f;
        public static final int radiobutton1=0x7f06001b;
        public static final int radiobutton2=0x7f06001c;
        public static final int radiobutton3=0x7f06002e;
        public static final int radiogroup=0x7f06001a;
        public static final int refrenceheader=0x7f06002b;
        public static final int reftext=0x7f06002d;
        public static final int shoulder=0x7f06000e;
        public static final int slideHandleButton=0x7f060020;
        public static final int spine=0x7f060011;
        public static final int techniqueeheader=0x7f060031;
        public static final int techniqueheader=0x7f060029;
        public static final int titletable=0x7f060008;
        public static final int topbar=0x7f06000a;
        public static final int upperleg=0x7f060012;
        public static final int webview=0x7f060007;
        public static final int widget31=0x7f060024;
    }
    public static final class layout {
        public static final int headercell=0x7f030000;
        public static final int info=0x7f030001;
        public static final int list=0x7f030002;
        public static final int main=0x7f030003;
        public static final int mobilization=0x7f030004;
        public static final int refrence=0x7f030005;
        public static final int refrencescell=0x7f030006;
        public static final int settingscell=0x7f030007;
        public static final int statcell=0x7f030008;
        public static final int test=0x7f030009;
    }
    public static final class raw {
        public static final int data=0x7f040000;
        public static final int images=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
