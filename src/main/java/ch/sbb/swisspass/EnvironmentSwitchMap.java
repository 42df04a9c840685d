package ch.sbb.swisspass;

/**
 * Maps each {@link ServerEnvironment} to the case number used by switch statements.
 */
public abstract class EnvironmentSwitchMap {

	/**
	 * Indexed by ordinal(); each slot holds that constant's case number, and 0 where no case
	 * applies.
	 */
	public static final int[] $SwitchMap$ch$sbb$spc$ServerEnvironment;

	static {
		int[] map = new int[ServerEnvironment.values().length];
		// A constant missing at runtime throws NoSuchFieldError; its slot then stays 0 and falls
		// to the default branch.
		try {
			map[ServerEnvironment.DEVELOPMENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ServerEnvironment.INTEGRATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ServerEnvironment.PRODUCTION.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$ch$sbb$spc$ServerEnvironment = map;
	}
}
