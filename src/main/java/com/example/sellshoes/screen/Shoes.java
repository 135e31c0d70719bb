/*
 * Holds one shoe's attributes as plain strings, each with its own getter and setter and no checks,
 * so any field stays null until set. Most attributes have a matching _id field. Nothing in the
 * class ties a value to its id, so a caller that sets one of the pair must set the other itself.
 */
package com.example.sellshoes.screen;

public class Shoes {
	private String season;
	private String fenlei;
	private String xiegen;
	private String pinpai;
	private String color;
	private String size;
	private String xiemian;
	private String liliao;
	private String xiedi;
	private String xietou;
	
	/**
	 * Sits apart from the attribute and id fields. It is not printed by toString.
	 */
	private String classify_one;

	/**
	 * Each _id field below is set independently of its attribute. Neither season nor fenlei has an
	 * _id counterpart here.
	 */
	private String xiegen_id;
	
	private String pinpai_id;
	private String color_id;
	private String size_id;
	private String xiemian_id;
	private String liliao_id;
	private String xiedi_id;
	private String xietou_id;
	
	/**
	 * Like classify_one, this is left out of toString.
	 */
	private String classify_two;

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	
	public String getFenlei() {
		return fenlei;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public String getXiegen() {
		return xiegen;
	}

	public void setXiegen(String xiegen) {
		this.xiegen = xiegen;
	}

	public String getPinpai() {
		return pinpai;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getXiemian() {
		return xiemian;
	}

	public void setXiemian(String xiemian) {
		this.xiemian = xiemian;
	}

	public String getLiliao() {
		return liliao;
	}

	public void setLiliao(String liliao) {
		this.liliao = liliao;
	}

	public String getXiedi() {
		return xiedi;
	}

	public void setXiedi(String xiedi) {
		this.xiedi = xiedi;
	}

	public String getXietou() {
		return xietou;
	}

	public void setXietou(String xietou) {
		this.xietou = xietou;
	}

	public String getClassify_one() {
		return classify_one;
	}

	public void setClassify_one(String classify_one) {
		this.classify_one = classify_one;
	}

	public String getXiegen_id() {
		return xiegen_id;
	}

	public void setXiegen_id(String xiegen_id) {
		this.xiegen_id = xiegen_id;
	}

	public String getPinpai_id() {
		return pinpai_id;
	}

	public void setPinpai_id(String pinpai_id) {
		this.pinpai_id = pinpai_id;
	}

	public String getColor_id() {
		return color_id;
	}

	public void setColor_id(String color_id) {
		this.color_id = color_id;
	}

	public String getSize_id() {
		return size_id;
	}

	public void setSize_id(String size_id) {
		this.size_id = size_id;
	}

	public String getXiemian_id() {
		return xiemian_id;
	}

	public void setXiemian_id(String xiemian_id) {
		this.xiemian_id = xiemian_id;
	}

	public String getLiliao_id() {
		return liliao_id;
	}

	public void setLiliao_id(String liliao_id) {
		this.liliao_id = liliao_id;
	}

	public String getXiedi_id() {
		return xiedi_id;
	}

	public void setXiedi_id(String xiedi_id) {
		this.xiedi_id = xiedi_id;
	}

	public String getXietou_id() {
		return xietou_id;
	}

	public void setXietou_id(String xietou_id) {
		this.xietou_id = xietou_id;
	}

	public String getClassify_two() {
		return classify_two;
	}

	public void setClassify_two(String classify_two) {
		this.classify_two = classify_two;
	}

	/**
	 * Prints only the ten attribute fields, from season to xietou, and none of the ids or classify
	 * fields. Two objects that differ only in those fields print the same. A null field prints as
	 * "null".
	 */
	@Override
	public String toString() {
		return "Shoes [season=" + season + ", fenlei=" + fenlei + ", xiegen="
				+ xiegen + ", pinpai=" + pinpai + ", color=" + color
				+ ", size=" + size + ", xiemian=" + xiemian + ", liliao="
				+ liliao + ", xiedi=" + xiedi + ", xietou=" + xietou + "]";
	}

}
