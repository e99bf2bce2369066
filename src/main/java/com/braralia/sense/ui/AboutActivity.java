/*
 * Shows the about screen: it sets the title, shows the app version from NetUtil and routes clicks
 * on four views through one onClick switch. Back closes the screen, the agreement row opens
 * WebActivity, the score row asks an app-market handler to show this package, and the share row
 * builds a web-page message for the WeChat SDK. Each navigation is followed by the same slide
 * animation pair.
 */
package com.braralia.sense.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.TimeUtil;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.b_2;
import com.tencent.mm.sdk.openapi.c;
import com.tencent.mm.sdk.openapi.d;

/**
 * 关于我们
 */
public class AboutActivity extends BaseLockActivity implements View.OnClickListener {

    private ImageButton backButton;
    private RelativeLayout scoreLayout;
    private TextView titleView;
    private RelativeLayout agreementLayout;
    private TextView versionView;
    private Resources resources;
    private RelativeLayout shareLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Resources are kept in a field because the share branch reads the tip strings at click
        // time.
        resources = getResources();
        backButton = (ImageButton) findViewById(R.id.left);
        backButton.setOnClickListener(this);
        scoreLayout = (RelativeLayout) findViewById(R.id.score);
        scoreLayout.setOnClickListener(this);
        agreementLayout = (RelativeLayout) findViewById(R.id.agreement);
        agreementLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.about);
        versionView = (TextView) findViewById(R.id.app_version);
        versionView.setText(NetUtil.getVersionName(this));
        shareLayout = (RelativeLayout) findViewById(R.id.share_to_friends);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                finish();
                // overridePendingTransition must follow finish or startActivity for it to apply to
                // that transition. The same animation pair is used by every screen shown here.
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
            case R.id.agreement:
                Intent intent=new Intent(AboutActivity.this, WebActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
            case R.id.score:
                try {
                    String url = "market://details?id=" + getPackageName();
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(url));
                    startActivity(marketIntent);
                    overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                } catch (ActivityNotFoundException e) {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market URI. In that case the user sees this toast instead of a crash.
                    AppHelper.showShortToast(R.string.no_app_market);
                }
                break;
            case R.id.share_to_friends:
                b_2 api = d.a(this, "YOUR_WEIXIN_APP_ID", true);
                api.a("YOUR_WEIXIN_APP_ID");
                // The message wraps a web-page object that points at the app's home page.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://www.app-home.example/";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                String[] content=resources.getStringArray(R.array.weixin_tip);
                String title=resources.getString(R.string.weixin_tip_title);
                // The title takes the first entry of the weixin_tip array, so that array needs at
                // least one item. The description takes the weixin_tip_title string.
                msg.title = content[0];
                msg.description = title;
                c req = new c();
                req.a = TimeUtil.getTimestampString();
                req.b = msg;
                api.a(req);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back gets the same slide animation as the back button.
        super.onBackPressed();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
