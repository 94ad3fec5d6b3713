/*
 * Stores the logged-in user's profile as strings, counts included, so the counts stay as the
 * received text and any numeric use must parse them. Nick and headUrl can only be read here, and
 * followersCount and friendsCount can only be written; the other four counts have both accessors.
 */
package com.zenvitor.vo;

/**
 * 当前登录用户：id、昵称、头像及各项统计数
 */
public class UserVo extends DLJBaseVo {

	private static final long serialVersionUID = 1L;

	private String id;

	private String nick;

	private String headUrl;

	/**
	 * Held as text; nothing in this class parses it, so a missing or non-numeric count stays as
	 * given.
	 */
	private String followersCount;

	private String friendsCount;

	private String favouritesCount;

	private String signCount;

	private String multiCount;

	private String footCount;

	private String babyCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNick() {
		return nick;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setFollowersCount(String followersCount) {
		this.followersCount = followersCount;
	}

	public void setFriendsCount(String friendsCount) {
		this.friendsCount = friendsCount;
	}

	public String getFavouritesCount() {
		return favouritesCount;
	}

	public void setFavouritesCount(String favouritesCount) {
		this.favouritesCount = favouritesCount;
	}

	public String getSignCount() {
		return signCount;
	}

	public void setSignCount(String signCount) {
		this.signCount = signCount;
	}

	public String getMultiCount() {
		return multiCount;
	}

	public void setMultiCount(String multiCount) {
		this.multiCount = multiCount;
	}

	public String getFootCount() {
		return footCount;
	}

	public void setFootCount(String footCount) {
		this.footCount = footCount;
	}

	public String getBabyCount() {
		return babyCount;
	}

	public void setBabyCount(String babyCount) {
		this.babyCount = babyCount;
	}
}
