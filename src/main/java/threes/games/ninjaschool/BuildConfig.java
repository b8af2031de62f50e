package threes.games.ninjaschool;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
