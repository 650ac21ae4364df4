package com.soltevo.support;

public class OsReturn {
	/* OS related functions */
	
	public static String GetOs(){
		//returns the OS name
		String osnName=System.getProperty("os.name");
		// Null when the os.name system property is unset.
		return osnName;
	}
}
