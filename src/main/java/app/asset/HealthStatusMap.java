/*
 * Maps each HealthStatus ordinal to a fixed case number from 1 to 5, so switch statements keep
 * their cases even if the enum order changes. A constant missing at run time throws
 * NoSuchFieldError, which is caught and leaves that slot at 0.
 */
package app.asset;

import arc.health.HealthStatus;

public class HealthStatusMap {

	public static final int[] $SwitchMap$arc$health$HealthStatus = new int[HealthStatus.values().length];

	static {
		try {
			$SwitchMap$arc$health$HealthStatus[HealthStatus.ABNORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$health$HealthStatus[HealthStatus.DEGRADED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$health$HealthStatus[HealthStatus.CRITICAL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$health$HealthStatus[HealthStatus.NORMAL.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$arc$health$HealthStatus[HealthStatus.UNKNOWN.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
	}

}
