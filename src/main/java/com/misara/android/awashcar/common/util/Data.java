/*
 * Holds a keyword list and an address-node list, both created empty by the constructor.
 */
package com.misara.android.awashcar.common.util;

import java.util.ArrayList;

public class Data{
	private ArrayList<KEYWORD_ITEM> keywordList;
	private ArrayList<NODE_ITEM> mNodeList;
	
	public Data(){
		if (keywordList == null) {
			keywordList = new ArrayList<KEYWORD_ITEM>();
		}
		if (mNodeList == null) {
			mNodeList = new ArrayList<NODE_ITEM>();
		}
	}
	
}
