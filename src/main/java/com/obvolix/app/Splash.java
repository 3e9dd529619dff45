/*
 * Shows the splash layout, then a background thread waits before finishing this activity and
 * opening MainActivity.
 */
package com.obvolix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {

	// Upper bound on the splash display time, in milliseconds
    protected int _splashTime = 1000;

	protected boolean _active = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.splash);

	    // thread for displaying the SplashScreen
	    Thread splashThread = new Thread() {
	        @Override
	        public void run() {
	            try {
	                int waited = 0;
	                // With _splashTime at 1000 the loop runs once: waited starts at 0, the thread
	                // sleeps 1000 ms, waited jumps to 30000 and the loop ends.
	                while(_active && (waited < _splashTime)) {
	                    sleep(1000);
	                    if(_active) {
	                        waited += 30000;
	                    }
	                }
	            } catch(InterruptedException ignored) {
	                // do nothing
                } finally {
					// Sits in finally, so an interrupt also leads to MainActivity.
					finish();
					Intent intent = new Intent(Splash.this, MainActivity.class);
					startActivity(intent);
	            }
	        }
	    };
	    splashThread.start();
	}
}
