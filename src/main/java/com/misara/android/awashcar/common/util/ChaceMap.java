package com.misara.android.awashcar.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 内存缓存: holds at most max entries and drops the least recently used first.
 */
public class ChaceMap<K> {
	private final LinkedHashMap<K, Object> mMap;

	public ChaceMap(final int max) {
		// With access order (true), get counts as a use. For example, with max 2: put a, put b,
		// get a, put c drops b.
		mMap = new LinkedHashMap<K, Object>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<K, Object> eldest) {
				return size() > max;
			}
		};
	}

	public synchronized Object get(K aKey) {
		return mMap.get(aKey);
	}

	public synchronized void put(K aKey, Object aValue) {
		mMap.put(aKey, aValue);
	}

	public synchronized void release() {
		mMap.clear();
	}
}
