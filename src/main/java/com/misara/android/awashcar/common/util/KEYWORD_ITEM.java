/*
 * Serializable keyword record with its pinyin that also carries the SQL for its t_keyword table:
 * column names, plus create, drop and clear statements. The getters and setters map one to one
 * onto those columns.
 */
package com.misara.android.awashcar.common.util;

import java.io.Serializable;

/**
 * @describe 关键字
 */

public class KEYWORD_ITEM implements Serializable{

	private static final long serialVersionUID = 1L;

	/** database table */
	public static final String TABLE_NAME = "t_keyword";
	/**
	 * Column names in create-statement order; the FIELD_ constants repeat the same strings.
	 */
	public static final String [] fields = {"Id", "kwId", "kwValue", "kwPY"};
	
	// 字段
	public static final String FIELD_ID 	= "Id";
	public static final String FIELD_KWID 		= "kwId";
	public static final String FIELD_KWVALUE 	= "kwValue";
	public static final String FIELD_KWPY 		= "kwPY";
		
	
	/**
	 * Id is the AUTOINCREMENT key that SQLite fills on insert, so a new record holds 0 until it is
	 * read back.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + " (" +
	FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
	FIELD_KWID + " INTEGER, " +
	FIELD_KWVALUE + " varchar, " +
	FIELD_KWPY + " varchar );"; 
	
	public static final String TABLE_DROP = "DROP TABLE IF EXISTS "+TABLE_NAME;
	/**
	 * Deletes every row but keeps the table; with AUTOINCREMENT, SQLite does not reuse earlier Id
	 * values afterwards.
	 */
	public static final String TABLE_TRUNCATE = "DELETE FROM "+TABLE_NAME;
	
	protected long kwId = 0;
	protected long Id = 0;
	protected String kwPY = "";
	protected String kwValue = "";
	
	/**
	 * 数据库中的id
	 * @return
	 */
	public long getId() {
		return Id;
	}
	
	/**
	 * 关键字id
	 * @return
	 */
	public long getKwID() {
		return kwId;
	}
	
	/**
	 * 关键字内容
	 * @return
	 */
	public String getKwValue() {
		return kwValue;
	}
		
	/**
	 * 关键字拼音
	 * @return
	 */
	public String getKwPY() {
		return kwPY;
	}
	
	/**
	 * 数据库中的id
	 */
	public void setId(long id) {
		Id = id;
	}
	
	
	/**
	 * 关键字id
	 */
	public void setKwID(long kwId) {
		this.kwId = kwId;
	}
	
	/**
	 * 关键字内容
	 */
	public void setKwValue(String kwValue) {
		this.kwValue = kwValue;
	}
	
	/**
	 * 关键字拼音
	 * @param kwPY
	 */
	public void setKwPY(Object kwPY) {
		// Accepts any object and stores its String.valueOf text, so null becomes the string
		// "null", not null.
		this.kwPY = String.valueOf(kwPY);
	}
	
	public String toString()
	{
		StringBuffer msg = new StringBuffer("{KEYWORD_ITEM:");
		msg.append(" Id="+Id);
		msg.append(" kwId="+kwId);
		msg.append(" kwValue="+kwValue);
		msg.append(" kwPY="+kwPY);
		msg.append("}");
		return msg.toString();
	}
	
}
