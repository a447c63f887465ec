/*
 * Declares one public and three private void methods, each with an empty body.
 */
package com.eltetor.epl.init.otherleagues;

public class BaseLocaleHelper {
	

	public void getBaseLocale(){
		
	}
	
	private void getLocation(){
		
	}
	
	private void getLang(){
		
	}
	
	private void getSimLang(){
		
	}

}
