package cn.nordelor.threekingsdoms.uc;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int data = 0x7f020000;
		public static final int ic_launcher = 0x7f020001;
		public static final int icon = 0x7f020002;
		public static final int splash = 0x7f020003;
	}

	public static final class id {
		public static final int splashscreen = 0x7f050000;
	}

	public static final class layout {
		public static final int splash = 0x7f030000;
	}

	public static final class string {
		public static final int app_name = 0x7f040000;
		public static final int version_name = 0x7f040001;
		public static final int can_not_find_version_name = 0x7f040002;
		public static final int SdkName = 0x7f040003;
		public static final int kAppKey = 0x7f040004;
		public static final int kAppSecret = 0x7f040005;
		public static final int kLDVersion = 0x7f040006;
		public static final int UC_CP_ID = 0x7f040007;
		public static final int UC_API_KEY = 0x7f040008;
		public static final int UC_APP_GAME_ID = 0x7f040009;
	}
}
