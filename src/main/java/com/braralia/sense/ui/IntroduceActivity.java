/*
 * Plays a recorded introduction on demand and leads on to the promise screen. A single MediaPlayer
 * field is created in onCreate, toggled by the voice button, reset in onPause and released in
 * onDestroy.
 */
package com.braralia.sense.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.braralia.sense.R;

public class IntroduceActivity extends Activity implements View.OnClickListener{
	private ImageButton voiceButton;
	private Button nextButton;
	private MediaPlayer player;
	private ImageView voiceTag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduce);
		
		voiceButton = (ImageButton) findViewById(R.id.voice);
		voiceButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		voiceTag = (ImageView) findViewById(R.id.voice_tag);
		
		// MediaPlayer.create returns a player that is already prepared, so start can be called on
		// it directly.
		player = MediaPlayer.create(this, R.raw.a);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// The empty window animation together with overridePendingTransition makes the switch
			// use the slide animations. finish removes this screen from the back stack.
			getWindow().setWindowAnimations(R.anim.empty);
			startActivity(new Intent(this, IntroducePromiseActivity.class));
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			finish();
			break;
		case R.id.voice:
			// A playing player is stopped and reset. Otherwise the old player is released and a
			// fresh, prepared one is started, because after stop or reset a player has no data
			// source and cannot start again.
			if (player.isPlaying()) {
				player.stop();
				player.reset();
			} else {
				player.release();
				player = MediaPlayer.create(this, R.raw.a);
				player.start();
			}
			// The hint icon is hidden on the first tap, whether it started or stopped playback,
			// and stays hidden.
			voiceTag.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Playback ends whenever the screen leaves the foreground. A player already reset is not
		// stopped again. The player is released only in onDestroy.
		if (player.isPlaying()) {
			player.stop();
		}
		player.reset();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}
}
