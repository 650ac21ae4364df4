/*
 * Entry class extending KonyMain that stores itself in a static field before the base onCreate
 * runs, so getActivityContext returns it during startup and after, and null before.
 */
package com.soltevo.services.support;

import android.os.Bundle;

import com.konylabs.android.KonyMain;

public class SupportApp extends KonyMain{

	
	private static SupportApp context;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }
    
    public static SupportApp getActivityContext(){
        return context;
    }
  
    @Override
    public int getAppSourceLocation() {
    	return 2;
    }
}
