package com.eltetor.epl.teams;

import java.io.Serializable;

/**
 * A league of the other leagues screens. Serializable, so it can travel as an Intent extra.
 */
public class LeagueItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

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
}
