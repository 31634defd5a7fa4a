/*
 * Serializable record for one address node that also carries the SQL for its t_node table.
 * parentId names a parent node, so rows can form a tree, and sort holds an ordering value. The
 * getters and setters map onto the columns listed in fields.
 */
package com.misara.android.awashcar.common.util;

import java.io.Serializable;

/**
 * @describe 地址结点
 */

public class NODE_ITEM implements Serializable{

	private static final long serialVersionUID = 1L;

	/** database table */
	public static final String TABLE_NAME = "t_node";
	
	/**
	 * The order matches the create statement; the sort field is stored in the column named
	 * sortOrder.
	 */
	public static final String [] fields = {
									"Id", "nodeId", "nodeName", "sortOrder", "parentId"
									};
	//DB_Node fields
	public static final String FIELD_ID 	= "Id";
	public static final String FIELD_NODEID 		= "nodeId";
	public static final String FIELD_NODENAME 	= "nodeName";
	public static final String FIELD_SORT 		= "sortOrder";
	public static final String FIELD_PARENTID 		= "parentId";
		
	
	/**
	 * Id is the AUTOINCREMENT key filled by SQLite; nodeId, sortOrder and parentId are plain
	 * integers with no key or index.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + " ("
			+ FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
			+ FIELD_NODEID + " INTEGER, " 
			+ FIELD_NODENAME + " varchar, " 
			+ FIELD_SORT + " INTEGER, "
			+ FIELD_PARENTID + " INTEGER "
			+ ");"; 
	
	public static final String TABLE_DROP = "DROP TABLE IF EXISTS "+TABLE_NAME;
	/**
	 * Removes all rows but keeps the table and its AUTOINCREMENT counter.
	 */
	public static final String TABLE_TRUNCATE = "DELETE FROM "+TABLE_NAME;
	
	protected long parentId = 0;
	protected long nodeId = 0;
	protected long Id = 0;
	protected String nodeName = "";
	/**
	 * Defaults to 1, while the id fields default to 0.
	 */
	protected int sort = 1;

	
	/**
	 * 数据库中的id
	 * @return
	 */
	public long getId() {
		return Id;
	}
	
	/**
	 * 结点的唯一id
	 * @return
	 */
	public long getNodeId() {
		return nodeId;
	}
	
	/**
	 * 节点的名称
	 * @return
	 */
	public String getNodeName() {
		return nodeName;
	}
	
	
	/**
	 * 父节点id
	 * @return
	 */
	public long getParentId() {
		return parentId;
	}
	
	/**
	 * 节点排序
	 * @return
	 */
	public int getSort() {
		return sort;
	}
	
	/**
	 * 数据库中的id
	 */
	public void setId(long id) {
		Id = id;
	}
	
	
	/**
	 * 节点id
	 */
	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}
	
	/**
	 * 节点名称
	 * @param nodeName
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	
	/**
	 * 父节点id
	 * @param parentId
	 */
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	
	/**
	 * 节点排序
	 * @param sort
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}
	
	public String toString()
	{
		// Prints fields in the order Id, nodeId, nodeName, parentId, sort, e.g. {NODE_ITEM: Id=0
		// nodeId=0 nodeName= parentId=0 sort=1} for a new object.
		StringBuffer msg = new StringBuffer("{NODE_ITEM:");
		msg.append(" Id="+Id);
		msg.append(" nodeId="+nodeId);
		msg.append(" nodeName="+nodeName);
		msg.append(" parentId="+parentId);
		msg.append(" sort="+sort);
		msg.append("}");
		return msg.toString();
	}
	
}
