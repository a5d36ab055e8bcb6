package com.honeywell.raesystems.bwclip.bean;

/**
 * One custom sign-up field that the server adds to the form: its id, sent as the key of the
 * entered value, and its name, shown as the box's hint.
 */
public class CustomEditText {

	private String fieldId;
	private String fieldName;

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}
