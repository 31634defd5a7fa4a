/*
 * Checks SDTool's size formatting, its behaviour with and without an SD card and its UTF-8
 * reading, together with MemeryCache after release and StringUtils.md5.
 */
package com.misara.android.awashcar.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.misara.android.awashcar.HostTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class SDToolTest extends HostTest {

	@Test
	public void sizeFormatStringNamesEachUnitByItsUpperBound() {
		// Below 1024 the size shows in Byte, and KB and MB come as whole numbers, while GB and TB
		// get two decimals: 3 × 512 MiB shows as 1.50 GB.
		assertEquals("512 Byte", SDTool.sizeFormatString(512));
		assertEquals("2 KB", SDTool.sizeFormatString(2048));
		assertEquals("3 MB", SDTool.sizeFormatString(3L * 1024 * 1024));
		assertEquals("1.50 GB", SDTool.sizeFormatString(3L * 512 * 1024 * 1024));
		assertEquals("2.00 TB", SDTool.sizeFormatString(2L * 1024 * 1024 * 1024 * 1024));
	}

	@Test
	public void withoutAnSdCardThereAreNoPaths() {
		// sdCard clears the singletons, so SDTool reads the removed state anew.
		sdCard(Environment.MEDIA_REMOVED);
		SDTool sd = SDTool.getInstance();
		assertFalse(sd.isAvailable());
		assertNull(sd.getBaseDir());
		assertNull(sd.getMerchantDir("HT101", "http://server.example/files/shop1.png"));
		assertFalse(sd.exists("/"));
		// Without a card, every path lookup gives null or empty text, exists is false and
		// emptyFile is true.
		assertTrue(sd.emptyFile("/"));
		assertEquals("", sd.getTempHeadImage());
	}

	@Test
	public void readSDFileReadsUtf8Text() throws Exception {
		sdCard(Environment.MEDIA_MOUNTED);
		File file = new File(SDTool.getInstance().getBaseDir(), "note.txt");
		// The text is written as UTF-8 bytes, so the Chinese text must come back intact.
		Files.write(file.toPath(), "花果园洗车 ok".getBytes(StandardCharsets.UTF_8));
		assertEquals("花果园洗车 ok", SDTool.getInstance().readSDFile(file.getPath()));
	}

	@Test
	public void pictureArrivingAfterReleaseIsNotCached() {
		MemeryCache cache = MemeryCache.getInstance();
		cache.release();
		// A picture stored after release is dropped, so a late arrival does not refill the cache.
		cache.setMerchantsBitmap("shop.png", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		assertNull(cache.getEasyTomBitmap("shop.png"));
	}

	@Test
	public void md5IsThirtyTwoLowerCaseHexDigits() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.md5("abc".getBytes(StandardCharsets.UTF_8)));
		// Empty input still yields a 32-digit digest.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", StringUtils.md5(new byte[0]));
	}
}
