/*
 * Holds the profile of one attendant, keyed by an id fixed at construction and filled in through
 * setters. Because the constructor is package-private, outside code gets instances from this
 * package, such as AttendantRegistry.obtain. getFullName joins the two name parts, and getGroup
 * turns the stored group id into a category name by scanning UserManager.getCategories.
 */
package com.zalvarex.calnono.attendants;

import com.zalvarex.calnono.Category;
import com.zalvarex.calnono.UserManager;

public final class Attendant {

	private long id;

	private String firstName;
	private String lastName;
	private String company;
	private String position;
	private String description;
	private String url;
	private int groupId;


	Attendant(long id) {
		this.id = id;
	}


	public final long getId() {
		return this.id;
	}

	/**
	 * Returns null when both parts are null, the single present part when only one is set, and
	 * otherwise both joined by one space: first "A" and last "B" give "A B". Empty strings count
	 * as present.
	 */
	public final String getFullName() {
		if (this.firstName == null && this.lastName == null)
			return null;

		if (this.firstName == null)
			return this.lastName;

		if (this.lastName == null)
			return this.firstName;

		return this.firstName + " " + this.lastName;
	}

	public final String getFirstName() {
		return this.firstName;
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final String getLastName() {
		return this.lastName;
	}

	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public final String getCompany() {
		return this.company;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getPosition() {
		return this.position;
	}

	public final void setPosition(String position) {
		this.position = position;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * A negative group id yields null without any scan. Otherwise the first category with a
	 * matching id wins, and null is returned when none matches. Each element is cast to Category,
	 * so the list must hold only Category objects.
	 */
	public final String getGroup() {
		if (this.groupId >= 0) {
			for(final Object o : UserManager.getCategories()){
			    Category c = (Category) o;
			    if(c.getId() == this.groupId){
				return c.getName();
			    }
			}
		}
		return null;
	}

	public final int getGroupId() {
		return this.groupId;
	}

	public final void setGroupId(int groupId) {
		this.groupId = groupId;
	}

}
