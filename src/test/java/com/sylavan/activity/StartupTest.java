package com.sylavan.activity;

import static org.junit.Assert.assertEquals;

import com.sylavan.MyApplication;
import com.sylavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void startUpReachesFinderTabWithServiceTypes() throws Exception {
		MainGroup group = Host.start();
		assertEquals(R.id.radio_finder, group.getCheckedTabId());
		assertEquals(3, MyApplication.serviceTypes.size());
	}
}
