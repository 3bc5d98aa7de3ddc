package flashlight.android.app;

public final class R {
	
	public static final class xml {
		public static final int demo_widget_provider=0x7f050000;
		public static final int demo_widget_provider_small=0x7f050001;
	}
	public static final class styleable {
	    
		public static final int Wheel_ticks = 0;
	    public static final int Wheel_numRotations = 1;
	    
	    public static final int AdsAttrs_adSize = 0;
	    public static final int AdsAttrs_adSizes = 1;
	    public static final int AdsAttrs_adUnitId = 2;
	    public static final int[] AdsAttrs = {
	        0x7f010000, 0x7f010001, 0x7f010002
	    };
	    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	    public static final int LoadingImageView_imageAspectRatio = 1;
	    public static final int LoadingImageView_circleCrop = 2;
	    public static final int[] LoadingImageView = {
	        0x7f010003, 0x7f010004, 0x7f010005
	    };
	    public static final int[] Wheel = {
	        0x7f010006, 0x7f010007
	    };

	    public static final int WheelRadio_smallTicks = 0;
	    public static final int WheelRadio_bigTicks = 1;
	    public static final int WheelRadio_valueIndicatorColor = 2;
	    public static final int WheelRadio_bigIndicatorColor = 3;
	    public static final int WheelRadio_smallIndicatorColor = 4;
	    public static final int[] WheelRadio = {
	    	0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
	        0x7f01000c
	    };
	}
	public static final class string {
		  public static final int app_name=0x7f070002;
		  public static final int hello=0x7f070010;
		  public static final int menu_settings=0x7f070012;
		  public static final int speedoff=0x7f07001e;
		  public static final int powerbuttonon=0x7f070016;
		  public static final int powerbuttonoff=0x7f070015;
		  public static final int healthwarning=0x7f07000f;
		  public static final int strobe_off=0x7f070022;
		  public static final int title_activity_main=0x7f070025;
		  public static final int nocamera =0x7f070013;
		  public static final int cam_open_fail =0x7f070009;

		  public static final int flash=0x7f07000e;
		  public static final int text=0x7f070023;
		  public static final int back=0x7f070005;
		  public static final int site=0x7f07001c;
		  public static final int texthint=0x7f070024;
		  public static final int speed=0x7f07001d;
		  public static final int on_back_press =0x7f070014;
		  public static final int com_crashlytics_android_build_id=0x7f07000a;
		  public static final int rate_title = 0x7f07001b;
		  public static final int rate_message = 0x7f070017;
		  public static final int rate_positive = 0x7f070019;
		  public static final int rate_never = 0x7f070018;
		  public static final int rate_remind_later = 0x7f07001a;
		  public static final int create_calendar_title=0x7f07000c;
		  public static final int create_calendar_message=0x7f07000b;
		  public static final int store_picture_title=0x7f070020;
		  public static final int store_picture_message=0x7f07001f;
		  public static final int strobe_first=0x7f070021;

		  public static final int accept=0x7f070001;
		  public static final int decline=0x7f07000d;

		  public static final int auth_google_play_services_client_facebook_display_name=0x7f070003;
		  public static final int auth_google_play_services_client_google_display_name=0x7f070004;
		  public static final int common_google_play_services_unknown_issue=0x7f070000;
		  public static final int banner_ad_unit_id=0x7f070006;
		  public static final int banner_white_screen_ad_unit_id=0x7f070007;
		  public static final int banner_widget_ad_unit_id=0x7f070008;
		  public static final int interstitial_ad_unit_id=0x7f070011;
	}
	
	public static final class raw {
		 public static final int move=0x7f060000;
		 public static final int tik=0x7f060001;
		    public static final int tikot=0x7f060002;
		  
	}

	public static final class mipmap {
		 public static final int ic_launcher=0x7f030000;
	}
	public static final class layout {
	
		  public static final int main=0x7f040000;
		  public static final int maindialog=0x7f040003;
		  public static final int white=0x7f040004;
		  public static final int main_new=0x7f040002;
		  public static final int main_good=0x7f040001;
		  public static final int widget_demo=0x7f040005;
		  public static final int widgetview=0x7f040006;

	}
	public static final class style {
		 public static final int AppTheme=0x7f0b0000;
		  public static final int Theme_IAPTheme=0x7f0b0001;
		  
	   }
	
	public static final class menu {
		 public static final int activity_main=0x7f0c0000;
	}
	
	public static final class integer {

		 public static final int google_play_services_version = 0x7f0a0000;
	}
	
	public static final class dimen {
	  public static final int padding_large=0x7f080000;
	  public static final int padding_medium=0x7f080001;
	  public static final int padding_small=0x7f080002;
	}
	public static final class color {
	  public static final int silver=0x7f090000;
	  public static final int white=0x7f090001;
	}
	
	public static final class id
	{
		  public static final int Button01=0x7f0d0012;
		  public static final int ToggleButton01=0x7f0d0009;
		  public static final int Button01main=0x7f0d000d;
		  public static final int menu_settings=0x7f0d0016;

		  public static final int buttonFlashlight=0x7f0d000a;
		  public static final int TextView01=0x7f0d0008;
		  public static final int indicator=0x7f0d000b;
		  public static final int battery=0x7f0d000c;
		  public static final int button1=0x7f0d000e;
		  public static final int linearLayout1=0x7f0d0003;
		  public static final int relativeLayout1=0x7f0d0005;
		  public static final int none=0x7f0d0002;
		  public static final int wheel=0x7f0d0007;
		  public static final int TableLayout1=0x7f0d0006;
		  public static final int adjust_height=0x7f0d0000;
		  public static final int Button02=0x7f0d0013;
		  public static final int dialogtxt=0x7f0d0011;
		  public static final int adView=0x7f0d000f;
		  public static final int adjust_width=0x7f0d0001;
		  	  public static final int textView1=0x7f0d0014;
		  	  
		  	public static final int batteryLayout=0x7f0d0010;
		  	public static final int widget_button=0x7f0d0015;
		  	public static final int strobedash=0x7f0d0004;
		  
	}
	
	public static final class drawable
	{
		public static final int bg=0x7f020004;
		public static final int ic_launcher=0x7f02000c;
		public static final int bri=0x7f020005;
		public static final int bripress=0x7f020006;
		
		public static final int strobe=0x7f020018;
		public static final int wheel_radio_background=0x7f020023;
		public static final int ten=0x7f02001d;
		public static final int twenty=0x7f02001f;
		public static final int thirty=0x7f02001e;
		public static final int fourty=0x7f02000a;
		public static final int fifty=0x7f020009;
		public static final int sixty=0x7f020016;
		public static final int seventy=0x7f020015;
		public static final int eighty=0x7f020008;
		public static final int ninety=0x7f020010;
		public static final int hundred=0x7f02000b;
		public static final int offbutton=0x7f020011;
		public static final int onbutton=0x7f020012;
		public static final int screenicon=0x7f020014;
		public static final int line_light=0x7f02000e;
		public static final int dialogbgsmall=0x7f020007;
		public static final int back=0x7f020000;
		
		public static final int backpress=0x7f020001;
		public static final int logo=0x7f02000f;
		public static final int battery=0x7f020003;
		public static final int strobeon=0x7f02001a;
		public static final int strobeoff=0x7f020019;
		public static final int strobeson=0x7f02001c;
		public static final int strobesoff=0x7f02001b;
		public static final int info=0x7f02000d;
		public static final int stinfo=0x7f020017;
		public static final int powerbtn=0x7f020013;
		public static final int website=0x7f020020;
		public static final int websitestyle=0x7f020021;
		public static final int wesbitepress=0x7f020022;
		public static final int backstyle=0x7f020002;
		public static final int widgetpng=0x7f020024;
	}
}
