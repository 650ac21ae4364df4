package com.soltevo.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity {
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Button osType = findViewById(R.id.osType);
	
	    // Button that shows the OS name reported by the system
		osType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When os.name is unset, getProperty returns null and the toast reads "OS Name:
				// null".
				String osName = System.getProperty("os.name");
                Toast.makeText(getApplicationContext(),"OS Name: "+osName, Toast.LENGTH_LONG).show();
			}
		});
	}
}
