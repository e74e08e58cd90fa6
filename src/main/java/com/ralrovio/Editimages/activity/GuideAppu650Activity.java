/*
 * Shows a full-screen guide page whose tappable items are each wired to their own click listener.
 * openYouTubeVideo builds two view intents for a video id. It tries the YouTube app first and
 * falls back to the web watch URL if no activity handles the app scheme. The twelve static id
 * fields hold identical strings.
 */
package com.ralrovio.Editimages.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ralrovio.Editimages.R;

public class GuideAppu650Activity extends ToolBarActivity{
	
	/**
	 * All twelve fields hold the same id, so any code that reads them opens the same video.
	 */
	static String guideVideoId1 = "buJ_x3SSB6M";
	static String guideVideoId2 = "buJ_x3SSB6M";
	static String guideVideoId3 = "buJ_x3SSB6M";
	static String guideVideoId4 = "buJ_x3SSB6M";
	static String guideVideoId5 = "buJ_x3SSB6M";
	static String guideVideoId6 = "buJ_x3SSB6M";
	static String guideVideoId7 = "buJ_x3SSB6M";
	static String guideVideoId8 = "buJ_x3SSB6M";
	static String guideVideoId9 = "buJ_x3SSB6M";
	static String guideVideoId10 = "buJ_x3SSB6M";
	static String guideVideoId11 = "buJ_x3SSB6M";
	static String guideVideoId12 = "buJ_x3SSB6M";
	

	public static void openYouTubeVideo(Context ctx, String youTubeId) {
		
		// The vnd.youtube scheme is handled only if a YouTube app is installed.
		Intent intent = new Intent(Intent.ACTION_VIEW,
		        Uri.parse("vnd.youtube:" + youTubeId));
		Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youTubeId));
		try {
			// If no activity handles the app intent, this throws ActivityNotFoundException. The
			// fallback launch in the catch block is not guarded, so a missing browser would throw
			// from there too.
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// No YouTube app installed, fall back to the browser
			ctx.startActivity(intent2);
		}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to stay ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_guide);
        // An eight-digit string is read by parseColor as alpha followed by red, green and blue.
        toolbar.setBackgroundColor(Color.parseColor("#646D7E00"));

        // The remaining listeners all get this activity as their context.
        findViewById(R.id.back).setOnClickListener(new GuideBackClickListener(this));
		findViewById(R.id.youtube_0).setOnClickListener(new GuideTopicFiveClickListener(this));
		findViewById(R.id.youtube_1).setOnClickListener(new GuideTopicSixClickListener(this));
		findViewById(R.id.youtube_2).setOnClickListener(new GuideTopicSevenClickListener(this));
		findViewById(R.id.youtube_4).setOnClickListener(new GuideAppuOptionOneListener(this));
		findViewById(R.id.youtube_5).setOnClickListener(new GuideAppuOptionTwoListener(this));
		findViewById(R.id.youtube_6).setOnClickListener(new GuideAppuOptionThreeListener(this));
		findViewById(R.id.youtube_7).setOnClickListener(new GuideAppuOptionFourListener(this));
		findViewById(R.id.youtube_8).setOnClickListener(new GuideAppuOptionFiveListener(this));
		findViewById(R.id.youtube_9).setOnClickListener(new GuideTopicOneClickListener(this));
		findViewById(R.id.youtube_10).setOnClickListener(new GuideTopicTwoClickListener(this));
		findViewById(R.id.youtube_11).setOnClickListener(new GuideTopicThreeClickListener(this));
		findViewById(R.id.youtube_12).setOnClickListener(new GuideTopicFourClickListener(this));
    }

}
