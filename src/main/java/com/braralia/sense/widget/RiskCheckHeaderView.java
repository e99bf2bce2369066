/*
 * Header for the risk check screen that switches between a check button and a bubble showing
 * pending deductions. Tapping the center reloads the deduction list from PrefsStore. If items
 * remain, it fills the bubble from the first item and plays a flip-and-morph sequence into the
 * bubble; otherwise it asks RiskCheckActivity to start a check. Sure and cancel submit the shown
 * item's operation with a signed PUT, drop the item from the stored list, then show the next item
 * or animate back. Sure can also open RiskDetailActivity at the answered item's catalog entry.
 */
package com.braralia.sense.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.braralia.sense.R;
import com.braralia.sense.models.CheckCatalog;
import com.braralia.sense.models.CheckItem;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.models.DeDuctionActionRequest;
import com.braralia.sense.models.Deduction;
import com.braralia.sense.models.DeductionItem;
import com.braralia.sense.models.Operation;
import com.braralia.sense.models.Result;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.ui.RiskCheckActivity;
import com.braralia.sense.ui.RiskDetailActivity;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;

import java.util.ArrayList;

public class RiskCheckHeaderView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = RiskCheckHeaderView.class.getSimpleName();

    LinearLayout checkCenterContainer;
    private ImageView transferLeft;
    private ImageView transferRight;
    private Button recheckButton;
    LinearLayout bbSquare;
    ImageView bbAvatar;
    ImageView bbClose;
    private TextView bbContent;
    private Button sureButton;
    private Button cancelButton;

    /**
     * Duration in milliseconds of every animation built here. It is 0 until show() runs and 400
     * afterwards.
     */
    private long animDuration;

    /**
     * List parsed from PrefsStore JSON on each center tap. Its head is the item on screen, and
     * each removal is written back to PrefsStore.
     */
    private Deduction deduction;
    /**
     * Operation names taken from the shown item. submitOperation sends them unchanged for sure and
     * cancel respectively.
     */
    private String confirmOperationName;
    private String cancelOperationName;
    /**
     * Id of the shown item, placed into the operate URL path.
     */
    private String deductionId;
    /**
     * Item currently in the bubble. Sure reads it to find the catalog entry to open.
     */
    private DeductionItem currentItem;
	
	/**
	 * Inflates R.layout.header into this view and wires clicks for the center container, the close
	 * icon, and the sure and cancel buttons. The recheck button gets no listener here.
	 */
	public RiskCheckHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.header, this);

        checkCenterContainer = (LinearLayout) findViewById(R.id.check_center_container);
        checkCenterContainer.setOnClickListener(this);

        transferLeft = (ImageView) findViewById(R.id.transfer_left);
        transferRight = (ImageView) findViewById(R.id.transfer_right);
        recheckButton = (Button) findViewById(R.id.recheck);
        bbSquare = (LinearLayout) findViewById(R.id.bb_squre);
        bbAvatar = (ImageView) findViewById(R.id.bb_avatar);
        bbClose = (ImageView) findViewById(R.id.bb_close);
        bbClose.setOnClickListener(this);
        bbContent = (TextView) findViewById(R.id.bb_content);
        sureButton = (Button) findViewById(R.id.sure);
        sureButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		switch (id) {
		
			case R.id.check_center_container :
				Gson gson =  new Gson();
		        // Each tap rereads the stored JSON and replaces the in-memory list, so it picks up
		        // removals saved by earlier answers.
		        deduction = gson.fromJson(PrefsStore.getDeduction(), Deduction.class);
		        if (hasDeductions()) {
		            showCurrentDeduction();

		            // Further taps on the container are blocked by disabling it before the
		            // sequence starts.
		            checkCenterContainer.setEnabled(false);
		            // The container first turns edge-on at 90 degrees and then back to 0 before
		            // the morph phase.
		            final ObjectAnimator check_center_anim1 = ObjectAnimator.ofFloat(checkCenterContainer, "rotationY", 0.0F, 90.0F).setDuration(this.animDuration);
		            final ObjectAnimator check_center_anim2 = ObjectAnimator.ofFloat(checkCenterContainer, "rotationY", 90.0F, 0.0F).setDuration(this.animDuration);
		            // The side images slide 500 px outward while the center container and the
		            // recheck button shrink to nothing.
		            final ObjectAnimator transfer_left_anim = ObjectAnimator.ofFloat(this.transferLeft, "translationX", 0.0F, -500.0F).setDuration(this.animDuration);
		            final ObjectAnimator transfer_right_anim = ObjectAnimator.ofFloat(this.transferRight, "translationX", 0.0F, 500.0F).setDuration(this.animDuration);
		            final ObjectAnimator check_center_morph_anim_x = ObjectAnimator.ofFloat(this.checkCenterContainer, "scaleX", 1.0F, 0.0F).setDuration(this.animDuration);
		            final ObjectAnimator check_center_morph_anim_y = ObjectAnimator.ofFloat(this.checkCenterContainer, "scaleY", 1.0F, 0.0F).setDuration(this.animDuration);
		            final ObjectAnimator recheck_morph_anim_x = ObjectAnimator.ofFloat(this.recheckButton, "scaleX", 1.0F, 0.0F).setDuration(this.animDuration);
		            final ObjectAnimator recheck_morph_anim_y = ObjectAnimator.ofFloat(this.recheckButton, "scaleY", 1.0F, 0.0F).setDuration(this.animDuration);
		            // The bubble grows past full size to 1.2 and then settles at 1.0.
		            final ObjectAnimator bb_square_morph_anim_x = ObjectAnimator.ofFloat(this.bbSquare, "scaleX", 0.0F, 1.2F, 1.0F).setDuration(this.animDuration);
		            final ObjectAnimator bb_square_morph_anim_y = ObjectAnimator.ofFloat(this.bbSquare, "scaleY", 0.0F, 1.2F, 1.0F).setDuration(this.animDuration);
		            
		            final AnimatorSet check_morph_anim = new AnimatorSet();
		            check_morph_anim.playTogether(transfer_left_anim,transfer_right_anim,
		            		check_center_morph_anim_x,check_center_morph_anim_y,recheck_morph_anim_x, recheck_morph_anim_y );
		            check_morph_anim.addListener(new ShowViewAnimListener(this));
		            final AnimatorSet bb_morph_anim = new AnimatorSet();
		            bb_morph_anim.playTogether(bb_square_morph_anim_x,bb_square_morph_anim_y);
		            bb_morph_anim.addListener(new ShowTwoViewsAnimListener(this));

		            // The avatar drops from -100 to 40 and returns to 0 while the close icon turns
		            // half a turn.
		            final ObjectAnimator bb_hide_anim = ObjectAnimator.ofFloat(this.bbAvatar, "translationY", -100.0F, 40.0F, 0.0F).setDuration(this.animDuration);
		            final ObjectAnimator bb_close_anim = ObjectAnimator.ofFloat(this.bbClose, "rotation", 0.0F, 180.0F).setDuration(this.animDuration);
		            final AnimatorSet bbShowAnim = new AnimatorSet();
		            bbShowAnim.playTogether(bb_hide_anim, bb_close_anim);
		            
		            final AnimatorSet totalAnim = new AnimatorSet();
		            // Five phases run in order, each lasting animDuration, so at 400 ms the whole
		            // sequence takes 2 seconds.
		            totalAnim.playSequentially(check_center_anim1, check_center_anim2, check_morph_anim, bb_morph_anim, bbShowAnim);
		            totalAnim.start();
		        } else {
		            // The context must be a RiskCheckActivity, or this cast throws
		            // ClassCastException.
		            final RiskCheckActivity parent = (RiskCheckActivity) this.getContext();
		            parent.startCheck();
		        }
				break;

            case R.id.sure :
                // Order matters: the submit reads deductionId and the operation name of the item
                // on screen. Removing it and showing the next item then overwrites those fields, so
                // the answered item is kept for opening its detail below.
                final DeductionItem answered = currentItem;
                this.submitOperation(this.confirmOperationName);
                this.removeFirstDeduction();
                // After the removal the head is the next item. With none left, the header animates
                // back to the check button.
                if (hasDeductions()) {
                    showCurrentDeduction();
                } else {
                    animateIn();
                }

                // The detail screen opens only for an answered item that has a catalog id, and
                // only when a cached report with content exists.
                if (answered != null && !TextUtils.isEmpty(answered.getCatalogId())) {
                    CheckResponse report = PrefsStore.getReport(getContext());   // From local cache
                    if (report != null && report.getContent() != null && report.getContent().size() > 0) {
                        // If no catalog item matches, both indexes stay 0 and the first entry is
                        // opened.
                        int selectRiskType = 0;
                        int selectChildId = 0;
                        boolean selected = false;
                        ArrayList<CheckCatalog> catalogs = report.getContent();
                        // Scans the catalogs in order for the child whose id equals the catalog
                        // id. For example, a match at the second child of the third catalog gives
                        // a risk type of 2 and a child index of 1.
                        for (int i = 0; i < catalogs.size(); i++) {
                            // Stops the outer scan once the inner loop has found a match.
                            if (selected) {
                                break;
                            }
                            CheckCatalog catalog = catalogs.get(i);
                            ArrayList<CheckItem> checkItems = catalog.getCatalogs();
                            if (checkItems != null && checkItems.size() > 0) {
                                for (int j = 0; j < checkItems.size(); j++) {
                                    CheckItem item = checkItems.get(j);
                                    if (item != null && item.getId().equals(answered.getCatalogId())) {
                                        selectRiskType = i;
                                        selectChildId = j;
                                        selected = true;
                                        break;
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                        // Request code 5 identifies this launch in the activity's
                        // onActivityResult. The context must be an Activity for the casts that
                        // follow.
                        Intent intent = new Intent(getContext(), RiskDetailActivity.class);
                        intent.putExtra(RiskDetailActivity.RISK_TYPE_EXTRA, selectRiskType);
                        intent.putExtra(RiskDetailActivity.CHILD_ID_EXTRA, selectChildId);
                        ((Activity) getContext()).startActivityForResult(intent, 5);
                        ((Activity) getContext()).overridePendingTransition(R.anim.right_to_left,R.anim.left_to_right);
                    }
                }
                break;
            case R.id.cancel :
                // Same flow as sure, but it submits the second operation's name and never opens
                // the detail screen.
                this.submitOperation(this.cancelOperationName);
                this.removeFirstDeduction();
                if (hasDeductions()) {
                    showCurrentDeduction();
                } else {
                    animateIn();
                }
                break;
            case R.id.bb_close :
                // Closing submits and removes nothing, so the same item is at the head again on
                // the next center tap.
                animateIn();
                break;
            default:
                break;
		}
	}


    /**
     * Sends PUT /1/deductions/{id}/action/operate with the stored user's id and the operation
     * name. The method, the relative path and the user's Hmacsha1Key are passed to
     * setSignedJsonParamsWithMethod. It does nothing when the id or the name is empty. Replies go
     * to RiskCheckResultListener and errors to IgnoreErrorListener.
     */
    private void submitOperation(String operateName) {
        if (!TextUtils.isEmpty(deductionId) && !TextUtils.isEmpty(operateName)) {
            // The relative path is kept in its own variable because the signing call takes it,
            // while the request itself uses it with baseUrl prepended.
            final String url = String.format("/1/deductions/%s/action/operate", deductionId);
            final GsonRequest<Result> submitOperationRequest = new GsonRequest<Result>(
                                                                        Request.Method.PUT,
                                                                        NetUtil.baseUrl.concat(url),
                                                                        Result.class,
                                                                        new RiskCheckResultListener(this),
                                                                        new IgnoreErrorListener(this));
            Gson gson = new Gson();
            final UserInfo userInfo = gson.fromJson(PrefsStore.getUserInfo(getContext()), UserInfo.class);
            // Without stored user info the request is built but never queued.
            if (userInfo != null) {
                submitOperationRequest.setSignedJsonParamsWithMethod(
                        "PUT",
                        new DeDuctionActionRequest(userInfo.getId(), operateName),
                        DeDuctionActionRequest.class,
                        url,
                        userInfo.getHmacsha1Key()
                );
                final AppHelper instance = AppHelper.getInstance();
                instance.addRequest(submitOperationRequest);
            }
        }
    }


    private boolean hasDeductions() {
        return deduction != null && deduction.getDeduction() != null && deduction.getDeduction().size() > 0;
    }

    /**
     * Drops the head item and writes the whole list back as JSON, so the next reload on a center
     * tap no longer sees it. It does nothing for a missing or empty list.
     */
    private void removeFirstDeduction() {
        if (deduction != null && deduction.getDeduction() != null && deduction.getDeduction().size() > 0) {
            deduction.getDeduction().remove(0);

            final Gson gson = new Gson();
            PrefsStore.setDeduction(gson.toJson(deduction));
        }
    }

    /**
     * Shows the item at the head of the list. With one operation, cancel is hidden; with two, it
     * shows, and the labels change only if both display names are non-empty. Other operation
     * counts and empty text keep what the previous item set.
     */
    private void showCurrentDeduction() {
        if (deduction != null && deduction.getDeduction() != null && deduction.getDeduction().size() > 0) {
            currentItem = deduction.getDeduction().get(0);
            if (currentItem != null) {
                deductionId = currentItem.getId();
                String desc = currentItem.getContent();
                ArrayList<Operation> operations = currentItem.getOperations();
                // An item with no operations updates only currentItem and deductionId. Its
                // description is not shown either.
                if (operations != null && operations.size() > 0) {
                    if (operations.size() == 1) {
                        cancelButton.setVisibility(View.GONE);
                        // With one operation only the confirm name changes, so cancelOperationName
                        // keeps the previous item's value while the cancel button is hidden.
                        confirmOperationName = operations.get(0).getName();
                        String displayName = operations.get(0).getDisplayName();
                        if (!TextUtils.isEmpty(displayName)) {
                            sureButton.setText(displayName);
                        }
                    } else if (operations.size() == 2) {
                        cancelButton.setVisibility(View.VISIBLE);
                        confirmOperationName = operations.get(0).getName();
                        cancelOperationName = operations.get(1).getName();
                        String dn1 = operations.get(0).getDisplayName();
                        String dn2 = operations.get(1).getDisplayName();
                        if (!TextUtils.isEmpty(dn1) && !TextUtils.isEmpty(dn2)) {
                            sureButton.setText(dn1);
                            cancelButton.setText(dn2);
                        }
                    }
                    if (!TextUtils.isEmpty(desc)) {
                        bbContent.setText(desc);
                    }
                }
            }
        }
    }
	
	/**
	 * Runs the return-to-button animation with duration 0 to set the starting layout immediately,
	 * then sets 400 ms for all later animations.
	 */
	public final void show() {
        animDuration=0;
        animateIn();
        animDuration = 400;
    }

    /**
     * Reverses the center-tap sequence. The bubble shrinks away with HideViewsAnimListener
     * attached, then the side images slide back and the center and recheck grow to full size. The
     * total is twice animDuration, which is 800 ms at 400.
     */
    private void animateIn() {
        final ObjectAnimator bb_show_anim_x = ObjectAnimator.ofFloat(bbSquare, "scaleX", 1.0F, 0.0F).setDuration(animDuration);
        final ObjectAnimator bb_show_anim_y = ObjectAnimator.ofFloat(bbSquare, "scaleY", 1.0F, 0.0F).setDuration(animDuration);
        final AnimatorSet bb_hide_anim = new AnimatorSet();
        bb_hide_anim.addListener(new HideViewsAnimListener(this));
        bb_hide_anim.playTogether(bb_show_anim_x, bb_show_anim_y);

        final ObjectAnimator transfer_anim_left = ObjectAnimator.ofFloat(this.transferLeft, "translationX", -500.0F, 0.0F).setDuration(this.animDuration);
        final ObjectAnimator transfer_anim_right = ObjectAnimator.ofFloat(this.transferRight, "translationX", 500.0F, 0.0F).setDuration(this.animDuration);
        final ObjectAnimator check_center_morph_anim_x = ObjectAnimator.ofFloat(this.checkCenterContainer, "scaleX", 0.0F, 1.0F).setDuration(this.animDuration);
        final ObjectAnimator check_center_morph_anim_y = ObjectAnimator.ofFloat(this.checkCenterContainer, "scaleY", 0.0F, 1.0F).setDuration(this.animDuration);
        final ObjectAnimator recheck_morph_anim_x = ObjectAnimator.ofFloat(this.recheckButton, "scaleX", 0.0F, 1.0F).setDuration(this.animDuration);
        final ObjectAnimator recheck_morph_anim_y = ObjectAnimator.ofFloat(this.recheckButton, "scaleY", 0.0F, 1.0F).setDuration(this.animDuration);
        final AnimatorSet transfer_anim = new AnimatorSet();
        transfer_anim.playTogether(transfer_anim_left, transfer_anim_right, check_center_morph_anim_x, 
        		check_center_morph_anim_y,recheck_morph_anim_x,recheck_morph_anim_y);
        
        final AnimatorSet totalAnim = new AnimatorSet();
        totalAnim.playSequentially( bb_hide_anim, transfer_anim);
        totalAnim.start();
    }

}
