package net.duohuo.dhroid;

public final class R {
	
	public static final class drawable {
		public static final int ic_launcher = 2130837614;
	}
}
