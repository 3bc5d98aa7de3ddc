/*
 * An activity that drives the camera flash two ways: as a steady torch, which it controls directly
 * through cam and its parameters p, and as a strobe, run by the shared StrobeRunner singleton on a
 * thread of its own. The toggles and the wheel talk to the runner only through its fields:
 * isRunning is read, requestStop, delay and delayoff are written, and errorMessage is read and
 * cleared. opened records whether this activity still holds the camera. The strobe toggle releases
 * the camera and clears opened, so the torch button reopens it and reattaches a preview texture
 * before lighting. The activity also shows a battery indicator, plays sounds from a SoundPool and
 * loads a banner and an interstitial ad.
 */
package flashlight.android.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import it.sephiroth.android.wheel.view.Wheel;

public class StrobeLightConfig extends Activity {

	//////////////////non admob code///////////////
	private ToggleButton torchButton;

		private Button buttonmain,white;

		/**
		 * True only between the torch branch that starts the preview in torch mode and the branch
		 * or strobe start that turns it off, so the torch button uses it to pick between switching
		 * on and off.
		 */
		private boolean isLightOn = false;
		/**
		 * Set true when the strobe starts and false wherever a stop is requested.
		 */
		boolean on = false;
		Camera cam;
		 Camera.Parameters p;
		 StrobeRunner runner;
		 SoundPool spool;
		 /**
		  * Sound IDs returned by SoundPool.load in onCreate and passed to Play.
		  */
		 int tikot,move,tik;
		 TextView box;

		 /**
		  * Keeps the "strobe first" toast to one per strobe start, because starting the strobe
		  * resets it to false.
		  */
		 boolean spinned = false;
		 
		 Thread strobeThread;

		 ImageView indicator,strobedash;
		 TextView txtBattery;
		 
		 Dialog dialog;

		public static SurfaceView sv;
		
	///////////////non admob code //////////////////////
		
		Wheel mWheel;
		
		private InterstitialAd interstitial;
		String admobInterstitial;

		/**
		 * Counts back presses while the strobe runs, and starting the strobe resets it to 0. Only
		 * the press at 0 requests a stop, and later presses do nothing while isRunning stays true.
		 */
		int times = 0;
		/**
		 * Starts true and turns false when the camera fails to open or when the strobe toggle
		 * releases it, which tells the torch button to reopen the camera and onDestroy not to
		 * release it again.
		 */
		boolean opened = true;

		/**
		 * A camera that fails to open leaves cam or p null and opened false, and only shows a toast.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			Fabric.with(this, new Crashlytics());
			setContentView(R.layout.main);
			
			// If getParameters fails, the inner catch swallows it, leaving cam open with p null
			// while opened stays true.
			try {
				cam = Camera.open();
				Log.e("err","setOnclickListener");
				try {
					p = cam.getParameters();
				} catch (Exception e) {
				}
			} catch (Exception err) {
				err.printStackTrace();
				Toast.makeText(getApplicationContext(),
						getString(R.string.cam_open_fail),
						Toast.LENGTH_LONG).show();
				opened = false;
			}
			
			// Runs even when the camera failed to open; with cam null the call throws inside
			// doNexus5Fix, where it is caught and logged.
			doNexus5Fix();

			setupAds();
			setupInterstitial();
			
			// A shown interstitial cannot be shown again, so closing one loads a fresh one, which
			// gets this listener too.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					setupInterstitial();
					interstitial.setAdListener(this);
				}
			});
			
			RateItDialogFragment.show(this, getFragmentManager());
			
			type = Typeface.createFromAsset(getAssets(), "fonts/ac.ttf");
			
		 final ToggleButton strobeButton = (ToggleButton) findViewById(R.id.ToggleButton01);
			
box = (TextView) findViewById(R.id.TextView01);
box.setTypeface(type);
			
			
			 // The runner is a process-wide instance, and controller is pointed at this activity
			 // on every creation.
			 runner = StrobeRunner.getInstance();
			 runner.controller = StrobeLightConfig.this;

			 torchButton = (ToggleButton) findViewById(R.id.buttonFlashlight);
			 
			 white = (Button) findViewById(R.id.button1);
			 buttonmain = (Button) findViewById(R.id.Button01main);
			 
				 txtBattery = (TextView) findViewById(R.id.battery);
					txtBattery.setTypeface(type);
				 indicator = (ImageView) findViewById(R.id.indicator);
				 strobedash = (ImageView) findViewById(R.id.strobedash);
				 
				 batteryLevel();
				 
					white.setOnClickListener(new View.OnClickListener() {
					

						@Override
						public void onClick(View v) {
							// Only the dash image changes here. The strobe itself gets requestStop
							// from onStop when this activity stops.
							if (runner.isRunning) {
								
								strobedash.setImageResource(R.drawable.strobesoff);
							}
							
							
							Intent i = new Intent(StrobeLightConfig.this, White.class);
					         startActivity(i);
					         
							
							// Called after startActivity, and it shows the interstitial only if
							// one has finished loading.
							displayInterstitial();
						}
					});
					
					
					buttonmain.setOnClickListener(new View.OnClickListener() {
						

						@Override
						public void onClick(View v) {

							// A new dialog is built on each click and stored in the field, so the
							// back button cancels the most recent one.
							dialog = new Dialog(StrobeLightConfig.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						
							dialog.setContentView(R.layout.maindialog);
							dialog.setCancelable(true);
							
							Button back = (Button) dialog.findViewById(R.id.Button02);
							back.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.cancel();
								}
								
							});
							
							Button button = (Button)dialog.findViewById(R.id.Button01);
							button.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									Intent browserIntent = new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://search?q=pub:Sample+Apps"));
										startActivity(browserIntent);

								}
							});
							dialog.show();

						}
					});
			 
			// flashlight button: stops the strobe or toggles the torch
		torchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// The order of checks decides the action: a running strobe is stopped first,
				// otherwise a lit torch is switched off, otherwise the torch is switched on.
				if (runner.isRunning) {
					torchButton.setChecked(false);
					runner.requestStop = true;
					on = false;
					strobedash.setImageResource(R.drawable.strobesoff);
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.strobe_off),
							Toast.LENGTH_SHORT).show();
				} else if (isLightOn) {
					// tik marks switching off and tikot marks switching on.
					Play(tik);
					p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					cam.setParameters(p);
					cam.stopPreview();
					isLightOn = false;

				} else {

					if (runner.isRunning) {
						torchButton.setChecked(false);
						runner.requestStop = true;
						on = false;
						strobedash.setImageResource(R.drawable.strobesoff);
					}

					// The strobe toggle released the camera, or it failed to open, so it is reopened
					// and the preview texture reattached before the torch is used.
					if (!opened) {

						try {
							cam = Camera.open();
							Log.e("err","setOnclickListener");
							try {
								p = cam.getParameters();
							} catch (Exception e) {
							}
						} catch (Exception err) {
							err.printStackTrace();
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.cam_open_fail),
									Toast.LENGTH_LONG).show();
							torchButton.setChecked(false);
							return;
						}
						
						doNexus5Fix();
						
						// Set only after a successful open, since the failure path returns early
						// with the toggle unchecked.
						opened = true;
						
					}

					Play(tikot);
					p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					try {
						cam.setParameters(p);
					} catch (Exception e) {
					}

					// The preview starts after torch mode is set. Switching off reverses this:
					// FLASH_MODE_OFF first, then stopPreview.
					cam.startPreview();

					isLightOn = true;
				}

			}
		});

		strobeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (strobeButton.isChecked()) {

					// A lit torch is switched off and the camera released before the runner thread
					// starts, and times is reset so the next back press can stop the strobe.
					if (isLightOn) {
						torchButton.setChecked(false);
						p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						cam.setParameters(p);
						cam.stopPreview();
						isLightOn = false;
						opened = false;
						cam.release();
						times = 0;
					}

					if (cam != null)
						cam.release();
					spinned = false;
					on = true;
					// A new Thread is made on each start, because a Java thread cannot be started
					// twice. Each thread runs the same runner instance.
					strobeThread = new Thread(
							runner);
					times = 0;
					strobeThread.start();
					strobedash.setImageResource(R.drawable.strobeson);
					opened = false;
					
				} else {

					// Stopping is a request only. The runner reads requestStop on its own thread,
					// so isRunning may stay true for a while.
					runner.requestStop = true;
					on = false;
					strobedash.setImageResource(R.drawable.strobesoff);
					if (cam != null)
						cam.release();
				}

			}
		});

		// With maxStreams of 1, starting a new sound may stop the one already playing.
		spool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		move = spool.load(this, R.raw.move, 1);
		tikot = spool.load(this, R.raw.tikot, 1);
		tik = spool.load(this, R.raw.tik, 1);

			mWheel = (Wheel) findViewById(R.id.wheel);
			mWheel.setOnScrollListener(new Wheel.OnScrollListener() {


				@Override
				public void onScrollStarted(Wheel view, float value, int round) {
					
					// Before the strobe runs, the first scroll shows the toast and sets spinned.
					// Later scrolls, or any scroll while the strobe runs, play the move sound.
					if (!runner.isRunning && !spinned) {
						Toast.makeText(getApplicationContext(), getString(R.string.strobe_first),
			                      Toast.LENGTH_SHORT).show();
						spinned = true;
					} else
						Play(move);
					
				}
				
				@Override
				public void onScrollFinished(Wheel view, float value, int round) {
				
				}
				
				@Override
				public void onScroll(Wheel view, float value, int round) {
					
					// map the wheel position to a strobe delay between 25 and 500 ms
					float speed = ((value+1)/2)*500;
					if(speed<25) speed =25;
					if(speed>500) speed =500;

					int s = (int)speed;
					
					
					  box.setText(Integer.toString((int) Math.abs((speed / 50) - 10)));				
					// On and off times are set to the same value, so the strobe keeps an even duty
					// cycle.
					runner.delay = s ;
					runner.delayoff = s ;
				}
			});
			
		}

		
		
		/**
		 * Registers a receiver for the sticky ACTION_BATTERY_CHANGED broadcast, which delivers the
		 * current state at once. The receiver unregisters itself on that first delivery, so the
		 * level is read only once per call.
		 */
		private void batteryLevel() {
			    BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
			        public void onReceive(Context context, Intent intent) {
			            context.unregisterReceiver(this);
			            int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			            int level = -1;
			            // Guards against missing extras and a zero scale. Otherwise level stays −1
			            // and shows as "-1%". For example, rawlevel 45 with scale 50 gives 4500/50
			            // = 90.
			            if (rawlevel >= 0 && scale > 0) {
			                level = (rawlevel * 100) / scale;
			            }
			            

			            txtBattery.setText(level + "%");
			            
			            // Each image covers a ten-point band, for example 85 → ninety and 5 → ten.
			            // A level of 1 or below leaves the indicator unchanged.
			            if(level >90){
			            	indicator.setImageResource(R.drawable.hundred);
			            }
			            else if(level >80 && level <=90){
			            	indicator.setImageResource(R.drawable.ninety);
			            }
			            else if(level >70 && level <=80){
			            	indicator.setImageResource(R.drawable.eighty);
			            }
			            else if(level >60 && level <=70){
			            	indicator.setImageResource(R.drawable.seventy);
			            }
			            else if(level >50 && level <=60){
			            	indicator.setImageResource(R.drawable.sixty);
			            }
			            else if(level >40 && level <=50){
			            	indicator.setImageResource(R.drawable.fifty);
			            }
			            else if(level >30 && level <=40){
			            	indicator.setImageResource(R.drawable.fourty);
			            }
			            else if(level >20 && level <=30){
			            	indicator.setImageResource(R.drawable.thirty);
			            }
			            else if(level >10 && level <=20){
			            	indicator.setImageResource(R.drawable.twenty);
			            }
			            else if(level >1 && level <=10){
			            	indicator.setImageResource(R.drawable.ten);
			            }
			            
			        }
			    };

			    IntentFilter batteryLevelFilter = new IntentFilter(
			            Intent.ACTION_BATTERY_CHANGED);
			    registerReceiver(batteryLevelReceiver, batteryLevelFilter);
			}
		

		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.activity_main, menu);
			return true;
		}

		/**
		 * The Handler is created while the activity is constructed, so it posts to the main
		 * thread. That matters because showMessage touches views.
		 */
		public final Handler mHandler = new Handler();
		public final Runnable mShowToastRunnable = new Runnable() {
		    @Override
		    public void run() {
		    	showMessage();

		    }
		 };
		
		@Override
		protected void onStop() {

			// Stopping also unchecks the toggle, so the strobe is off when the user returns.
			runner.requestStop = true;

			ToggleButton strobeButton = (ToggleButton) findViewById(R.id.ToggleButton01);
			strobeButton.setChecked(false);

			super.onStop();
		}

		
	
		
		    @Override
		    protected void onResume() {
		        super.onResume();
		    	
				Log.e("err","onResume=");
	
				 setImmersiveMode();
		    }

		    @SuppressWarnings("deprecation")
			@Override 
		    protected void onDestroy() {
		         super.onDestroy();
		         
		      	// The camera is released here only while opened is true. The strobe path already
		      	// released it and cleared the flag.
		      	if (opened) {
		    		cam.stopPreview();
		    		cam.setPreviewCallback(null);
		    		cam.release();
		    	   cam = null;
		      	}
		      	
		    }
		    

		    @Override
		    public void onBackPressed() {

		    	if (runner.isRunning) {
		            if (times == 0) {
		                runner.requestStop = true;
		                times++;
		                Toast press = Toast.makeText(getApplicationContext(), getString(R.string.on_back_press), Toast.LENGTH_SHORT);
		            	press.show();
		            }

		        } else {
		            super.onBackPressed();
		        }
		    	
		    }
		
		/**
		 * Passes the current music stream volume as both the left and right volume, with priority
		 * 1, no loop and normal rate.
		 */
		public void Play(int key) {
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		
	float actualVolume = audioService
		.getStreamVolume(AudioManager.STREAM_MUSIC);		
	
	spool.play(key, actualVolume, actualVolume, 1, 0, 1f);
}

		public void showMessage() {
			// The message is read and then cleared, so each error is shown once. An empty string
			// means there is nothing to show, but the toggle is unchecked either way.
			String ex = runner.errorMessage;
			runner.errorMessage = "";
			if (!ex.equals("")) {
				Toast toast = Toast.makeText(getApplicationContext(), ex, Toast.LENGTH_SHORT);
				toast.show();
			}

			ToggleButton strobeButton = (ToggleButton) findViewById(R.id.ToggleButton01);
			strobeButton.setChecked(false);
		}

		private void setupAds() {
		

		AdView mAdView = (AdView) findViewById(R.id.adView);

		// The request marks the emulator and the listed device IDs as test devices.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .addTestDevice("948F6CC61E201D4F85A26DF393F9EA73")
		        .addTestDevice("28EEBD1B187496C1E11645A88D346985")
		        .addTestDevice("C889259A91A529304FE6E6C41C225E0D").build();


		mAdView.loadAd(adRequest);

			
		}
		/**
		 * Each call replaces interstitial with a newly loaded ad, so any listener must be set
		 * again on the new object.
		 */
		private void setupInterstitial() {
			
			

			admobInterstitial = getString(R.string.interstitial_ad_unit_id);
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(admobInterstitial);
			
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .addTestDevice("948F6CC61E201D4F85A26DF393F9EA73")
		        .addTestDevice("28EEBD1B187496C1E11645A88D346985")
		        .addTestDevice("C889259A91A529304FE6E6C41C225E0D").build();


		interstitial.loadAd(adRequest);
		

		}
		
		public void displayInterstitial() {
			
			Log.e("tag","displayInterstitial");
			
			if (interstitial.isLoaded()) {
				
				interstitial.show();
				
				Log.e("tag","displayInterstitial: showed");
			}
		}

		private void setImmersiveMode() {
			  int immersiveCode = 0;

		        // Below KitKat the code stays 0, and the window's system UI is left unchanged.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		            immersiveCode = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		                    | View.SYSTEM_UI_FLAG_FULLSCREEN
		                   | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		        }
		        
		        if (immersiveCode != 0)
				getWindow().getDecorView().setSystemUiVisibility(immersiveCode);
		}


		Typeface type;

		
/**
 * On Honeycomb and later, attaches a SurfaceTexture with texture name 0 as the preview target,
 * because the camera needs a preview surface before startPreview. Any exception, including one
 * from a null cam, is logged and ignored.
 */
public void doNexus5Fix() {
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			
			Log.e("err","nexus5 ");
			
			try {
				cam.setPreviewTexture(new SurfaceTexture(0));				 
			} catch (Exception e1) {	
				Log.e("err","nexus5 io exception");}
		}
	}

}
