// Stand-in for the lock pattern library's screen: a 3x3 pattern screen built in code.
package com.haibison.android.lockpattern;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

public class LockPatternActivity extends Activity {
    public static final String ACTION_CREATE_PATTERN = "com.haibison.android.lockpattern.action.CREATE_PATTERN";
    public static final String ACTION_COMPARE_PATTERN = "com.haibison.android.lockpattern.action.COMPARE_PATTERN";
    /** char[]: the pattern drawn (create) or to match (compare). */
    public static final String EXTRA_PATTERN = "com.haibison.android.lockpattern.extra.PATTERN";
    /** An Intent or PendingIntent started by "forgot pattern". */
    public static final String EXTRA_PENDING_INTENT_FORGOT_PATTERN = "com.haibison.android.lockpattern.extra.FORGOT_PATTERN";
    /** int, in every result: the wrong patterns drawn. */
    public static final String EXTRA_RETRY_COUNT = "com.haibison.android.lockpattern.extra.RETRY_COUNT";
    /** String: URL of an image shown above the grid. */
    public static final String EXTRA_AVATAR = "com.haibison.android.lockpattern.extra.AVATAR";
    public static final int RESULT_FAILED = RESULT_FIRST_USER + 1;
    public static final int RESULT_FORGOT_PATTERN = RESULT_FIRST_USER + 2;
    private static final int MAX_RETRIES = 5;

    private final StringBuilder drawn = new StringBuilder();
    private final Button[] cells = new Button[9];
    private TextView message;
    private int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean compare = ACTION_COMPARE_PATTERN.equals(getIntent().getAction());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        if (!TextUtils.isEmpty(avatar)) {
            ImageView avatarView = new ImageView(this);
            root.addView(avatarView, new LinearLayout.LayoutParams(160, 160));
            ImageLoader.getInstance().displayImage(avatar, avatarView);
        }
        message = new TextView(this);
        message.setText(compare ? "Draw your pattern" : "Draw a new pattern");
        root.addView(message);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 0; i < 9; i++) {
            final char cell = (char) ('1' + i);
            cells[i] = new Button(this);
            cells[i].setText(String.valueOf(cell));
            cells[i].setOnClickListener(v -> tap(cell));
            grid.addView(cells[i]);
        }
        root.addView(grid);
        Button confirm = new Button(this);
        confirm.setText("Confirm");
        confirm.setOnClickListener(v -> confirm(compare));
        root.addView(confirm);
        if (compare) {
            Button forgot = new Button(this);
            forgot.setText("Forgot pattern");
            forgot.setOnClickListener(v -> forgot());
            root.addView(forgot);
        }
        setContentView(root);
    }

    private void tap(char cell) {
        if (drawn.indexOf(String.valueOf(cell)) < 0) {
            drawn.append(cell);
            cells[cell - '1'].setEnabled(false);
        }
    }

    /**
     * Any pattern is accepted after one drawing, even one with no cells; the library asks for a
     * minimum number of dots and has a new pattern drawn twice before it returns it.
     */
    private void confirm(boolean compare) {
        char[] pattern = drawn.toString().toCharArray();
        if (!compare) {
            finishWith(RESULT_OK, new Intent().putExtra(EXTRA_PATTERN, pattern));
        } else if (Arrays.equals(pattern, getIntent().getCharArrayExtra(EXTRA_PATTERN))) {
            finishWith(RESULT_OK, new Intent());
        } else if (++retryCount >= MAX_RETRIES) {
            finishWith(RESULT_FAILED, new Intent());
        } else {
            drawn.setLength(0);
            for (Button b : cells) {
                b.setEnabled(true);
            }
            message.setText("Wrong pattern, try again");
        }
    }

    private void forgot() {
        Parcelable next = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT_FORGOT_PATTERN);
        if (next instanceof PendingIntent) {
            try {
                ((PendingIntent) next).send();
            } catch (PendingIntent.CanceledException ignored) {
                // nothing left to start
            }
        } else if (next instanceof Intent) {
            startActivity((Intent) next);
        }
        finishWith(RESULT_FORGOT_PATTERN, new Intent());
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new Intent());
    }

    private void finishWith(int resultCode, Intent data) {
        setResult(resultCode, data.putExtra(EXTRA_RETRY_COUNT, retryCount));
        finish();
    }
}
