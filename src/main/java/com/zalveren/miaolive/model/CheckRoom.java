/*
 * Holds a room-entry check result: an Id, the room id and the link-mic status. All are plain int
 * fields, set and read through accessors with no checks.
 */
package com.zalveren.miaolive.model;

/**
 * 用户查询房間是否可进入
 */

public class CheckRoom {

	private int Id;
	private int roomId;
	//连麦状态 0:正常 非0 连麦中
	private int lianMaiStatus;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getLianMaiStatus() {
		return lianMaiStatus;
	}

	public void setLianMaiStatus(int lianMaiStatus) {
		this.lianMaiStatus = lianMaiStatus;
	}
}
