package com.soltevo.support;

public class OsReturn {
	/* OS related functions */
	
	public static String GetOs(){
		//returns the OS name
		// Null when the os.name system property is unset.
		return System.getProperty("os.name");
	}
}
