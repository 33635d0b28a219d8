/*
 * A LitePal-stored account with username and password. LoginActivity prefills the newest row's
 * username and compares passwords on login.
 */
package com.minotec.application.pojo;

import org.litepal.crud.LitePalSupport;

public class User extends LitePalSupport {

	private String username;

	private String password;

	public void setUsername(String username){
		this.username = username;
	}
	public String getUsername(){
		return this.username;
	}
	public void setPassword(String password){
		this.password = password;
	}
	public String getPassword(){
		return this.password;
	}
}
