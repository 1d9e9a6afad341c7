/*
 * Holds the mod's identifier and a logger named after it; the private constructor blocks
 * instances.
 */
package com.lanvivia;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RealisticDeath {
	public static final String MOD_ID = "realistic-death";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private RealisticDeath() {
	}
}
