package com.misara.android.awashcar.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.misara.android.awashcar.HostTest;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SDToolTest extends HostTest {

	@Test
	public void sizeFormatStringNamesEachUnitByItsUpperBound() {
		assertEquals("512 Byte", SDTool.sizeFormatString(512));
		assertEquals("2 KB", SDTool.sizeFormatString(2048));
		assertEquals("3 MB", SDTool.sizeFormatString(3L * 1024 * 1024));
		assertEquals("1.50 GB", SDTool.sizeFormatString(3L * 512 * 1024 * 1024));
		assertEquals("2.00 TB", SDTool.sizeFormatString(2L * 1024 * 1024 * 1024 * 1024));
	}

	@Test
	public void withoutAnSdCardThereAreNoPaths() {
		sdCard(Environment.MEDIA_REMOVED);
		SDTool sd = SDTool.getInstance();
		assertFalse(sd.isAvailable());
		assertNull(sd.getBaseDir());
		assertNull(sd.getMerchantDir("HT101", "http://server.example/files/shop1.png"));
		assertFalse(sd.exists("/"));
		assertTrue(sd.emptyFile("/"));
		assertEquals("", sd.getTempHeadImage());
	}

	@Test
	public void md5IsThirtyTwoLowerCaseHexDigits() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.md5("abc".getBytes(StandardCharsets.UTF_8)));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", StringUtils.md5(new byte[0]));
	}
}
