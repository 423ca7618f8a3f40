package com.zalveren.miaolive.model;

/**
 * Holds one system message: its id, content, time string, icon type, status, type, a related user
 * index, link URL and small picture address. The fields keep capitalised names, so a reflective
 * mapper must see keys spelled the same way. Setters take lower-camel parameters and assign the
 * capitalised fields. No parsing is done: the date, icon and URL stay raw strings.
 */
public class MbMessageInfo {

	/**
	 * 消息ID
	 */
	private int ID;

	/**
	 * 消息内容
	 */
	private String MessContent;

	/**
	 * 消息时间
	 */
	private String MessDateTime;

	/**
	 * 消息图标，对应的是消息图标类型
	 */
	private String MessIcon;

	/**
	 * 消息状态
	 */
	private int MessStatus;

	/**
	 * 消息类型
	 */
	private int MessType;
	/**
	 * 参数
	 */
	private int TjZbUseridx;
	
	/**
	 * 消息URL地址 超链接
	 */
	private String MessUrl;
	/**
	 * 小图片地址
	 */

	private String smallpic;
	
	/**
	 * Getters return the stored values unchanged, and any may be null for a string field that was
	 * never set.
	 */
	public int getID() {
		return ID;
	}

	public String getMessContent() {
		return MessContent;
	}

	public String getMessDateTime() {
		return MessDateTime;
	}

	public String getMessIcon() {
		return MessIcon;
	}

	public int getMessStatus() {
		return MessStatus;
	}

	public int getMessType() {
		return MessType;
	}

	public String getMessUrl() {
		return MessUrl;
	}

	public int getTjZbUseridx() {
		return TjZbUseridx;
	}

	public String getSmallpic() {
		return smallpic;
	}
	
	public void setID(int iD) {
		ID = iD;
	}

	public void setMessContent(String messContent) {
		MessContent = messContent;
	}

	public void setMessDateTime(String messDateTime) {
		MessDateTime = messDateTime;
	}

	public void setMessIcon(String messIcon) {
		MessIcon = messIcon;
	}

	public void setMessStatus(int messStatus) {
		MessStatus = messStatus;
	}

	public void setMessType(int messType) {
		MessType = messType;
	}

	public void setMessUrl(String messUrl) {
		MessUrl = messUrl;
	}

	public void setSmallpic(String smallpic) {
		this.smallpic = smallpic;
	}

	public void setTjZbUseridx(int tjZbUseridx) {
		TjZbUseridx = tjZbUseridx;
	}
}
