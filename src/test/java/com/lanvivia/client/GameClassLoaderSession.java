package com.lanvivia.client;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the launcher, so that the tests load through its game class loader, mixins applied. */
public class GameClassLoaderSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Thread.currentThread().setContextClassLoader(KnotClient.boot());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
