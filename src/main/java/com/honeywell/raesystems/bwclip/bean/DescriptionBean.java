package com.honeywell.raesystems.bwclip.bean;

/**
 * One glossary row: the server's item id, the term's name and its description.
 */
public class DescriptionBean {

	private String id;
	private String name;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
